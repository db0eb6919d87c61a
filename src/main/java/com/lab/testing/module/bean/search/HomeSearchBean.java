/*
 * Response bean for a combined search. It extends the common envelope with one data object whose
 * nested SearchBean holds three separate lists: inspectpass, article and order results.
 */
package com.lab.testing.module.bean.search;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

public class HomeSearchBean extends JRetrofitBaseBean {
    SearchBean data;

    public SearchBean getData() {
        return data;
    }

    public void setData(SearchBean data) {
        this.data = data;
    }

    /**
     * Nested holder for the three result lists. A list stays null when its field was never set,
     * because no getter substitutes an empty list.
     */
    public static class SearchBean {
        List<SearchInspectpassBean> inspectpass;
        List<SearchArticleBean> article;
        List<SearchOrderBean> order;

        public List<SearchInspectpassBean> getInspectpass() {
            return inspectpass;
        }

        public void setInspectpass(List<SearchInspectpassBean> inspectpass) {
            this.inspectpass = inspectpass;
        }

        public List<SearchArticleBean> getArticle() {
            return article;
        }

        public void setArticle(List<SearchArticleBean> article) {
            this.article = article;
        }

        public List<SearchOrderBean> getOrder() {
            return order;
        }

        public void setOrder(List<SearchOrderBean> order) {
            this.order = order;
        }
    }

}
