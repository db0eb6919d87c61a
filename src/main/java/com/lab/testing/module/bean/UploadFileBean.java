/*
 * Holds the reply to an upload: data wraps a list of FileArrayBean entries, each with an id, name
 * and url kept as strings. Accessors store and return values as given, without copies or checks.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * The files the server stored for an upload.
 */
public class UploadFileBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list itself is returned, possibly null; an empty list and null are distinct.
         */
        private List<FileArrayBean> fileArray;

        public List<FileArrayBean> getFileArray() {
            return fileArray;
        }

        public void setFileArray(List<FileArrayBean> fileArray) {
            this.fileArray = fileArray;
        }

        public static class FileArrayBean {

            /**
             * fileId, name and url are independent, so an entry can have a url but no id.
             */
            private String fileId;
            private String name;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
