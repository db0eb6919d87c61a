/*
 * Wraps the list one level down, in data.beReferraCusInfoList; each entry has only a name and a
 * head image, and no id.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * Customers who registered with this account's invitation code.
 */
public class BeReferraLisBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reaching the entries needs two null checks, first data and then this list, since neither
         * has a default; an empty list and a null list both mean there are no entries to show.
         */
        private List<BeReferraCusInfoListBean> beReferraCusInfoList;

        public List<BeReferraCusInfoListBean> getBeReferraCusInfoList() {
            return beReferraCusInfoList;
        }

        public void setBeReferraCusInfoList(List<BeReferraCusInfoListBean> beReferraCusInfoList) {
            this.beReferraCusInfoList = beReferraCusInfoList;
        }

        public static class BeReferraCusInfoListBean {

            /**
             * headImg may be null or blank for an entry; nothing here substitutes a default
             * picture.
             */
            private String customerName;
            private String headImg;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }
    }
}
