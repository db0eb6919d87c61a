/*
 * Holds one reply listing a customer's payers: the inherited JRetrofitBaseBean part plus a list of
 * DataBean rows. Each row holds billing details such as bank account, opening bank and taxpayer
 * number. Both the wrapper and the row class implement Serializable, so either can travel through
 * Java serialization, provided the list instance and its elements can too.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the customer's payers.
 */
public class GetMyPayerBean extends JRetrofitBaseBean implements Serializable {

    /**
     * Null or empty when nothing was assigned, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String bankAccount;
        private String companyAddress;
        private String companyName;
        private String companyTel;
        /**
         * invoiceSent and isDefault are Strings, not booleans, so read them with equals; this
         * class defines no set of values for them.
         */
        private String invoiceSent;
        private String isDefault;
        private String openBank;
        /**
         * Identifies the payer row. GetPayerInfoBean.DataBean has no such field and carries
         * customerId instead.
         */
        private String paymentId;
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

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public String getTaxpayerNo() {
            return taxpayerNo;
        }

        public void setTaxpayerNo(String taxpayerNo) {
            this.taxpayerNo = taxpayerNo;
        }
    }
}
