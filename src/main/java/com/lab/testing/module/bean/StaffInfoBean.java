/*
 * Holds one page of staff accounts as a list of DataBean entries, each with an id, name, image
 * reference and login name stored as plain strings. Each accessor reads or writes one field with
 * no check or copy.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of the company's staff accounts.
 */
public class StaffInfoBean extends JRetrofitBaseBean {

    /**
     * The setter keeps the list object it is given, so later changes by the caller show up here;
     * null and an empty list stay distinct.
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
         * customerId is text, so compare ids with equals rather than ==.
         */
        private String customerId;
        private String customerName;
        private String headImg;
        private String loginName;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
