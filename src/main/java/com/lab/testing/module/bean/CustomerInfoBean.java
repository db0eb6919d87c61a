/*
 * Holds one customer's profile as a single DataBean of string fields covering the account, its
 * certification state, company contact data, map coordinates and image addresses. Every field is a
 * plain String with a getter and setter pair. Nothing is parsed, checked or derived, so each value
 * is whatever was last set, or null if it was never set.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * The logged-in customer's profile.
 */
public class CustomerInfoBean extends JRetrofitBaseBean {

    /**
     * Null until setData is called; getData returns this same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * accountType "1" personal (isJoin "1": staff of a company) / "2" company; certificationStatus "0" not applied, "1" pending, "2"
     * certified, "3" refused.
     */
    public static class DataBean {

        /**
         * Codes are kept as strings, so a check written as "2".equals(accountType) is false for
         * null, while accountType.equals("2") throws a NullPointerException.
         */
        private String accountType;
        /**
         * Latitude and longitude are text, so any numeric use needs parsing, and
         * Double.parseDouble throws on a null or non-numeric value.
         */
        private String addressLatitude;
        private String addressLongitude;
        private String certificationStatus;
        private String companyAddress;
        private String companyEmail;
        /**
         * companyLicenseUrl, headImg and logoUrl only hold addresses; the bean loads nothing
         * itself.
         */
        private String companyLicenseUrl;
        private String companyName;
        private String companySite;
        private String companyTel;
        /**
         * customerId is kept as text, so ids compare by string content rather than numeric value;
         * "007" and "7" differ.
         */
        private String customerId;
        private String customerName;
        private String headImg;
        /**
         * isJoin is stored apart from accountType, and no setter ties the two, so any pair of
         * values can be stored together.
         */
        private String isJoin;
        private String logoUrl;

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getCertificationStatus() {
            return certificationStatus;
        }

        public void setCertificationStatus(String certificationStatus) {
            this.certificationStatus = certificationStatus;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public String getCompanyLicenseUrl() {
            return companyLicenseUrl;
        }

        public void setCompanyLicenseUrl(String companyLicenseUrl) {
            this.companyLicenseUrl = companyLicenseUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanySite() {
            return companySite;
        }

        public void setCompanySite(String companySite) {
            this.companySite = companySite;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }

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

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
