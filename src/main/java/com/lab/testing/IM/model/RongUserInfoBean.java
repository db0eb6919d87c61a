/*
 * Holds the IM user information returned in a response, extending JRetrofitBaseBean with one data
 * object. That data object carries two parallel records, one for an employee and one for a
 * customer, and each record holds a portrait URI, a user id, a token and a user name. Every nested
 * class is a static holder with plain getters and setters and no logic of its own, so reading a
 * value means walking down from getData to the right record and its getter.
 */
package com.lab.testing.IM.model;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * 融云用户信息
 */

public class RongUserInfoBean extends JRetrofitBaseBean{

    /**
     * Stays null until set, so callers reading the nested records need to check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The employee record and the customer record are separate fields, and nothing here stops
         * both from being set, or both from being null, in one response.
         */
        private EmployeeRongUserBean employeeRongUser;

        private CustomerRongUserBean customerRongUser;

        public EmployeeRongUserBean getEmployeeRongUser() {
            return employeeRongUser;
        }

        public void setEmployeeRongUser(EmployeeRongUserBean employeeRongUser) {
            this.employeeRongUser = employeeRongUser;
        }

        public CustomerRongUserBean getCustomerRongUser() {
            return customerRongUser;
        }

        public void setCustomerRongUser(CustomerRongUserBean customerRongUser) {
            this.customerRongUser = customerRongUser;
        }

        /**
         * Each of the four fields is stored and returned exactly as it was given, with no check or
         * conversion.
         */
        public static class EmployeeRongUserBean {
            private String employeeRongPortraitUri;
            private String employeeRongUserId;
            private String employeeRongUserToken;
            private String employeeRongUserName;

            public String getEmployeeRongPortraitUri() {
                return employeeRongPortraitUri;
            }

            public void setEmployeeRongPortraitUri(String employeeRongPortraitUri) {
                this.employeeRongPortraitUri = employeeRongPortraitUri;
            }

            public String getEmployeeRongUserId() {
                return employeeRongUserId;
            }

            public void setEmployeeRongUserId(String employeeRongUserId) {
                this.employeeRongUserId = employeeRongUserId;
            }

            public String getEmployeeRongUserToken() {
                return employeeRongUserToken;
            }

            public void setEmployeeRongUserToken(String employeeRongUserToken) {
                this.employeeRongUserToken = employeeRongUserToken;
            }

            public String getEmployeeRongUserName() {
                return employeeRongUserName;
            }

            public void setEmployeeRongUserName(String employeeRongUserName) {
                this.employeeRongUserName = employeeRongUserName;
            }
        }

        /**
         * Matches the employee record field for field, with every name prefixed customer instead.
         */
        public static class CustomerRongUserBean {

            private String customerRongPortraitUri;
            private String customerRongUserId;
            private String customerRongUserToken;
            private String customerRongUserName;

            public String getCustomerRongPortraitUri() {
                return customerRongPortraitUri;
            }

            public void setCustomerRongPortraitUri(String customerRongPortraitUri) {
                this.customerRongPortraitUri = customerRongPortraitUri;
            }

            public String getCustomerRongUserId() {
                return customerRongUserId;
            }

            public void setCustomerRongUserId(String customerRongUserId) {
                this.customerRongUserId = customerRongUserId;
            }

            public String getCustomerRongUserToken() {
                return customerRongUserToken;
            }

            public void setCustomerRongUserToken(String customerRongUserToken) {
                this.customerRongUserToken = customerRongUserToken;
            }

            public String getCustomerRongUserName() {
                return customerRongUserName;
            }

            public void setCustomerRongUserName(String customerRongUserName) {
                this.customerRongUserName = customerRongUserName;
            }
        }

    }
}
