/*
 * Response holder for a list of bill rows; each row has a date, a description, a type and an
 * amount, all kept as strings with no parsing or checks.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of the customer's bills.
 */
public class BillListBean extends JRetrofitBaseBean {

    /**
     * Null when the response carries no data, since the field has no initial value; the rows keep
     * the order in which the list was built from the response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * billType "1" is a charge (listed with "-"), other values money back ("+"); totalFee is kept as received.
     */
    public static class DataBean {

        /**
         * billDate is text in whatever layout the server used, so sorting or grouping by date
         * needs it parsed first.
         */
        private String billDate;
        private String billDesc;
        private String billType;
        private String totalFee;

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public String getBillDesc() {
            return billDesc;
        }

        public void setBillDesc(String billDesc) {
            this.billDesc = billDesc;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}
