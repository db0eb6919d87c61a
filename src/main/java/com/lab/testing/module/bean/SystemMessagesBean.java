/*
 * Holds one page of system messages as a list of DataBean entries, each with content, creation
 * time, id and a read flag, all plain strings set and read without checks.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessagesBean extends JRetrofitBaseBean {

    /**
     * Stored as given, not copied, and null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * isHandle "1" once the message was read.
     */
    public static class DataBean {

        private String content;
        /**
         * createTime is never parsed here, so sorting by it compares characters, which matches
         * time order only when every value has the same fixed-width layout.
         */
        private String createTime;
        private String id;
        /**
         * Test the flag as "1".equals(getIsHandle()), which gives false rather than throwing when
         * the flag is null.
         */
        private String isHandle;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsHandle() {
            return isHandle;
        }

        public void setIsHandle(String isHandle) {
            this.isHandle = isHandle;
        }
    }
}
