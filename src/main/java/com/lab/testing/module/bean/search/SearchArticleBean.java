/*
 * Article search result item whose type is fixed to ARTICLE by an override; its string getters
 * turn null fields into empty strings, and it carries an isTitle flag.
 */
package com.lab.testing.module.bean.search;

public class SearchArticleBean extends SearchBaseBean {
    private String articleTitle;
    private String createTime;
    private String articleContent;
    private String id;

    private boolean isTitle;
    private String surfaceUrl;

    /**
     * This overrides the getter instead of reading the inherited searchType field, so
     * setSearchType has no effect on what it returns; SearchOrderBean instead sets the field in
     * its constructor.
     */
    @Override
    public SearchType getSearchType() {
        return SearchType.ARTICLE;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each string getter here returns "" for a null field, so callers can bind the values without
     * null checks.
     */
    public String getArticleTitle() {
        return articleTitle != null ? articleTitle : "";
    }

    public String getCreateTime() {
        return createTime != null ? createTime : "";
    }

    public String getArticleContent() {
        return articleContent != null ? articleContent : "";
    }

    public String getId() {
        return id != null ? id : "";
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getSurfaceUrl() {
        return surfaceUrl != null ? surfaceUrl : "";
    }

    public void setSurfaceUrl(String surfaceUrl) {
        this.surfaceUrl = surfaceUrl;
    }
}
