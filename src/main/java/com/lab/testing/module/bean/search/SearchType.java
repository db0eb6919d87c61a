package com.lab.testing.module.bean.search;

/**
 * Kind of a search result. getType is the value sent as "type" to the search-by-type request; it
 * is the same word the full search answers under (order, article, inspectpass).
 */
public enum SearchType {
    ORDER("order"),
    ARTICLE("article"),
    INSPECTION("inspectpass");

    private final String type;

    SearchType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
