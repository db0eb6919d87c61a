/*
 * Paged list response carrying order results, with the common envelope fields inherited through
 * SearchListBaseBean.
 */
package com.lab.testing.module.bean.search;

import java.util.List;

public class SearchOrderListBean extends SearchListBaseBean {
    List<SearchOrderBean> data;

    public List<SearchOrderBean> getData() {
        return data;
    }

    public void setData(List<SearchOrderBean> data) {
        this.data = data;
    }
}
