/*
 * Holds one certificate form from the server: the base response fields plus a single DataBean that
 * carries the form's flat text fields, a FileJsonBean that groups attached files into eight lists,
 * and a list of ProductListBean goods rows. Every scalar value is a String, including coordinates,
 * amounts, weights and dates, so any check or calculation has to parse it first and decide what
 * null or blank means. None of the nested types has logic; they are filled from the response and
 * read back through the getters. DataBean and every type under it implements Serializable, so the
 * whole form can be written as one object.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A certificate (CoC) form.
 */
public class CertificateCocFormBean extends JRetrofitBaseBean {

    /**
     * Null when the response has no data object; every form field, file list and goods row is
     * reached through it, so check it once before reading any of them.
     */
    private DataBean data;

    /**
     * Returns the held DataBean itself, not a copy, so edits made through it change this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * operateStatus "0" draft ... "4"; isPayment, isPc, isTestReport, isPackingInvoice are "1"/"0";
     * pcUpType and testReportUpType "1" uploaded, "2" quoted.
     */
    public static class DataBean implements Serializable {

        /**
         * The coordinates are strings: map or distance code needs Double.parseDouble, which throws
         * NumberFormatException on blank text and NullPointerException on null. Check both values
         * before use, since one without the other gives no point.
         */
        private String addressLatitude;
        private String addressLongitude;
        /**
         * The ...No fields hold identifiers as text; keep them as strings, because converting them
         * to numbers would drop leading zeros or fail on letters, so "00123" would become 123.
         */
        private String baNo;
        private String blAwbNo;
        private String certificateFormId;
        private String coNoDate;
        /**
         * The company..., importer..., payment... and site... fields form separate contact groups
         * with overlapping kinds of values. No group has its own class, so copying one group into
         * another, such as filling importer fields from company ones, must go field by field.
         */
        private String companyAddress;
        private String companyContact;
        private String companyEmail;
        private String companyLicenseNo;
        private String companyName;
        private String companyTel;
        /**
         * Countries and ports are free text; nothing in this class checks them against a list, so
         * two spellings of one place stay two different values.
         */
        private String countryOfDestination;
        private String countryOfOrigin;
        private String customerDealerNo;
        private String fdiNo;
        /**
         * A nested object rather than a JSON string, despite the name. Null means the form carries
         * no file lists at all, which differs from a FileJsonBean whose lists are all empty, and
         * readers must handle both cases.
         */
        private FileJsonBean fileJson;
        /**
         * An amount kept as text. If it is summed or compared, parse it with BigDecimal rather
         * than double: as doubles, 0.1 + 0.2 gives 0.30000000000000004, while new
         * BigDecimal("0.1").add(new BigDecimal("0.2")) gives 0.3. Blank text makes both parsers
         * throw NumberFormatException.
         */
        private String fobValue;
        private String formMNo;
        private String idfNo;
        private String importerAddress;
        private String importerCode;
        private String importerContact;
        private String importerEmail;
        private String importerLicenseNo;
        private String importerName;
        private String importerTel;
        /**
         * Dates are plain strings, and no format is enforced here; comparing two of them as
         * strings gives date order only when both use the same zero-padded, year-first layout.
         */
        private String inspectDate;
        private String inspectPlace;
        private String inspectPlaceDetail;
        private String invoiceDate;
        private String invoiceNo;
        /**
         * These flags are compared as text. Write "1".equals(isPc), which is false when the field
         * is null, rather than isPc.equals("1"), which throws NullPointerException whenever the
         * server leaves the field out.
         */
        private String isPackingInvoice;
        private String isPayment;
        private String isPc;
        private String isTestReport;
        private String lcNo;
        private String methodOfShipment;
        private String operateNum;
        /**
         * The status is text, so compare it with equals; == on two strings checks identity and can
         * be false even when both hold "0". A null status matches no code.
         */
        private String operateStatus;
        private String paymentAddress;
        private String paymentBankAccount;
        private String paymentCompanyName;
        private String paymentInvoiceSent;
        private String paymentOpenBank;
        private String paymentTaxpayerNo;
        private String paymentTel;
        private String pcNo;
        private String pcUpType;
        private String portOfArrive;
        private String portOfLoading;
        /**
         * Goods rows, in the order in which the list was built. Null and empty both mean there are
         * no rows, so a loop must check for null before iterating.
         */
        private List<ProductListBean> productList;
        private String rcBnNo;
        private String shipmentDate;
        /**
         * signature and stamp are plain strings like the rest; nothing here says whether they hold
         * text or a file address, so treat them as opaque.
         */
        private String signature;
        private String siteContact;
        private String siteTel;
        private String stamp;
        private String testReportUpType;
        private String tin;
        private String ucrNo;
        private String warehouseLicenceNo;

        public String getAddressLatitude() {
            return addressLatitude;
        }

        /**
         * Like every setter in this file, stores the value as given, with no trimming, checking or
         * conversion; passing null clears the field.
         */
        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getBaNo() {
            return baNo;
        }

        public void setBaNo(String baNo) {
            this.baNo = baNo;
        }

        public String getBlAwbNo() {
            return blAwbNo;
        }

        public void setBlAwbNo(String blAwbNo) {
            this.blAwbNo = blAwbNo;
        }

        public String getCertificateFormId() {
            return certificateFormId;
        }

        public void setCertificateFormId(String certificateFormId) {
            this.certificateFormId = certificateFormId;
        }

        public String getCoNoDate() {
            return coNoDate;
        }

        public void setCoNoDate(String coNoDate) {
            this.coNoDate = coNoDate;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyContact() {
            return companyContact;
        }

        public void setCompanyContact(String companyContact) {
            this.companyContact = companyContact;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public String getCompanyLicenseNo() {
            return companyLicenseNo;
        }

        public void setCompanyLicenseNo(String companyLicenseNo) {
            this.companyLicenseNo = companyLicenseNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }

        public String getCountryOfDestination() {
            return countryOfDestination;
        }

        public void setCountryOfDestination(String countryOfDestination) {
            this.countryOfDestination = countryOfDestination;
        }

        public String getCountryOfOrigin() {
            return countryOfOrigin;
        }

        public void setCountryOfOrigin(String countryOfOrigin) {
            this.countryOfOrigin = countryOfOrigin;
        }

        public String getCustomerDealerNo() {
            return customerDealerNo;
        }

        public void setCustomerDealerNo(String customerDealerNo) {
            this.customerDealerNo = customerDealerNo;
        }

        public String getFdiNo() {
            return fdiNo;
        }

        public void setFdiNo(String fdiNo) {
            this.fdiNo = fdiNo;
        }

        /**
         * Returns the held FileJsonBean itself, so adding to one of its lists changes this form
         * too.
         */
        public FileJsonBean getFileJson() {
            return fileJson;
        }

        public void setFileJson(FileJsonBean fileJson) {
            this.fileJson = fileJson;
        }

        public String getFobValue() {
            return fobValue;
        }

        public void setFobValue(String fobValue) {
            this.fobValue = fobValue;
        }

        public String getFormMNo() {
            return formMNo;
        }

        public void setFormMNo(String formMNo) {
            this.formMNo = formMNo;
        }

        public String getIdfNo() {
            return idfNo;
        }

        public void setIdfNo(String idfNo) {
            this.idfNo = idfNo;
        }

        public String getImporterAddress() {
            return importerAddress;
        }

        public void setImporterAddress(String importerAddress) {
            this.importerAddress = importerAddress;
        }

        public String getImporterCode() {
            return importerCode;
        }

        public void setImporterCode(String importerCode) {
            this.importerCode = importerCode;
        }

        public String getImporterContact() {
            return importerContact;
        }

        public void setImporterContact(String importerContact) {
            this.importerContact = importerContact;
        }

        public String getImporterEmail() {
            return importerEmail;
        }

        public void setImporterEmail(String importerEmail) {
            this.importerEmail = importerEmail;
        }

        public String getImporterLicenseNo() {
            return importerLicenseNo;
        }

        public void setImporterLicenseNo(String importerLicenseNo) {
            this.importerLicenseNo = importerLicenseNo;
        }

        public String getImporterName() {
            return importerName;
        }

        public void setImporterName(String importerName) {
            this.importerName = importerName;
        }

        public String getImporterTel() {
            return importerTel;
        }

        public void setImporterTel(String importerTel) {
            this.importerTel = importerTel;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public String getInspectPlace() {
            return inspectPlace;
        }

        public void setInspectPlace(String inspectPlace) {
            this.inspectPlace = inspectPlace;
        }

        public String getInspectPlaceDetail() {
            return inspectPlaceDetail;
        }

        public void setInspectPlaceDetail(String inspectPlaceDetail) {
            this.inspectPlaceDetail = inspectPlaceDetail;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getIsPackingInvoice() {
            return isPackingInvoice;
        }

        public void setIsPackingInvoice(String isPackingInvoice) {
            this.isPackingInvoice = isPackingInvoice;
        }

        public String getIsPayment() {
            return isPayment;
        }

        public void setIsPayment(String isPayment) {
            this.isPayment = isPayment;
        }

        public String getIsPc() {
            return isPc;
        }

        public void setIsPc(String isPc) {
            this.isPc = isPc;
        }

        public String getIsTestReport() {
            return isTestReport;
        }

        public void setIsTestReport(String isTestReport) {
            this.isTestReport = isTestReport;
        }

        public String getLcNo() {
            return lcNo;
        }

        public void setLcNo(String lcNo) {
            this.lcNo = lcNo;
        }

        public String getMethodOfShipment() {
            return methodOfShipment;
        }

        public void setMethodOfShipment(String methodOfShipment) {
            this.methodOfShipment = methodOfShipment;
        }

        public String getOperateNum() {
            return operateNum;
        }

        public void setOperateNum(String operateNum) {
            this.operateNum = operateNum;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getPaymentAddress() {
            return paymentAddress;
        }

        public void setPaymentAddress(String paymentAddress) {
            this.paymentAddress = paymentAddress;
        }

        public String getPaymentBankAccount() {
            return paymentBankAccount;
        }

        public void setPaymentBankAccount(String paymentBankAccount) {
            this.paymentBankAccount = paymentBankAccount;
        }

        public String getPaymentCompanyName() {
            return paymentCompanyName;
        }

        public void setPaymentCompanyName(String paymentCompanyName) {
            this.paymentCompanyName = paymentCompanyName;
        }

        public String getPaymentInvoiceSent() {
            return paymentInvoiceSent;
        }

        public void setPaymentInvoiceSent(String paymentInvoiceSent) {
            this.paymentInvoiceSent = paymentInvoiceSent;
        }

        public String getPaymentOpenBank() {
            return paymentOpenBank;
        }

        public void setPaymentOpenBank(String paymentOpenBank) {
            this.paymentOpenBank = paymentOpenBank;
        }

        public String getPaymentTaxpayerNo() {
            return paymentTaxpayerNo;
        }

        public void setPaymentTaxpayerNo(String paymentTaxpayerNo) {
            this.paymentTaxpayerNo = paymentTaxpayerNo;
        }

        public String getPaymentTel() {
            return paymentTel;
        }

        public void setPaymentTel(String paymentTel) {
            this.paymentTel = paymentTel;
        }

        public String getPcNo() {
            return pcNo;
        }

        public void setPcNo(String pcNo) {
            this.pcNo = pcNo;
        }

        public String getPcUpType() {
            return pcUpType;
        }

        public void setPcUpType(String pcUpType) {
            this.pcUpType = pcUpType;
        }

        public String getPortOfArrive() {
            return portOfArrive;
        }

        public void setPortOfArrive(String portOfArrive) {
            this.portOfArrive = portOfArrive;
        }

        public String getPortOfLoading() {
            return portOfLoading;
        }

        public void setPortOfLoading(String portOfLoading) {
            this.portOfLoading = portOfLoading;
        }

        /**
         * Returns the stored list itself; a caller that adds or removes rows through it changes
         * this form directly.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Keeps the caller's list without copying it, so later changes the caller makes to that
         * list also show up here.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public String getRcBnNo() {
            return rcBnNo;
        }

        public void setRcBnNo(String rcBnNo) {
            this.rcBnNo = rcBnNo;
        }

        public String getShipmentDate() {
            return shipmentDate;
        }

        public void setShipmentDate(String shipmentDate) {
            this.shipmentDate = shipmentDate;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSiteContact() {
            return siteContact;
        }

        public void setSiteContact(String siteContact) {
            this.siteContact = siteContact;
        }

        public String getSiteTel() {
            return siteTel;
        }

        public void setSiteTel(String siteTel) {
            this.siteTel = siteTel;
        }

        public String getStamp() {
            return stamp;
        }

        public void setStamp(String stamp) {
            this.stamp = stamp;
        }

        public String getTestReportUpType() {
            return testReportUpType;
        }

        public void setTestReportUpType(String testReportUpType) {
            this.testReportUpType = testReportUpType;
        }

        public String getTin() {
            return tin;
        }

        public void setTin(String tin) {
            this.tin = tin;
        }

        public String getUcrNo() {
            return ucrNo;
        }

        public void setUcrNo(String ucrNo) {
            this.ucrNo = ucrNo;
        }

        public String getWarehouseLicenceNo() {
            return warehouseLicenceNo;
        }

        public void setWarehouseLicenceNo(String warehouseLicenceNo) {
            this.warehouseLicenceNo = warehouseLicenceNo;
        }

        /**
         * The files of the form by kind; the *In* lists hold files quoted from earlier orders.
         */
        public static class FileJsonBean implements Serializable {

            /**
             * Each of the eight lists may be null on its own, independent of the others; code that
             * gathers all files must check every list, not just fileJson.
             */
            private List<IDFBean> idf;
            private List<OtherArrayBean> otherArray;
            private List<PackingInvoiceBean> packingInvoiceArray;
            private List<PcArrayBean> pcArray;
            /**
             * Entries here carry orderId where pcArray entries carry fileId, so code keyed on
             * fileId has nothing to key on in this list.
             */
            private List<PcInArrayBean> pcInArray;
            private List<SCFormArrayBean> scFormArray;
            private List<TestReportBean> testReportArray;
            /**
             * Differs from testReportArray in the same way: its entries hold orderId, not fileId.
             */
            private List<TestReportInArrayBean> testReportInArray;

            public List<IDFBean> getIdf() {
                return idf;
            }

            public void setIdf(List<IDFBean> idf) {
                this.idf = idf;
            }

            public List<OtherArrayBean> getOtherArray() {
                return otherArray;
            }

            public void setOtherArray(List<OtherArrayBean> otherArray) {
                this.otherArray = otherArray;
            }

            public List<PackingInvoiceBean> getPackingInvoiceArray() {
                return packingInvoiceArray;
            }

            public void setPackingInvoiceArray(List<PackingInvoiceBean> packingInvoiceArray) {
                this.packingInvoiceArray = packingInvoiceArray;
            }

            public List<PcArrayBean> getPcArray() {
                return pcArray;
            }

            public void setPcArray(List<PcArrayBean> pcArray) {
                this.pcArray = pcArray;
            }

            public List<PcInArrayBean> getPcInArray() {
                return pcInArray;
            }

            public void setPcInArray(List<PcInArrayBean> pcInArray) {
                this.pcInArray = pcInArray;
            }

            public List<SCFormArrayBean> getScFormArray() {
                return scFormArray;
            }

            public void setScFormArray(List<SCFormArrayBean> scFormArray) {
                this.scFormArray = scFormArray;
            }

            public List<TestReportBean> getTestReportArray() {
                return testReportArray;
            }

            public void setTestReportArray(List<TestReportBean> testReportArray) {
                this.testReportArray = testReportArray;
            }

            public List<TestReportInArrayBean> getTestReportInArray() {
                return testReportInArray;
            }

            public void setTestReportInArray(List<TestReportInArrayBean> testReportInArray) {
                this.testReportInArray = testReportInArray;
            }

            /**
             * IDFBean, OtherArrayBean, PackingInvoiceBean, PcArrayBean, SCFormArrayBean and
             * TestReportBean have the same three fields but are distinct types, so a list of one
             * cannot be assigned to another's field. Code that handles all these kinds in one
             * place must take the three strings, or copy them field by field.
             */
            public static class IDFBean implements Serializable {

                private String fileId;
                private String name;
                /**
                 * The url is kept as given; nothing here checks that it is absolute, well formed
                 * or reachable.
                 */
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class OtherArrayBean implements Serializable {

                private String fileId;
                private String name;
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Has the same fields as IDFBean, but a change to one of the six same-shaped classes
             * does not carry over to the others, since they share no type.
             */
            public static class PackingInvoiceBean implements Serializable {

                private String fileId;
                private String name;
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class PcArrayBean implements Serializable {

                private String fileId;
                private String name;
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * orderId replaces fileId here. name and url match the other entries, so display code
             * can treat all entries alike, but any lookup by id must branch.
             */
            public static class PcInArrayBean implements Serializable {

                private String orderId;
                private String name;
                private String url;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same three fields as IDFBean, held in scFormArray.
             */
            public static class SCFormArrayBean implements Serializable {

                private String fileId;
                private String name;
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Its shape matches IDFBean, with fileId; its counterpart TestReportInArrayBean uses
             * orderId instead.
             */
            public static class TestReportBean implements Serializable {

                private String fileId;
                private String name;
                private String url;

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Has the same fields as PcInArrayBean, but the two are separate classes, so a change
             * to one is not applied to the other.
             */
            public static class TestReportInArrayBean implements Serializable {

                private String orderId;
                private String name;
                private String url;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * One goods row. Every value, including weights, counts and prices, is a String, so a line
         * total must be parsed first: quantity "3" and unitPrice "2.50" give new
         * BigDecimal("3").multiply(new BigDecimal("2.50")) = 7.50, while a blank value makes the
         * BigDecimal constructor throw NumberFormatException.
         */
        public static class ProductListBean implements Serializable {

            private String brand;
            /**
             * No unit is stored with grossWeight, netWeight or meas; the unit must be known from
             * elsewhere before values are compared or added.
             */
            private String grossWeight;
            /**
             * Kept as text, because a code may carry dots or leading zeros that a numeric type
             * would lose.
             */
            private String hsCode;
            private String licenseNo;
            private String manufacturer;
            private String meas;
            private String model;
            private String netWeight;
            private String packages;
            private String productName;
            /**
             * quantity is text. Parse it with BigDecimal rather than Integer.parseInt if
             * fractional values such as "1.5" may occur, since parseInt throws on them.
             */
            private String quantity;
            private String standardReference;
            /**
             * No currency is stored with unitPrice or with the form's fobValue; both are bare
             * amounts.
             */
            private String unitPrice;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public String getHsCode() {
                return hsCode;
            }

            public void setHsCode(String hsCode) {
                this.hsCode = hsCode;
            }

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getMeas() {
                return meas;
            }

            public void setMeas(String meas) {
                this.meas = meas;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public String getPackages() {
                return packages;
            }

            public void setPackages(String packages) {
                this.packages = packages;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getStandardReference() {
                return standardReference;
            }

            public void setStandardReference(String standardReference) {
                this.standardReference = standardReference;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            /**
             * Stores the text as given; a value written with a thousands separator, such as
             * "1,200", must have the comma removed before new BigDecimal can parse it.
             */
            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
