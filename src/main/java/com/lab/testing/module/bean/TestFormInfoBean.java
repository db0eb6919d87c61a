/*
 * Carries one test form as a tree of plain objects. The outer bean's data holds a DataBean with
 * the form's flat text fields and three nested parts: attached files in FileJsonBean, tested parts
 * in ItemListBean, and per-part test requests in TestFormMoreMaterialListBean. Each accessor reads
 * or writes one field with no check, conversion or copy, so an unset field is null and a list
 * handed in stays shared with the caller. DataBean and every class nested in it implement
 * Serializable, so a DataBean can be written out with Java serialization together with its
 * attachments, parts and materials.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A test form (also used for the FCMS food-contact test form).
 */
public class TestFormInfoBean extends JRetrofitBaseBean {

    /**
     * The form itself, null until set; code reading getData().getX() must check it first or get a
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The choices (reportLanguage, reportFormat, serviceRequested, ...) are kept as the English
     * labels the server uses.
     */
    public static class DataBean implements Serializable {

        /**
         * None of the Serializable classes in this file declares serialVersionUID, so Java derives
         * one from each class's shape. Adding, removing or retyping a field changes that value,
         * and a form written before the change then fails to read back with InvalidClassException.
         * Latitude and longitude are held as text: Double.parseDouble("22.5") gives 22.5, an empty
         * string throws NumberFormatException and null throws NullPointerException, so check both
         * values before parsing.
         */
        private String addressLatitude;
        private String addressLongitude;
        private String brand;
        private String buyer;
        /**
         * The company fields are independent strings; nothing here ties name, address, contact,
         * e-mail, license number and telephone together or checks their format.
         */
        private String companyAddress;
        private String companyContact;
        private String companyEmail;
        private String companyLicenseNo;
        private String companyName;
        private String companyTel;
        /**
         * Each choice below that has an Other or Value twin (contact food type, temperature, time,
         * country of origin, export target, test item requirement) is stored as two separate
         * fields. Setting the choice neither clears nor fills its twin, so code that moves a
         * choice away from its free-text option must reset the twin itself.
         */
        private String contactFoodType;
        private String contactFoodTypeOther;
        private String contactTemperature;
        private String contactTemperatureOther;
        private String contactTime;
        private String contactTimeOther;
        private String countryOrigin;
        private String countryOriginValue;
        private String defineItemRequirement;
        /**
         * The five deliveredOtherCompany fields are a second block of contact data, kept apart
         * from the company fields above. Copying one block into the other has to be done field by
         * field, because no method here does it.
         */
        private String deliveredOtherCompanyAddress;
        private String deliveredOtherCompanyContact;
        private String deliveredOtherCompanyEmail;
        private String deliveredOtherCompanyName;
        private String deliveredOtherCompanyTel;
        private String exportedTo;
        private String exportedToValue;
        /**
         * Attachment lists grouped in one object and null until set. An empty FileJsonBean differs
         * from a null one, so readers should test both the object and each of its lists.
         */
        private FileJsonBean fileJson;
        /**
         * isPayment is text rather than boolean. Compare it with String.equals written as
         * literal.equals(field), which yields false instead of throwing when the field is null; ==
         * compares references and can miss equal text.
         */
        private String isPayment;
        /**
         * Tested parts. The setter keeps the list object it is given, so later adds or removes by
         * the caller show up in this form. For Java serialization the list's own class must be
         * serializable too, as ArrayList is.
         */
        private List<ItemListBean> itemList;
        private String lotNo;
        private String manufacturer;
        private String model;
        /**
         * operateNum, like reportCopyCopies and sampleQuantity, holds any text, so a numeric use
         * must parse it: Integer.parseInt("2") gives 2, but "" or null throws
         * NumberFormatException. operateStatus is a separate string and is not updated when
         * operateNum changes.
         */
        private String operateNum;
        private String operateStatus;
        private String orderId;
        private String otherInfo;
        /**
         * The seven payment fields are kept regardless of isPayment; no setter clears them when
         * isPayment changes, so a sender that must drop them has to null them itself.
         */
        private String paymentAddress;
        private String paymentBankAccount;
        private String paymentCompanyName;
        private String paymentInvoiceSent;
        private String paymentOpenBank;
        private String paymentTaxpayerNo;
        private String paymentTel;
        private String poNo;
        private String reportCopyCopies;
        /**
         * The report fields are free strings; any limit to the allowed labels has to be enforced
         * by the code that fills them, because the setters accept anything, including null.
         */
        private String reportDelivered;
        private String reportFormat;
        private String reportLanguage;
        private String reportTitle;
        private String reportType;
        /**
         * The sample fields sit on the form with one value each, while testFormMoreMaterialList
         * holds any number of part entries. Nothing here cross-checks the two, so sampleMaterial
         * may differ from every partOfSampleMaterial.
         */
        private String sampleMaterial;
        private String sampleModel;
        private String sampleName;
        private String sampleQuantity;
        private String sampleTreatment;
        private String serviceRequested;
        /**
         * signature and stamp are plain strings like the rest; this class does not check their
         * content or length.
         */
        private String signature;
        private String specification;
        private String stamp;
        /**
         * status and operateStatus are distinct fields; updating one leaves the other as it was.
         */
        private String status;
        private String supplier;
        /**
         * testFormId and orderId are text, so compare them with equals. An id such as "007" keeps
         * the leading zeros that a numeric type would drop.
         */
        private String testFormId;
        /**
         * Per-part test requests, following the same sharing and serialization rules as itemList.
         * A null list differs from an empty one, so loops over it need a null check.
         */
        private List<TestFormMoreMaterialListBean> testFormMoreMaterialList;
        /**
         * testFormType is just another string. The class does not switch fields or lists by it, so
         * a form of any type can carry both otherArray and otherFcmsArray at once.
         */
        private String testFormType;
        private String testItemRequirement;
        private String testItemRequirementValue;
        /**
         * titleOtherName and titleOtherAddress are stored beside reportTitle with no link to it
         * kept by this class.
         */
        private String titleOtherAddress;
        private String titleOtherName;
        /**
         * withdrawAddressType and withdrawAddressOther follow the same two-field pattern as the
         * choices above, and the class does not keep them consistent.
         */
        private String withdrawAddressOther;
        private String withdrawAddressType;

        /**
         * Every getter and setter in DataBean reads or writes exactly one field, with no default,
         * trimming or null check, so a get returns exactly what was last set, or null.
         */
        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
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

        public String getContactFoodType() {
            return contactFoodType;
        }

        public void setContactFoodType(String contactFoodType) {
            this.contactFoodType = contactFoodType;
        }

        public String getContactFoodTypeOther() {
            return contactFoodTypeOther;
        }

        public void setContactFoodTypeOther(String contactFoodTypeOther) {
            this.contactFoodTypeOther = contactFoodTypeOther;
        }

        public String getContactTemperature() {
            return contactTemperature;
        }

        public void setContactTemperature(String contactTemperature) {
            this.contactTemperature = contactTemperature;
        }

        public String getContactTemperatureOther() {
            return contactTemperatureOther;
        }

        public void setContactTemperatureOther(String contactTemperatureOther) {
            this.contactTemperatureOther = contactTemperatureOther;
        }

        public String getContactTime() {
            return contactTime;
        }

        public void setContactTime(String contactTime) {
            this.contactTime = contactTime;
        }

        public String getContactTimeOther() {
            return contactTimeOther;
        }

        public void setContactTimeOther(String contactTimeOther) {
            this.contactTimeOther = contactTimeOther;
        }

        public String getCountryOrigin() {
            return countryOrigin;
        }

        public void setCountryOrigin(String countryOrigin) {
            this.countryOrigin = countryOrigin;
        }

        public String getCountryOriginValue() {
            return countryOriginValue;
        }

        public void setCountryOriginValue(String countryOriginValue) {
            this.countryOriginValue = countryOriginValue;
        }

        public String getDefineItemRequirement() {
            return defineItemRequirement;
        }

        public void setDefineItemRequirement(String defineItemRequirement) {
            this.defineItemRequirement = defineItemRequirement;
        }

        public String getDeliveredOtherCompanyAddress() {
            return deliveredOtherCompanyAddress;
        }

        public void setDeliveredOtherCompanyAddress(String deliveredOtherCompanyAddress) {
            this.deliveredOtherCompanyAddress = deliveredOtherCompanyAddress;
        }

        public String getDeliveredOtherCompanyContact() {
            return deliveredOtherCompanyContact;
        }

        public void setDeliveredOtherCompanyContact(String deliveredOtherCompanyContact) {
            this.deliveredOtherCompanyContact = deliveredOtherCompanyContact;
        }

        public String getDeliveredOtherCompanyEmail() {
            return deliveredOtherCompanyEmail;
        }

        public void setDeliveredOtherCompanyEmail(String deliveredOtherCompanyEmail) {
            this.deliveredOtherCompanyEmail = deliveredOtherCompanyEmail;
        }

        public String getDeliveredOtherCompanyName() {
            return deliveredOtherCompanyName;
        }

        public void setDeliveredOtherCompanyName(String deliveredOtherCompanyName) {
            this.deliveredOtherCompanyName = deliveredOtherCompanyName;
        }

        public String getDeliveredOtherCompanyTel() {
            return deliveredOtherCompanyTel;
        }

        public void setDeliveredOtherCompanyTel(String deliveredOtherCompanyTel) {
            this.deliveredOtherCompanyTel = deliveredOtherCompanyTel;
        }

        public String getExportedTo() {
            return exportedTo;
        }

        public void setExportedTo(String exportedTo) {
            this.exportedTo = exportedTo;
        }

        public String getExportedToValue() {
            return exportedToValue;
        }

        public void setExportedToValue(String exportedToValue) {
            this.exportedToValue = exportedToValue;
        }

        /**
         * Returns the attachment holder itself, not a copy, so edits made through it change this
         * form.
         */
        public FileJsonBean getFileJson() {
            return fileJson;
        }

        public void setFileJson(FileJsonBean fileJson) {
            this.fileJson = fileJson;
        }

        public String getIsPayment() {
            return isPayment;
        }

        public void setIsPayment(String isPayment) {
            this.isPayment = isPayment;
        }

        /**
         * Returns the stored list itself, which may be null; a caller that wants to add to it
         * should set a new list first when it is null.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getLotNo() {
            return lotNo;
        }

        public void setLotNo(String lotNo) {
            this.lotNo = lotNo;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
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

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        public String getReportCopyCopies() {
            return reportCopyCopies;
        }

        public void setReportCopyCopies(String reportCopyCopies) {
            this.reportCopyCopies = reportCopyCopies;
        }

        public String getReportDelivered() {
            return reportDelivered;
        }

        public void setReportDelivered(String reportDelivered) {
            this.reportDelivered = reportDelivered;
        }

        public String getReportFormat() {
            return reportFormat;
        }

        public void setReportFormat(String reportFormat) {
            this.reportFormat = reportFormat;
        }

        public String getReportLanguage() {
            return reportLanguage;
        }

        public void setReportLanguage(String reportLanguage) {
            this.reportLanguage = reportLanguage;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public void setReportTitle(String reportTitle) {
            this.reportTitle = reportTitle;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getSampleMaterial() {
            return sampleMaterial;
        }

        public void setSampleMaterial(String sampleMaterial) {
            this.sampleMaterial = sampleMaterial;
        }

        public String getSampleModel() {
            return sampleModel;
        }

        public void setSampleModel(String sampleModel) {
            this.sampleModel = sampleModel;
        }

        public String getSampleName() {
            return sampleName;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public String getSampleQuantity() {
            return sampleQuantity;
        }

        public void setSampleQuantity(String sampleQuantity) {
            this.sampleQuantity = sampleQuantity;
        }

        public String getSampleTreatment() {
            return sampleTreatment;
        }

        public void setSampleTreatment(String sampleTreatment) {
            this.sampleTreatment = sampleTreatment;
        }

        public String getServiceRequested() {
            return serviceRequested;
        }

        public void setServiceRequested(String serviceRequested) {
            this.serviceRequested = serviceRequested;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getStamp() {
            return stamp;
        }

        public void setStamp(String stamp) {
            this.stamp = stamp;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getTestFormId() {
            return testFormId;
        }

        public void setTestFormId(String testFormId) {
            this.testFormId = testFormId;
        }

        /**
         * Like getItemList, this returns the live list, possibly null.
         */
        public List<TestFormMoreMaterialListBean> getTestFormMoreMaterialList() {
            return testFormMoreMaterialList;
        }

        public void setTestFormMoreMaterialList(List<TestFormMoreMaterialListBean> testFormMoreMaterialList) {
            this.testFormMoreMaterialList = testFormMoreMaterialList;
        }

        public String getTestFormType() {
            return testFormType;
        }

        public void setTestFormType(String testFormType) {
            this.testFormType = testFormType;
        }

        public String getTestItemRequirement() {
            return testItemRequirement;
        }

        public void setTestItemRequirement(String testItemRequirement) {
            this.testItemRequirement = testItemRequirement;
        }

        public String getTestItemRequirementValue() {
            return testItemRequirementValue;
        }

        public void setTestItemRequirementValue(String testItemRequirementValue) {
            this.testItemRequirementValue = testItemRequirementValue;
        }

        public String getTitleOtherAddress() {
            return titleOtherAddress;
        }

        public void setTitleOtherAddress(String titleOtherAddress) {
            this.titleOtherAddress = titleOtherAddress;
        }

        public String getTitleOtherName() {
            return titleOtherName;
        }

        public void setTitleOtherName(String titleOtherName) {
            this.titleOtherName = titleOtherName;
        }

        public String getWithdrawAddressOther() {
            return withdrawAddressOther;
        }

        public void setWithdrawAddressOther(String withdrawAddressOther) {
            this.withdrawAddressOther = withdrawAddressOther;
        }

        public String getWithdrawAddressType() {
            return withdrawAddressType;
        }

        public void setWithdrawAddressType(String withdrawAddressType) {
            this.withdrawAddressType = withdrawAddressType;
        }

        /**
         * Groups two attachment lists; each may be null or empty on its own.
         */
        public static class FileJsonBean implements Serializable {

            /**
             * The two lists hold elements of two different classes, so a List<OtherArrayBean>
             * cannot be passed to setOtherFcmsArray even though both element classes have the same
             * name and url fields; converting needs a new object per element.
             */
            private List<OtherArrayBean> otherArray;
            private List<OtherFcmsArrayBean> otherFcmsArray;

            public List<OtherArrayBean> getOtherArray() {
                return otherArray;
            }

            public void setOtherArray(List<OtherArrayBean> otherArray) {
                this.otherArray = otherArray;
            }

            public List<OtherFcmsArrayBean> getOtherFcmsArray() {
                return otherFcmsArray;
            }

            public void setOtherFcmsArray(List<OtherFcmsArrayBean> otherFcmsArray) {
                this.otherFcmsArray = otherFcmsArray;
            }

            /**
             * One attachment as a name and a url string. Neither is checked, so an entry may carry
             * a url with a null name, or the reverse.
             */
            public static class OtherArrayBean implements Serializable {

                private String name;
                private String url;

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
             * Same two fields as OtherArrayBean but a separate type. It must stay Serializable, or
             * writing out a FileJsonBean whose list holds one of these throws
             * NotSerializableException.
             */
            public static class OtherFcmsArrayBean implements Serializable {

                private String name;
                private String url;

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
         * One tested part of an FCMS sample.
         */
        public static class ItemListBean implements Serializable {

            /**
             * Holds only a location name; an entry with a null name is still accepted into the
             * list.
             */
            private String locationName;

            public String getLocationName() {
                return locationName;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
            }
        }

        /**
         * One part of the sample with what it is tested for.
         */
        public static class TestFormMoreMaterialListBean implements Serializable {

            /**
             * All seven fields are independent strings; the class does not require testItem or
             * accordingTo to be set and does not relate them to each other.
             */
            private String accordingTo;
            private String partOfSampleDesc;
            private String partOfSampleMaterial;
            private String partOfSampleModel;
            private String partOfSampleName;
            private String remark;
            private String testItem;

            public String getAccordingTo() {
                return accordingTo;
            }

            public void setAccordingTo(String accordingTo) {
                this.accordingTo = accordingTo;
            }

            public String getPartOfSampleDesc() {
                return partOfSampleDesc;
            }

            public void setPartOfSampleDesc(String partOfSampleDesc) {
                this.partOfSampleDesc = partOfSampleDesc;
            }

            public String getPartOfSampleMaterial() {
                return partOfSampleMaterial;
            }

            public void setPartOfSampleMaterial(String partOfSampleMaterial) {
                this.partOfSampleMaterial = partOfSampleMaterial;
            }

            public String getPartOfSampleModel() {
                return partOfSampleModel;
            }

            public void setPartOfSampleModel(String partOfSampleModel) {
                this.partOfSampleModel = partOfSampleModel;
            }

            public String getPartOfSampleName() {
                return partOfSampleName;
            }

            public void setPartOfSampleName(String partOfSampleName) {
                this.partOfSampleName = partOfSampleName;
            }

            /**
             * remark is kept as given, so an empty string and null stay distinct to anyone reading
             * it.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTestItem() {
                return testItem;
            }

            public void setTestItem(String testItem) {
                this.testItem = testItem;
            }
        }
    }
}
