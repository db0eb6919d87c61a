/*
 * Holds one statement reply: the inherited JRetrofitBaseBean part plus three fields of its own, a
 * list of order rows, a description and a total amount. Nothing here sums the rows, so totalAmount
 * is whatever was assigned and is never checked against them.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Orders of one monthly statement with its total.
 */
public class MonthlyBillBean extends JRetrofitBaseBean {

    private List<DataBean> data;
    private String desc;
    /**
     * A String, unlike MergePayBean's BigDecimal fee, so parse it before any arithmetic, for
     * example with new BigDecimal("12.50").
     */
    private String totalAmount;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public static class DataBean {

        /**
         * actuallyPaidFee is also a String on each row, so adding rows up means parsing each one;
         * a null value would throw NullPointerException and a blank one NumberFormatException.
         */
        private String actuallyPaidFee;
        private String createTime;
        private String orderDesc;
        private String orderNo;

        public String getActuallyPaidFee() {
            return actuallyPaidFee;
        }

        public void setActuallyPaidFee(String actuallyPaidFee) {
            this.actuallyPaidFee = actuallyPaidFee;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
