/*
 * Base for search result items, whose SearchType subclasses supply either by overriding the getter
 * or by setting the field.
 */
package com.lab.testing.module.bean.search;

public class SearchBaseBean{
    public SearchType searchType;

    public SearchType getSearchType(){
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }
}
