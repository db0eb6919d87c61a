/*
 * Holds the reply for a generated document: the inherited JRetrofitBaseBean part plus one DataBean
 * with the document's name and url.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * The generated invoice and packing list document.
 */
public class InvoicePackBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * A raw String that nothing here checks, so validate it before opening or downloading it.
         */
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
