/*
 * Carries two unhandled-item counts as Strings inside a DataBean; both getters replace null with
 * "0", so callers can show or parse a count without a null check.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

public class TaskAndSystemTotalBean extends JRetrofitBaseBean {

    /**
     * Package-private rather than private, so classes in the same package can read or replace it
     * without calling setData.
     */
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String noHandleTaskTotal;
        private String noHandleSysMessageInfoTotal;

        /**
         * With nothing set this returns "0"; a set value such as "12" comes back as "12".
         */
        public String getNoHandleTaskTotal() {
            return noHandleTaskTotal==null?"0":noHandleTaskTotal;
        }

        public void setNoHandleTaskTotal(String noHandleTaskTotal) {
            this.noHandleTaskTotal = noHandleTaskTotal;
        }

        public String getNoHandleSysMessageInfoTotal() {
            return noHandleSysMessageInfoTotal==null?"0":noHandleSysMessageInfoTotal;
        }

        public void setNoHandleSysMessageInfoTotal(String noHandleSysMessageInfoTotal) {
            this.noHandleSysMessageInfoTotal = noHandleSysMessageInfoTotal;
        }
    }
}
