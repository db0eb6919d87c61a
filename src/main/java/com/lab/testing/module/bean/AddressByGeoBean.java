/*
 * Holder for a reverse-geocoding reply, with status and info at the top and the address text
 * nested in regeocode. It does not extend JRetrofitBaseBean, so it has no inherited fields.
 */
package com.lab.testing.module.bean;

/**
 * Reverse-geocoding answer of the map web service (not one of our server's responses).
 */
public class AddressByGeoBean {

    private String status;
    private String info;
    private RegeocodeBean regeocode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(RegeocodeBean regeocode) {
        this.regeocode = regeocode;
    }

    public static class RegeocodeBean {

        /**
         * Reaching it requires regeocode to be non-null; otherwise
         * getRegeocode().getFormatted_address() throws NullPointerException.
         */
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }
}
