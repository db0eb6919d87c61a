/*
 * Wraps a single record rather than a list, whose fields fall into groups marked by the one-letter
 * prefixes p, c, i and e. Several groups repeat the same attributes (company name, address,
 * contact, tel, email, license number), so each group's values are read independently through
 * their own accessors. Every field is a String with only a plain getter and setter, so no
 * validation, parsing or defaulting happens here.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

public class ImproterPayerInfo extends JRetrofitBaseBean {

    /**
     * A single DataBean, null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested with only String fields, all null until set; the field order here is only
     * declaration order and has no effect on behaviour.
     */
    public static class DataBean {
        /**
         * The p group holds taxpayer, address, name, bank, invoice, open-bank and tel fields,
         * declared non-contiguously alongside the other groups.
         */
        private String pTaxpayerNo;
        private String pCompanyAddress;
        /**
         * cAddressLongitude and cAddressLatitude are separate Strings declared apart; a caller
         * needs both set and parsed to get one coordinate pair.
         */
        private String cAddressLongitude;
        private String iCompanyAddress;
        private String cCompanyLicenseNo;
        private String cCompanyName;
        private String iCompanyName;
        private String iCompanyContact;
        /**
         * iCompanySeal is held as a String like its neighbours, with no checking of its content.
         */
        private String iCompanySeal;
        private String pCompanyName;
        private String pBankAccount;
        private String pInvoiceSent;
        private String pOpenBank;
        private String cAddressLatitude;
        /**
         * Stored as a String and returned unchanged; nothing checks that the path exists or
         * resolves.
         */
        private String cCompanyStampPath;
        private String cCompanyAddress;
        private String cCompanyTel;
        private String cCompanyEmail;
        /**
         * Spelled with an underscore, unlike cCompanyLicenseNo and eCompanyLicenseNo, so code
         * addressing this field or its accessors by name must use the License_no form.
         */
        private String iCompanyLicense_no;
        /**
         * cIntegral and cMoney below are Strings; any arithmetic needs parsing and null handling
         * by the caller.
         */
        private String cIntegral;
        private String cCompanyContact;
        private String cHeadImgUrl;
        private String pCompanyTel;
        private String iCompanyEmail;
        private String cMoney;
        private String iCompanyTel;
        /**
         * The e group repeats the name, address, contact, tel, email and license-number attributes
         * of the c group under its own prefix.
         */
        private String eCompanyName;
        private String eCompanyAddress;
        private String eCompanyContact;
        private String eCompanyTel;
        private String eCompanyEmail;
        private String eCompanyLicenseNo;

        /**
         * Accessors keep the field's lowercase first letter after get or set, e.g. getpTaxpayerNo;
         * new fields should follow the same pattern to stay consistent.
         */
        public String getpTaxpayerNo() {
            return pTaxpayerNo;
        }

        public void setpTaxpayerNo(String pTaxpayerNo) {
            this.pTaxpayerNo = pTaxpayerNo;
        }

        public String getpCompanyAddress() {
            return pCompanyAddress;
        }

        public void setpCompanyAddress(String pCompanyAddress) {
            this.pCompanyAddress = pCompanyAddress;
        }

        public String getcAddressLongitude() {
            return cAddressLongitude;
        }

        public void setcAddressLongitude(String cAddressLongitude) {
            this.cAddressLongitude = cAddressLongitude;
        }

        public String getiCompanyAddress() {
            return iCompanyAddress;
        }

        public void setiCompanyAddress(String iCompanyAddress) {
            this.iCompanyAddress = iCompanyAddress;
        }

        public String getcCompanyLicenseNo() {
            return cCompanyLicenseNo;
        }

        public void setcCompanyLicenseNo(String cCompanyLicenseNo) {
            this.cCompanyLicenseNo = cCompanyLicenseNo;
        }

        public String getcCompanyName() {
            return cCompanyName;
        }

        public void setcCompanyName(String cCompanyName) {
            this.cCompanyName = cCompanyName;
        }

        public String getiCompanyName() {
            return iCompanyName;
        }

        public void setiCompanyName(String iCompanyName) {
            this.iCompanyName = iCompanyName;
        }

        public String getiCompanyContact() {
            return iCompanyContact;
        }

        public void setiCompanyContact(String iCompanyContact) {
            this.iCompanyContact = iCompanyContact;
        }

        public String getiCompanySeal() {
            return iCompanySeal;
        }

        public void setiCompanySeal(String iCompanySeal) {
            this.iCompanySeal = iCompanySeal;
        }

        public String getpCompanyName() {
            return pCompanyName;
        }

        public void setpCompanyName(String pCompanyName) {
            this.pCompanyName = pCompanyName;
        }

        public String getpBankAccount() {
            return pBankAccount;
        }

        public void setpBankAccount(String pBankAccount) {
            this.pBankAccount = pBankAccount;
        }

        public String getpInvoiceSent() {
            return pInvoiceSent;
        }

        public void setpInvoiceSent(String pInvoiceSent) {
            this.pInvoiceSent = pInvoiceSent;
        }

        public String getpOpenBank() {
            return pOpenBank;
        }

        public void setpOpenBank(String pOpenBank) {
            this.pOpenBank = pOpenBank;
        }

        public String getcAddressLatitude() {
            return cAddressLatitude;
        }

        public void setcAddressLatitude(String cAddressLatitude) {
            this.cAddressLatitude = cAddressLatitude;
        }

        public String getcCompanyAddress() {
            return cCompanyAddress;
        }

        public void setcCompanyAddress(String cCompanyAddress) {
            this.cCompanyAddress = cCompanyAddress;
        }

        public String getcCompanyStampPath() {
            return cCompanyStampPath;
        }

        public void setcCompanyStampPath(String cCompanyStampPath) {
            this.cCompanyStampPath = cCompanyStampPath;
        }

        public String getcCompanyTel() {
            return cCompanyTel;
        }

        public void setcCompanyTel(String cCompanyTel) {
            this.cCompanyTel = cCompanyTel;
        }

        public String getcCompanyEmail() {
            return cCompanyEmail;
        }

        public void setcCompanyEmail(String cCompanyEmail) {
            this.cCompanyEmail = cCompanyEmail;
        }

        /**
         * Keeps the underscore spelling of its field, so the accessor names differ in form from
         * getcCompanyLicenseNo and geteCompanyLicenseNo.
         */
        public String getiCompanyLicense_no() {
            return iCompanyLicense_no;
        }

        public void setiCompanyLicense_no(String iCompanyLicense_no) {
            this.iCompanyLicense_no = iCompanyLicense_no;
        }

        public String getcIntegral() {
            return cIntegral;
        }

        public void setcIntegral(String cIntegral) {
            this.cIntegral = cIntegral;
        }

        public String getcCompanyContact() {
            return cCompanyContact;
        }

        public void setcCompanyContact(String cCompanyContact) {
            this.cCompanyContact = cCompanyContact;
        }

        /**
         * Returns the stored String unchanged; no URL checking happens here.
         */
        public String getcHeadImgUrl() {
            return cHeadImgUrl;
        }

        public void setcHeadImgUrl(String cHeadImgUrl) {
            this.cHeadImgUrl = cHeadImgUrl;
        }

        public String getpCompanyTel() {
            return pCompanyTel;
        }

        public void setpCompanyTel(String pCompanyTel) {
            this.pCompanyTel = pCompanyTel;
        }

        public String getiCompanyEmail() {
            return iCompanyEmail;
        }

        public void setiCompanyEmail(String iCompanyEmail) {
            this.iCompanyEmail = iCompanyEmail;
        }

        /**
         * Returns the raw String; no numeric conversion is done.
         */
        public String getcMoney() {
            return cMoney;
        }

        public void setcMoney(String cMoney) {
            this.cMoney = cMoney;
        }

        public String getiCompanyTel() {
            return iCompanyTel;
        }

        public void setiCompanyTel(String iCompanyTel) {
            this.iCompanyTel = iCompanyTel;
        }

        public String geteCompanyName() {
            return eCompanyName;
        }

        public void seteCompanyName(String eCompanyName) {
            this.eCompanyName = eCompanyName;
        }

        public String geteCompanyAddress() {
            return eCompanyAddress;
        }

        public void seteCompanyAddress(String eCompanyAddress) {
            this.eCompanyAddress = eCompanyAddress;
        }

        public String geteCompanyContact() {
            return eCompanyContact;
        }

        public void seteCompanyContact(String eCompanyContact) {
            this.eCompanyContact = eCompanyContact;
        }

        public String geteCompanyTel() {
            return eCompanyTel;
        }

        public void seteCompanyTel(String eCompanyTel) {
            this.eCompanyTel = eCompanyTel;
        }

        public String geteCompanyEmail() {
            return eCompanyEmail;
        }

        public void seteCompanyEmail(String eCompanyEmail) {
            this.eCompanyEmail = eCompanyEmail;
        }

        public String geteCompanyLicenseNo() {
            return eCompanyLicenseNo;
        }

        /**
         * Last setter; like every setter here it only assigns the field.
         */
        public void seteCompanyLicenseNo(String eCompanyLicenseNo) {
            this.eCompanyLicenseNo = eCompanyLicenseNo;
        }
    }
}
