/*
 * Nests a list of file entries under data.orderFileArray, each entry holding an id, a display name
 * and the two address strings url and ossUrl.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Files attached to a certificate form.
 */
public class FormFileBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list field is named orderFileArray while its element type is FormDataBean. It stays
         * null until setOrderFileArray runs, and the getter returns the same list.
         */
        private List<FormDataBean> orderFileArray;

        public List<FormDataBean> getOrderFileArray() {
            return orderFileArray;
        }

        public void setOrderFileArray(List<FormDataBean> orderFileArray) {
            this.orderFileArray = orderFileArray;
        }

        /**
         * Neither this type nor its wrapper is Serializable, unlike CiteTestBean's file entries,
         * which hold only name and url.
         */
        public static class FormDataBean {

            private String fileId;
            private String name;
            private String ossUrl;
            private String url;

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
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
