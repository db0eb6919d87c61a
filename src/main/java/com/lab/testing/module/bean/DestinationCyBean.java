/*
 * Holds the destination countries for the certificate form, nested as data, then requestCountry,
 * then one English name per entry.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Dictionaries for the certificate form (countries of destination).
 */
public class DestinationCyBean extends JRetrofitBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RequestCountryBean> requestCountry;

        public List<RequestCountryBean> getRequestCountry() {
            return requestCountry;
        }

        public void setRequestCountry(List<RequestCountryBean> requestCountry) {
            this.requestCountry = requestCountry;
        }

        /**
         * Only this element type is Serializable, not the DataBean that holds the list, so entries
         * can go through Java serialization on their own while the wrapping DataBean cannot.
         */
        public static class RequestCountryBean implements Serializable {

            private String itemEnName;

            public String getItemEnName() {
                return itemEnName;
            }

            public void setItemEnName(String itemEnName) {
                this.itemEnName = itemEnName;
            }
        }
    }
}
