/*
 * Response holder whose data is a list of articles, each with an id, a title and a surfaceUrl.
 * Nothing here sets defaults, so data is null when the response omits it, and each string is null
 * when its key is missing.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Articles of one type, shown as banner pictures on the home page.
 */
public class ArticleInfoBean extends JRetrofitBaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * articleId is text; pass it on as is, since nothing here shows it is numeric.
         */
        private String articleId;
        private String articleTitle;
        private String surfaceUrl;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getSurfaceUrl() {
            return surfaceUrl;
        }

        public void setSurfaceUrl(String surfaceUrl) {
            this.surfaceUrl = surfaceUrl;
        }
    }
}
