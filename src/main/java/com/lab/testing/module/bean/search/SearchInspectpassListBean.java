/*
 * Paged list response carrying inspectpass results, inheriting the common code, message and
 * row-count fields.
 */
package com.lab.testing.module.bean.search;

import java.util.List;

public class SearchInspectpassListBean extends SearchListBaseBean {
    List<SearchInspectpassBean> data;

    public List<SearchInspectpassBean> getData() {
        return data;
    }

    public void setData(List<SearchInspectpassBean> data) {
        this.data = data;
    }
}
