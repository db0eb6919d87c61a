/*
 * Response holder for the unpaid-orders summary: the base response fields plus one data object
 * with count and totalFee. Both values are strings, so any display rule or sum must parse them
 * first, and data is null when the response carries none.
 */
package com.lab.testing.module;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * Count and total fee of the orders not paid yet.
 */
public class UnPayTotalFeeBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String count;
        private String totalFee;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}
