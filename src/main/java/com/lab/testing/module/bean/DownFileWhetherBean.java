package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

/**
 * Whether an order file must be paid for before it is downloaded: data "1" yes, "0" no.
 */
public class DownFileWhetherBean extends JRetrofitBaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
