/*
 * Holds one inspection quotation inside a response wrapper. The outer class extends
 * JRetrofitBaseBean and carries a single DataBean under data, and DataBean keeps every quotation
 * attribute as a String with a plain getter and setter. No method reads another field or computes
 * anything, so totals, discounts and taxes are stored exactly as supplied and never checked
 * against each other. Every getter returns its field unchanged, which can be null, except the two
 * dismiss getters, which turn null into an empty string. Callers reach the quotation through
 * getData() and then the DataBean accessors; the two classes share nothing else.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * Adds only the data payload; everything else on the response comes from JRetrofitBaseBean.
 */
public class InspectQuotationBean extends JRetrofitBaseBean {

    /**
     * Starts null and stays null until setData runs, so a chained call such as
     * getData().getTotalFee() throws NullPointerException on a bean that was never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created and passed around without an outer
     * InspectQuotationBean; every field starts null.
     */
    public static class DataBean {
        /**
         * Identifier fields are kept as text and never parsed as numbers, so leading zeros or
         * non-digit characters survive exactly as given.
         */
        private String inspectQuotationId;
        private String inspectQuotationNo;
        private String orderId;
        private String customerId;
        /**
         * None of the four firstParty fields is validated or trimmed, and an unset one reads back
         * as null.
         */
        private String firstPartyName;
        private String firstPartyAddress;
        private String firstPartyTel;
        private String firstPartyContact;
        /**
         * The secondParty fields mirror the firstParty ones and add secondPartySales, which has no
         * first-party counterpart.
         */
        private String secondPartyName;
        private String secondPartySales;
        private String secondPartyAddress;
        private String secondPartyContact;
        private String secondPartyTel;
        /**
         * Fee amounts are Strings, so any arithmetic must parse them first; with travelFee "20"
         * and hotelFee "30", nothing here produces "50", and totalFee holds only what setTotalFee
         * received.
         */
        private String serviceTotalFee;
        private String discount;
        private String travelFee;
        private String hotelFee;
        private String othersFee;
        private String taxFee;
        private String totalFee;
        /**
         * payMethod and bankVoucher are opaque strings, and the class defines no set of allowed
         * values for them.
         */
        private String payMethod;
        private String bankVoucher;
        /**
         * Stamp, signature and date for each party stay free-form strings; no date parsing or
         * format check happens here, so a date field may hold any text.
         */
        private String firstPartyStamp;
        private String firstPartySignature;
        private String firstPartyDate;
        private String secondPartyStamp;
        private String secondPartySignature;
        private String secondPartyDate;
        /**
         * status, operateStatus and operateNum are separate fields with no link enforced between
         * them, so setting one leaves the others unchanged.
         */
        private String status;
        private String operateStatus;
        private String operateNum;
        private String createEmployeeId;
        private String createTime;
        /**
         * A second quotation identifier stored next to inspectQuotationId; the two are
         * independent, and neither setter touches the other.
         */
        private String certificateQuotationId;
        /**
         * payType sits beside payMethod with no rule tying them together, so both, one or neither
         * may be set.
         */
        private String payType;
        private String paidFee;
        /**
         * Unlike most fields, these two are read through null-safe getters further down.
         */
        private String serviceToDismiss;
        private String customerToDismiss;
        /**
         * actuallyPaidFee is kept apart from paidFee and totalFee, and the bean never compares or
         * reconciles them.
         */
        private String actuallyPaidFee;

        public String getInspectQuotationId() {

            return inspectQuotationId;
        }

        public void setInspectQuotationId(String inspectQuotationId) {
            this.inspectQuotationId = inspectQuotationId;
        }

        public String getInspectQuotationNo() {
            return inspectQuotationNo;
        }

        public void setInspectQuotationNo(String inspectQuotationNo) {
            this.inspectQuotationNo = inspectQuotationNo;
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

        public String getSecondPartyName() {
            return secondPartyName;
        }

        public void setSecondPartyName(String secondPartyName) {
            this.secondPartyName = secondPartyName;
        }

        public String getSecondPartySales() {
            return secondPartySales;
        }

        public void setSecondPartySales(String secondPartySales) {
            this.secondPartySales = secondPartySales;
        }

        public String getSecondPartyAddress() {
            return secondPartyAddress;
        }

        public void setSecondPartyAddress(String secondPartyAddress) {
            this.secondPartyAddress = secondPartyAddress;
        }

        public String getSecondPartyContact() {
            return secondPartyContact;
        }

        public void setSecondPartyContact(String secondPartyContact) {
            this.secondPartyContact = secondPartyContact;
        }

        public String getSecondPartyTel() {
            return secondPartyTel;
        }

        public void setSecondPartyTel(String secondPartyTel) {
            this.secondPartyTel = secondPartyTel;
        }

        /**
         * Returns the stored text as is, so a caller that wants a number must parse it and handle
         * null or malformed input itself.
         */
        public String getServiceTotalFee() {
            return serviceTotalFee;
        }

        public void setServiceTotalFee(String serviceTotalFee) {
            this.serviceTotalFee = serviceTotalFee;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTravelFee() {
            return travelFee;
        }

        public void setTravelFee(String travelFee) {
            this.travelFee = travelFee;
        }

        public String getHotelFee() {
            return hotelFee;
        }

        public void setHotelFee(String hotelFee) {
            this.hotelFee = hotelFee;
        }

        public String getOthersFee() {
            return othersFee;
        }

        public void setOthersFee(String othersFee) {
            this.othersFee = othersFee;
        }

        public String getTaxFee() {
            return taxFee;
        }

        public void setTaxFee(String taxFee) {
            this.taxFee = taxFee;
        }

        /**
         * Reads the field only; changing travelFee, hotelFee, othersFee or taxFee later does not
         * change what this returns.
         */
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCertificateQuotationId() {
            return certificateQuotationId;
        }

        public void setCertificateQuotationId(String certificateQuotationId) {
            this.certificateQuotationId = certificateQuotationId;
        }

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
         * Null becomes "", so callers can concatenate or call string methods without a null check;
         * a value set to null through the setter reads back as "", never null.
         */
        public String getServiceToDismiss() {
            return serviceToDismiss==null?"":serviceToDismiss;
        }

        public void setServiceToDismiss(String serviceToDismiss) {
            this.serviceToDismiss = serviceToDismiss;
        }

        /**
         * Follows the same null-to-empty rule as getServiceToDismiss, but the field itself still
         * holds null, so code that reads it directly sees null.
         */
        public String getCustomerToDismiss() {
            return customerToDismiss==null?"":customerToDismiss;
        }

        public void setCustomerToDismiss(String customerToDismiss) {
            this.customerToDismiss = customerToDismiss;
        }

        /**
         * Has no null default, unlike the dismiss getters above, so an unset value comes back as
         * null.
         */
        public String getActuallyPaidFee() {
            return actuallyPaidFee;
        }

        public void setActuallyPaidFee(String actuallyPaidFee) {
            this.actuallyPaidFee = actuallyPaidFee;
        }
    }
}
