/*
 * Holds the reply for a single importer: the inherited JRetrofitBaseBean part plus one DataBean
 * with that importer's company details. Callers read getData() and then the DataBean getters.
 * Nothing here parses, checks or converts a value, so every field is exactly what was assigned and
 * stays null until then.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * One importer.
 */
public class GetImporterInfoBean extends JRetrofitBaseBean {

    /**
     * A single object rather than a list, unlike GetImportersBean; a null data means nothing was
     * assigned, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mirrors GetImportersBean.DataBean but adds companySeal and carries customerId where the list
     * row has importerId. It does not implement Serializable, so it cannot go into a Serializable
     * extra the way the list rows can.
     */
    public static class DataBean {

        private String companyAddress;
        private String companyContact;
        private String companyEmail;
        private String companyLicenseNo;
        private String companyName;
        private String companySeal;
        private String companyTel;
        private String customerId;
        /**
         * Kept as a String, not a boolean, so compare it with equals; the accepted values are not
         * fixed in this class.
         */
        private String isDefault;

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyContact() {
            return companyContact;
        }

        public void setCompanyContact(String companyContact) {
            this.companyContact = companyContact;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public String getCompanyLicenseNo() {
            return companyLicenseNo;
        }

        public void setCompanyLicenseNo(String companyLicenseNo) {
            this.companyLicenseNo = companyLicenseNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanySeal() {
            return companySeal;
        }

        public void setCompanySeal(String companySeal) {
            this.companySeal = companySeal;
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

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
