/*
 * Holds the reply for a single payer: the inherited JRetrofitBaseBean part plus one DataBean with
 * that payer's company and billing details. The getters return fields exactly as assigned, with no
 * parsing or checks. Taxpayer number, bank account and both flags are therefore raw Strings that
 * are null until set.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * One payer.
 */
public class GetPayerInfoBean extends JRetrofitBaseBean {

    /**
     * One object rather than a list, unlike GetMyPayerBean; check it for null before reading any
     * DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same billing fields as GetMyPayerBean.DataBean, except that customerId replaces
     * paymentId. This class does not implement Serializable, so its values must be copied out
     * before they can go into a Serializable extra.
     */
    public static class DataBean {

        private String bankAccount;
        private String companyAddress;
        private String companyName;
        private String companyTel;
        private String customerId;
        private String invoiceSent;
        private String isDefault;
        private String openBank;
        private String taxpayerNo;

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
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

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getInvoiceSent() {
            return invoiceSent;
        }

        public void setInvoiceSent(String invoiceSent) {
            this.invoiceSent = invoiceSent;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getTaxpayerNo() {
            return taxpayerNo;
        }

        public void setTaxpayerNo(String taxpayerNo) {
            this.taxpayerNo = taxpayerNo;
        }
    }
}
