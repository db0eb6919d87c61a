/*
 * Holds one reply of the points log: the inherited JRetrofitBaseBean part, then a DataBean that
 * wraps the list of log entries. Each entry has a time, a description and a points amount.
 * Reaching an entry takes getData().getIntegralLogJsonList(), and either step may return null.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of the customer's points log.
 */
public class IntegralDetailBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list sits one level down inside data rather than directly in the reply, unlike
         * GetImportersBean or OrderInfoBean.
         */
        private List<IntegralLogJsonListBean> integralLogJsonList;

        public List<IntegralLogJsonListBean> getIntegralLogJsonList() {
            return integralLogJsonList;
        }

        public void setIntegralLogJsonList(List<IntegralLogJsonListBean> integralLogJsonList) {
            this.integralLogJsonList = integralLogJsonList;
        }

        public static class IntegralLogJsonListBean {

            private String createTime;
            private String integralDesc;
            /**
             * A String, so any sign or decimal point is kept as received; parse it before adding
             * amounts.
             */
            private String integralNum;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getIntegralDesc() {
                return integralDesc;
            }

            public void setIntegralDesc(String integralDesc) {
                this.integralDesc = integralDesc;
            }

            public String getIntegralNum() {
                return integralNum;
            }

            public void setIntegralNum(String integralNum) {
                this.integralNum = integralNum;
            }
        }
    }
}
