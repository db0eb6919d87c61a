/*
 * Holds a list of order records, each a flat set of String fields covering the order, the company
 * and site, the inspection and the inspector's travel. The classes have only getters and setters,
 * with no parsing, validation or defaults, so every value reaches callers exactly as stored.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

public class HomeOrderBean extends JRetrofitBaseBean {


    /**
     * Null until setData is called; the getter returns this same list reference, so callers should
     * handle both null and empty.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no HomeOrderBean; every field defaults to null and is a
     * String, including coordinates, dates and statuses.
     */
    public static class DataBean {
        private String orderType;
        /**
         * Longitude is a String, and so is addressLatitude below; callers must parse both and
         * handle null before using them as numbers.
         */
        private String addressLongitude;
        private String orderId;
        private String companyName;
        private String companyAddress;
        /**
         * No date format is enforced here; the string is stored and returned unchanged.
         */
        private String inspectDate;
        /**
         * Status values are Strings, so comparisons need equals rather than ==.
         */
        private String flowStatus;
        private String addressLatitude;
        private String siteContact;
        private String orderDesc;
        private String siteTel;
        /**
         * Begin and end times are independent Strings; nothing checks that one precedes the other
         * or that both are set.
         */
        private String travelBeginTime;
        private String travelEndTime;
        private String inspectorContact;
        /**
         * Another String status; like flowStatus it is compared by content, not identity.
         */
        private String inspectorTravelStatus;
        private String inspectorName;
        private String inspectPlace;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getSiteContact() {
            return siteContact;
        }

        public void setSiteContact(String siteContact) {
            this.siteContact = siteContact;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getSiteTel() {
            return siteTel;
        }

        public void setSiteTel(String siteTel) {
            this.siteTel = siteTel;
        }

        public String getTravelBeginTime() {
            return travelBeginTime;
        }

        public void setTravelBeginTime(String travelBeginTime) {
            this.travelBeginTime = travelBeginTime;
        }

        public String getTravelEndTime() {
            return travelEndTime;
        }

        public void setTravelEndTime(String travelEndTime) {
            this.travelEndTime = travelEndTime;
        }

        public String getInspectorContact() {
            return inspectorContact;
        }

        public void setInspectorContact(String inspectorContact) {
            this.inspectorContact = inspectorContact;
        }

        public String getInspectorTravelStatus() {
            return inspectorTravelStatus;
        }

        public void setInspectorTravelStatus(String inspectorTravelStatus) {
            this.inspectorTravelStatus = inspectorTravelStatus;
        }

        public String getInspectorName() {
            return inspectorName;
        }

        public void setInspectorName(String inspectorName) {
            this.inspectorName = inspectorName;
        }

        /**
         * Last accessor pair; each field has exactly one getter and one setter with no side
         * effects.
         */
        public String getInspectPlace() {
            return inspectPlace;
        }

        public void setInspectPlace(String inspectPlace) {
            this.inspectPlace = inspectPlace;
        }
    }
}
