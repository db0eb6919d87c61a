/*
 * Holds the newest version number and download location from a server reply; the inner DataBean is
 * Serializable, so it can be passed on in serialized form.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;

/**
 * The newest app version.
 */
public class VersionBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * versionNo is text, and String.compareTo puts "1.10" before "1.9", so compare the number
         * parts one by one when deciding which version is newer.
         */
        private String versionNo;
        private String versionUrl;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public void setVersionUrl(String versionUrl) {
            this.versionUrl = versionUrl;
        }
    }
}
