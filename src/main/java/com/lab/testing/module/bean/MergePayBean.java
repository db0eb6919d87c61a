/*
 * Holds one reply of unpaid orders: the inherited JRetrofitBaseBean part plus a list of DataBean
 * rows. Each row is an order with its id, number, description, creation time and fee. Each row
 * also has a client-side boolean that starts false, so a freshly received list has no order chosen
 * until the screen sets one.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Orders not paid yet, to be paid together.
 */
public class MergePayBean extends JRetrofitBaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * flag is client-side only: the order is chosen for payment.
     */
    public static class DataBean {

        private String createTime;
        private String orderDesc;
        private String orderId;
        private String orderNo;
        /**
         * BigDecimal keeps the fee exact, so add fees with add(): as doubles, 0.1 + 0.2 gives
         * 0.30000000000000004, while as BigDecimal it gives 0.3. Skip a null fee before adding, or
         * add() will throw.
         */
        private BigDecimal payFee;
        private boolean flag;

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

        public BigDecimal getPayFee() {
            return payFee;
        }

        public void setPayFee(BigDecimal payFee) {
            this.payFee = payFee;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
