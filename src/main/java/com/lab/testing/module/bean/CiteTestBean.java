/*
 * Holds a list of earlier orders, each with a description, an order id and the files that can be
 * quoted from it. The outer bean adds one list field to what JRetrofitBaseBean provides. Each
 * DataBean nests its own file list, and both nested types implement Serializable, so an entry can
 * be serialized together with its files.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Earlier test forms / PCs whose files can be quoted into a new form.
 */
public class CiteTestBean extends JRetrofitBaseBean {

    /**
     * Null until setData runs; the getter hands back this same list, so changes a caller makes to
     * it show in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String desc;
        private String orderId;
        private List<FileArrayBean> fileArray;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<FileArrayBean> getFileArray() {
            return fileArray;
        }

        public void setFileArray(List<FileArrayBean> fileArray) {
            this.fileArray = fileArray;
        }

        public static class FileArrayBean implements Serializable {

            private String name;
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
}
