/*
 * Holds one reply of orders: the inherited JRetrofitBaseBean part plus a list of DataBean rows.
 * Each row is an order with ids, type, status, payment type, total fee and creation time. Every
 * field is a String, so codes are compared with equals and amounts must be parsed before use.
 * Nothing here maps a code to text or checks a value.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderInfoBean extends JRetrofitBaseBean {

    /**
     * Null or empty when nothing was assigned, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * orderType "1" inspection, "2" test, "3" certificate; flowStatus and payType are codes kept as
     * strings.
     */
    public static class DataBean {

        private String createTime;
        /**
         * Branch on the flowStatus code with equals rather than on flowStatusValue, whose content
         * is not fixed in this class.
         */
        private String flowStatus;
        private String flowStatusValue;
        private String orderDesc;
        private String orderId;
        private String orderNo;
        /**
         * Compare with equals against "1", "2" or "3"; == tests identity and can fail for two
         * equal strings.
         */
        private String orderType;
        private String payType;
        /**
         * A String, unlike MergePayBean's BigDecimal payFee, so a value such as "12.50" needs new
         * BigDecimal before arithmetic; a null or blank value would throw.
         */
        private String totalFee;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getFlowStatusValue() {
            return flowStatusValue;
        }

        public void setFlowStatusValue(String flowStatusValue) {
            this.flowStatusValue = flowStatusValue;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}
