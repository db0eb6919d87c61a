/*
 * Holds a server answer whose data is a list of vouchers, each carrying only its id; the shared
 * response fields come from JRetrofitBaseBean.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of the customer's vouchers.
 */
public class VoucherInfoBean extends JRetrofitBaseBean {

    /**
     * Stays null until set; getData returns it as is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
