/*
 * Wraps a small payment summary for a report. The response class extends JRetrofitBaseBean and
 * holds one DataBean whose five String fields are set and read through plain accessors, with no
 * computation.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

public class ReportPayBean extends JRetrofitBaseBean {

    /**
     * Null until setData runs, so check getData() before using it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String operateStatus;
        private String payType;
        /**
         * paidFee and actuallyPaidFee are separate text fields; neither is derived from or
         * compared to the other.
         */
        private String paidFee;
        private String actuallyPaidFee;
        private String orderDesc;

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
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

        public String getActuallyPaidFee() {
            return actuallyPaidFee;
        }

        public void setActuallyPaidFee(String actuallyPaidFee) {
            this.actuallyPaidFee = actuallyPaidFee;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }
    }
}
