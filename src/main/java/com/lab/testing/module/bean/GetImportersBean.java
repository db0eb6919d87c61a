/*
 * Holds one reply listing a customer's importers: the inherited JRetrofitBaseBean part plus a list
 * of DataBean rows, each holding one importer's company details and id. The rows implement
 * Serializable while the wrapper does not, so a single row can be passed on through Java
 * serialization without the rest of the reply.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the customer's importers.
 */
public class GetImportersBean extends JRetrofitBaseBean {

    /**
     * May be null or empty, and nothing here supplies a default list, so check for null before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String companyAddress;
        private String companyContact;
        private String companyEmail;
        private String companyLicenseNo;
        private String companyName;
        private String companyTel;
        /**
         * The id of this importer row. GetImporterInfoBean.DataBean has no such field and carries
         * customerId instead, so the two row types are not interchangeable.
         */
        private String importerId;
        /**
         * A String, not a boolean: match it with equals against the expected value, and expect
         * null if it was never set.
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

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }

        public String getImporterId() {
            return importerId;
        }

        public void setImporterId(String importerId) {
            this.importerId = importerId;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
