/*
 * Holds the user's chat contacts in two separate lists under data, customerFriends and
 * employeeFriends. Their element types have identical fields: friendType, portraitUri,
 * serviceType, userId and userName. The two lists are set and read independently, so either can be
 * null or empty while the other is filled, and one user id may appear in both. No type here is
 * Serializable.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * The chat contacts of the user, customers and employees apart.
 */
public class FriendsBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setCustomerFriends runs; the getter returns the same list, not a copy.
         */
        private List<CustomerFriendsBean> customerFriends;
        /**
         * Kept apart from customerFriends, so a caller that needs every contact must join both
         * lists and handle a null in either.
         */
        private List<EmployeeFriendsBean> employeeFriends;

        public List<CustomerFriendsBean> getCustomerFriends() {
            return customerFriends;
        }

        public void setCustomerFriends(List<CustomerFriendsBean> customerFriends) {
            this.customerFriends = customerFriends;
        }

        public List<EmployeeFriendsBean> getEmployeeFriends() {
            return employeeFriends;
        }

        public void setEmployeeFriends(List<EmployeeFriendsBean> employeeFriends) {
            this.employeeFriends = employeeFriends;
        }

        /**
         * Shares every field with EmployeeFriendsBean but is a distinct class, so a
         * List<CustomerFriendsBean> cannot be assigned to a List<EmployeeFriendsBean>. Merging the
         * two into one typed list means copying each field.
         */
        public static class CustomerFriendsBean {

            /**
             * friendType and serviceType are free strings; the bean does not check them against
             * the list an entry sits in.
             */
            private String friendType;
            private String portraitUri;
            private String serviceType;
            private String userId;
            private String userName;

            public String getFriendType() {
                return friendType;
            }

            public void setFriendType(String friendType) {
                this.friendType = friendType;
            }

            public String getPortraitUri() {
                return portraitUri;
            }

            public void setPortraitUri(String portraitUri) {
                this.portraitUri = portraitUri;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Same five string fields as CustomerFriendsBean, each null until its setter runs.
         */
        public static class EmployeeFriendsBean {

            private String friendType;
            private String portraitUri;
            private String serviceType;
            private String userId;
            private String userName;

            public String getFriendType() {
                return friendType;
            }

            public void setFriendType(String friendType) {
                this.friendType = friendType;
            }

            public String getPortraitUri() {
                return portraitUri;
            }

            public void setPortraitUri(String portraitUri) {
                this.portraitUri = portraitUri;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
