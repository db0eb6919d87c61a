package com.lab.testing.module.bean.search;

/**
 * One inspection-standard search hit: its id and the text shown.
 */
public class SearchInspectpassBean extends SearchBaseBean {
    private String id;
    private String value;

    /**
     * Set only on the header row the adapter inserts in front of the group.
     */
    private boolean isTitle = false;

    public SearchInspectpassBean() {
        setSearchType(SearchType.INSPECTION);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The String getters turn null into an empty string.
     */
    public String getId() {
        return id != null ? id : "";
    }

    public String getValue() {
        return value != null ? value : "";
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }
}
