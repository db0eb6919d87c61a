/*
 * Lists the downloadable files of one order, each entry giving an id, a type, a display name and
 * two address strings, url and ossUrl.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Files of one order that can be downloaded.
 */
public class DownFileBean extends JRetrofitBaseBean {

    /**
     * Null until set; the list is returned by reference, and entries keep the order given,
     * duplicates included.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * File entries in FinalFileBean and FormFileBean share the other four fields, but only
         * entries here also carry fileType.
         */
        private String fileId;
        private String fileType;
        private String name;
        private String ossUrl;
        private String url;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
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
