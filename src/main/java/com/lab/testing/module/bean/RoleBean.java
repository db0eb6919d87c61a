/*
 * Holds a login reply as nested plain objects: the outer bean's data field points to a UserBean
 * with the token and user id, and that in turn points to a CustomerInfoBean with the account type,
 * customer name and login name. Every accessor reads or writes one field with no check, so any
 * part that was not set is null.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * Login result: the token and the account.
 */
public class RoleBean extends JRetrofitBaseBean {

    /**
     * Null until set, so reading getData().getToken() without checking it first throws
     * NullPointerException.
     */
    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public static class UserBean {

        /**
         * customerInfo may be null while token and userId are both set, because the three fields
         * are independent.
         */
        private CustomerInfoBean customerInfo;
        private String token;
        private String userId;

        public CustomerInfoBean getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(CustomerInfoBean customerInfo) {
            this.customerInfo = customerInfo;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public static class CustomerInfoBean {

            private String accountType;
            private String customerName;
            private String loginName;

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }
        }
    }
}
