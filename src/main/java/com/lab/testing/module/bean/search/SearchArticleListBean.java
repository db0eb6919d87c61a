/*
 * Paged list response carrying article results, with the common envelope fields inherited through
 * SearchListBaseBean.
 */
package com.lab.testing.module.bean.search;

import java.util.List;

public class SearchArticleListBean extends SearchListBaseBean {
    List<SearchArticleBean> data;

    public List<SearchArticleBean> getData() {
        return data;
    }

    public void setData(List<SearchArticleBean> data) {
        this.data = data;
    }
}
