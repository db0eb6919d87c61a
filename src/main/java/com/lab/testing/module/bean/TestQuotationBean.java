/*
 * Extends JRetrofitBaseBean with one DataBean holding a quotation's party, fee, payment, signing
 * and status fields. All values are strings behind plain getters and setters. The bean does no
 * parsing, arithmetic or validation, so callers interpret fee totals, dates and status codes. Only
 * getServiceToDismiss and getCustomerToDismiss replace null with an empty string; every other
 * getter, getData included, can return null.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

public class TestQuotationBean extends JRetrofitBaseBean {

    /**
     * Stays null until setData is called; getData returns it unchanged, so callers check it before
     * reading any quotation field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A flat holder in which no field depends on another, so setting one never updates a related
     * field such as totalFee.
     */
    public static class DataBean {

        /**
         * Two identifiers for the quotation itself plus the orderId and customerId it refers to;
         * all are stored as given and may be null.
         */
        private String testQuotationId;
        private String testQuotationNo;
        private String orderId;
        private String customerId;
        /**
         * The firstParty fields carry name, address, tel, contact, email, invoice and delivery,
         * while the secondParty group declared below has only name and tel.
         */
        private String firstPartyName;
        private String firstPartyAddress;
        private String firstPartyTel;
        private String firstPartyContact;
        private String firstPartyEmail;
        private String firstPartyInvocie;
        private String firstPartyDelivery;
        private String secondPartyName;
        private String secondPartyTel;
        private String reportType;
        private String testPeriod;
        /**
         * itemTotal through totalFee are separate strings, and the bean never computes totalFee
         * from the others. A caller that needs, say, 100 + 20 + 6 must parse each field, and a
         * null field makes that parse throw.
         */
        private String itemTotal;
        private String discount;
        private String reportFee;
        private String expressFee;
        private String taxFee;
        private String totalFee;
        /**
         * payMethod and bankVoucher sit apart from payType, declared further down; the class keeps
         * these payment fields without relating them.
         */
        private String payMethod;
        private String bankVoucher;
        private String remark;
        /**
         * Each party has a stamp, a signature and a date field, all strings with no date parsing,
         * so the format is whatever the setter received.
         */
        private String firstPartyStamp;
        private String firstPartySignature;
        private String firstPartyDate;
        private String secondPartyStamp;
        private String secondPartySignature;
        private String secondPartyDate;
        /**
         * status, operateStatus and operateNum are free strings with no allowed set of values
         * enforced here, so code that branches on them must handle null and unexpected values.
         */
        private String status;
        private String operateStatus;
        private String operateNum;
        private String createEmployeeId;
        private String createTime;
        /**
         * These two ...ToDismiss fields are the only ones whose getters guard against null; see
         * getServiceToDismiss below.
         */
        private String serviceToDismiss;
        private String customerToDismiss;
        /**
         * paidFee and actuallyPaidFee are stored independently, and nothing checks either of them
         * against totalFee.
         */
        private String payType;
        private String paidFee;
        private String actuallyPaidFee;

        /**
         * Getters from here down to getCreateTime return their fields unchanged, null included.
         */
        public String getTestQuotationId() {
            return testQuotationId;
        }

        public void setTestQuotationId(String testQuotationId) {
            this.testQuotationId = testQuotationId;
        }

        public String getTestQuotationNo() {
            return testQuotationNo;
        }

        public void setTestQuotationNo(String testQuotationNo) {
            this.testQuotationNo = testQuotationNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getFirstPartyName() {
            return firstPartyName;
        }

        public void setFirstPartyName(String firstPartyName) {
            this.firstPartyName = firstPartyName;
        }

        public String getFirstPartyAddress() {
            return firstPartyAddress;
        }

        public void setFirstPartyAddress(String firstPartyAddress) {
            this.firstPartyAddress = firstPartyAddress;
        }

        public String getFirstPartyTel() {
            return firstPartyTel;
        }

        public void setFirstPartyTel(String firstPartyTel) {
            this.firstPartyTel = firstPartyTel;
        }

        public String getFirstPartyContact() {
            return firstPartyContact;
        }

        public void setFirstPartyContact(String firstPartyContact) {
            this.firstPartyContact = firstPartyContact;
        }

        public String getFirstPartyEmail() {
            return firstPartyEmail;
        }

        public void setFirstPartyEmail(String firstPartyEmail) {
            this.firstPartyEmail = firstPartyEmail;
        }

        public String getFirstPartyInvocie() {
            return firstPartyInvocie;
        }

        public void setFirstPartyInvocie(String firstPartyInvocie) {
            this.firstPartyInvocie = firstPartyInvocie;
        }

        public String getFirstPartyDelivery() {
            return firstPartyDelivery;
        }

        public void setFirstPartyDelivery(String firstPartyDelivery) {
            this.firstPartyDelivery = firstPartyDelivery;
        }

        public String getSecondPartyName() {
            return secondPartyName;
        }

        public void setSecondPartyName(String secondPartyName) {
            this.secondPartyName = secondPartyName;
        }

        public String getSecondPartyTel() {
            return secondPartyTel;
        }

        public void setSecondPartyTel(String secondPartyTel) {
            this.secondPartyTel = secondPartyTel;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getTestPeriod() {
            return testPeriod;
        }

        public void setTestPeriod(String testPeriod) {
            this.testPeriod = testPeriod;
        }

        public String getItemTotal() {
            return itemTotal;
        }

        public void setItemTotal(String itemTotal) {
            this.itemTotal = itemTotal;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getReportFee() {
            return reportFee;
        }

        public void setReportFee(String reportFee) {
            this.reportFee = reportFee;
        }

        public String getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }

        public String getTaxFee() {
            return taxFee;
        }

        public void setTaxFee(String taxFee) {
            this.taxFee = taxFee;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getBankVoucher() {
            return bankVoucher;
        }

        public void setBankVoucher(String bankVoucher) {
            this.bankVoucher = bankVoucher;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFirstPartyStamp() {
            return firstPartyStamp;
        }

        public void setFirstPartyStamp(String firstPartyStamp) {
            this.firstPartyStamp = firstPartyStamp;
        }

        public String getFirstPartySignature() {
            return firstPartySignature;
        }

        public void setFirstPartySignature(String firstPartySignature) {
            this.firstPartySignature = firstPartySignature;
        }

        public String getFirstPartyDate() {
            return firstPartyDate;
        }

        public void setFirstPartyDate(String firstPartyDate) {
            this.firstPartyDate = firstPartyDate;
        }

        public String getSecondPartyStamp() {
            return secondPartyStamp;
        }

        public void setSecondPartyStamp(String secondPartyStamp) {
            this.secondPartyStamp = secondPartyStamp;
        }

        public String getSecondPartySignature() {
            return secondPartySignature;
        }

        public void setSecondPartySignature(String secondPartySignature) {
            this.secondPartySignature = secondPartySignature;
        }

        public String getSecondPartyDate() {
            return secondPartyDate;
        }

        public void setSecondPartyDate(String secondPartyDate) {
            this.secondPartyDate = secondPartyDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getOperateNum() {
            return operateNum;
        }

        public void setOperateNum(String operateNum) {
            this.operateNum = operateNum;
        }

        public String getCreateEmployeeId() {
            return createEmployeeId;
        }

        public void setCreateEmployeeId(String createEmployeeId) {
            this.createEmployeeId = createEmployeeId;
        }

        /**
         * createTime is a string as received, so sorting quotations by it compares characters
         * rather than points in time.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Maps null to "", so calling length() or isEmpty() on the result never throws, but a
         * missing value and an explicitly empty one cannot be told apart.
         */
        public String getServiceToDismiss() {
            return serviceToDismiss == null ? "" : serviceToDismiss;
        }

        public void setServiceToDismiss(String serviceToDismiss) {
            this.serviceToDismiss = serviceToDismiss;
        }

        /**
         * Applies the same null-to-empty mapping to the customer field, independently of the
         * service field above.
         */
        public String getCustomerToDismiss() {
            return customerToDismiss == null ? "" : customerToDismiss;
        }

        public void setCustomerToDismiss(String customerToDismiss) {
            this.customerToDismiss = customerToDismiss;
        }

        /**
         * Plain access again: this getter and the two fee getters after it return null when the
         * field was never set.
         */
        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPaidFee() {
            return paidFee;
        }

        public void setPaidFee(String paidFee) {
            this.paidFee = paidFee;
        }

        /**
         * Returns the raw string, so parse it before comparing it with paidFee, since string
         * comparison puts "100" before "20".
         */
        public String getActuallyPaidFee() {
            return actuallyPaidFee;
        }

        public void setActuallyPaidFee(String actuallyPaidFee) {
            this.actuallyPaidFee = actuallyPaidFee;
        }
    }
}
