/*
 * Holds an inspection form as plain data: InspectFormBean wraps one DataBean, which carries the
 * form's scalar values, lists of products and inspection items, and a FileJsonBean that groups
 * file entries by kind. Each field is reached through a getter that returns it and a setter that
 * stores the argument as given, with no validation, conversion or derived values. Readers walk the
 * tree top-down, from getData() through the nested getters, and must expect null wherever nothing
 * was set. Every nested type is a static class implementing Serializable, and no static state is
 * shared between instances.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes fields inherited from JRetrofitBaseBean only if that class is itself
 * Serializable; otherwise those fields are rebuilt through its no-argument constructor on read. No
 * serialVersionUID is declared here or in any nested type, so the runtime derives one from each
 * class's shape. Adding, removing or retyping a field therefore makes previously serialized
 * instances fail to deserialize with InvalidClassException.
 */
public class InspectFormBean extends JRetrofitBaseBean implements Serializable {

    /**
     * Starts as null, so getData() on a bean that was never filled returns null, and every caller
     * must check it before reaching into DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference itself, so later changes made through that DataBean show up here;
     * passing null clears the whole payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * As a static nested class, DataBean keeps no reference to an enclosing InspectFormBean, so it
     * can be built, stored or serialized on its own. Nearly every field is a String, including
     * fees, counts, dates and coordinates. Any arithmetic or comparison needs the caller to parse
     * the text and to cope with null or non-numeric values.
     */
    public static class DataBean implements Serializable {

        /**
         * Unlike the other fields, this name starts with a capital letter; its accessors are
         * getUnpaidFee and setUnpaidFee. The value is kept as text and is not computed from
         * totalFee and paidFee. With totalFee "100" and paidFee "40", this field still holds
         * whatever was last set, not "60".
         */
        private String UnpaidFee;//未支付费用
        /**
         * Latitude and longitude are strings. To use them as numbers a caller must parse them, and
         * Double.parseDouble throws NullPointerException on null and NumberFormatException on an
         * empty or non-numeric string.
         */
        private String addressLatitude;//地址纬度
        private String addressLongitude;//地址经度
        private String approvalSampleGet;//实验室是否获取认证的样品
        /**
         * aqlLevel and aqlLevelValue are separate fields with separate accessors. Setting one
         * never updates the other, so code that shows or sends both must set both.
         */
        private String aqlLevel;//AQL合格质量水平
        private String aqlLevelValue;//AQL合格质量水平
        /**
         * The same unlinked pairing holds for aqlSamplingLevel and aqlSamplingLevelValue.
         */
        private String aqlSamplingLevel;//AQL抽样水平
        private String aqlSamplingLevelValue;//AQL抽样水平
        private String companyAddress;//公司地址
        private String companyContact;//联系人
        private String companyEmail;//邮箱
        private String companyLicenseNo;//营业执照
        private String companyName;//公司名称
        private String companyTel;//手机号码
        private String contactAndTel;//管理人联系方式和电话
        /**
         * correctiveSentType and correctiveSentValue are stored independently; nothing here checks
         * that a value fits its type.
         */
        private String correctiveSentType;//改正报告版本数量
        private String correctiveSentValue;//改正报告版本数量
        private String countryOfDestination;//目的国家
        private String countryOfOrigin;//原产国
        /**
         * Kept as free text, so no date format is enforced here; parsing or comparing dates is
         * left to callers.
         */
        private String date;//申请日期
        private String examineNum;//需要审核中文版报告本数
        /**
         * Null until setFileJson is called; the file lists live one level further down, inside
         * FileJsonBean.
         */
        private FileJsonBean fileJson;
        private String fobValue;//以FOB价计算的每个集装箱货物值
        private String importerAddress;//进口商地址
        private String importerContact;//进口商联系人
        private String importerEmail;//进口商邮箱
        private String importerLicenseNo;//进口商营业执照
        private String importerName;//进口商名字
        private String importerTel;//进口商电话
        private String infoAttached;//样品使用完毕后发送退货的联系信息
        private String inspectAppearance;//检验外观范围
        private String inspectColor;//检验颜色范围
        private String inspectDate;//检验日期
        private String inspectFormId;//检验单Id
        private String inspectFormPath;//Excel存储路径
        private String inspectFunction;//检验功能范围
        /**
         * Holds the list reference passed to the setter. Null and an empty list are distinct
         * states, and the bean never replaces null with an empty list.
         */
        private List<InspectItemArrayBean> inspectItemArray;//检验项目
        private String inspectMarking;//检验标记范围
        private String inspectOther;//检验其他
        private String inspectPackages;//检验包装范围
        private String inspectPlace;//检验所在地
        private String inspectPlaceDetail;//检验所在地详情
        private String inspectQuantity;//检验数量范围
        private String inspectReportLanguage;//检验报告语言
        private String inspectSealing;//检验封存
        private String inspectSize;//检验尺寸范围
        /**
         * inspectStandard and inspectStandardValue follow the same pattern as the AQL pairs: two
         * unlinked strings.
         */
        private String inspectStandard;//检验标准
        private String inspectStandardValue;//检验标准
        private String inspectWeight;//检验重量范围
        private String invoiceDate;//发票日期
        private String invoiceNo;//发票号码
        private String isPayment;//是否需要进行付款
        private String isTestReport;//提供测试报告
        private String methodOfShipment;//装运方式
        /**
         * A primitive int, so it reads 0 until set and can never be null, which means an unset
         * value cannot be told apart from an explicit zero. It is unrelated to the String field
         * oprateNum below: setOperateNum(3) leaves getOprateNum() returning null.
         */
        private int operateNum;//操作数量
        private String operateStatus;//操作状态
        private String oprateNum;//操作数量
        private String orderDesc;//订单标题
        private String orderId;//订单Id
        private String orderNo;//订单号
        /**
         * paidFee, totalFee and UnpaidFee are three unlinked strings; updating one never
         * recalculates the others.
         */
        private String paidFee;//已支付费用
        private String paymentAddress;//地址
        private String paymentBankAccount;//银行账号
        private String paymentCompanyName;//公司名称
        private String paymentInvoiceSent;//发票发送
        private String paymentOpenBank;//开户行
        private String paymentTaxpayerNo;//纳税人号码
        private String paymentTel;//电话号码
        private String poNo;//采购单号
        private String portOfArrive;//有效目的港口
        private String portOfLoading;//有效起运港口
        /**
         * Product rows for the form. As with inspectItemArray, the setter keeps the caller's list
         * and the getter hands that same list back.
         */
        private List<ProductListBean> productList;
        private String productMethod;//产品工作装置或方法 （电器类产品必须填写）
        private String reportCopyCopies;//复印件本数
        /**
         * reportSentType and reportSentValue are set separately; changing the type neither clears
         * nor checks the value.
         */
        private String reportSentType;//发送报告的方式
        private String reportSentValue;//发送报告方式的值
        private String reportType;//选用评估和测试报告
        private String samplePreparation;//样品制备
        private String sampleUse;//样品使用
        private String serviceRequested;//客户要求所提供的服务
        private String shipmentDate;//运输日期
        private String signature;//客户签名
        /**
         * siteContact and siteTel carry the same label but are two separate fields, each with its
         * own accessors.
         */
        private String siteContact;//联络人电话和现场联系
        private String siteTel;//联络人电话和现场联系
        private String specialRemark;//样品是否需要在使用后保留一段时间
        private String stamp;//客户戳记
        private String status;//状态
        private String supplier;//联系信息的供应商
        /**
         * testReportId and testReportPath are scalar fields on DataBean, separate from the file
         * entries in fileJson's testReportArray and testReportInArray. The bean keeps no link
         * between them.
         */
        private String testReportId;//测试报告Id
        private String testReportPath;//测试报告地址
        private String testReportUpType;//实验报告
        private String totalFee;//费用合计
        private String withdrawAddressOther;//其他提取样品地址
        private String withdrawAddressType;//提取样品的地址

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean's content directly.
         */
        public List<InspectItemArrayBean> getInspectItemArray() {
            return inspectItemArray;
        }

        /**
         * Keeps the argument as is, so a caller that later mutates its own list also changes what
         * this bean returns.
         */
        public void setInspectItemArray(List<InspectItemArrayBean> inspectItemArray) {
            this.inspectItemArray = inspectItemArray;
        }

        public FileJsonBean getFileJson() {
            return fileJson;
        }

        /**
         * Replaces the whole file grouping at once; passing null drops every file list along with
         * it.
         */
        public void setFileJson(FileJsonBean fileJson) {
            this.fileJson = fileJson;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Stores the caller's list reference; a null argument leaves getProductList() returning
         * null rather than an empty list.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * This id is stored independently of the inspectFormId on each ProductListBean; nothing
         * here keeps the two in step.
         */
        public String getInspectFormId() {
            return inspectFormId;
        }

        public void setInspectFormId(String inspectFormId) {
            this.inspectFormId = inspectFormId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Returned exactly as stored text; the bean does no numeric or currency formatting.
         */
        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getPaidFee() {
            return paidFee;
        }

        public void setPaidFee(String paidFee) {
            this.paidFee = paidFee;
        }

        public String getUnpaidFee() {
            return UnpaidFee;
        }

        /**
         * Assigns without `this.` because the parameter unpaidFee differs from the field UnpaidFee
         * only in the case of its first letter, so the parameter does not shadow the field.
         */
        public void setUnpaidFee(String unpaidFee) {
            UnpaidFee = unpaidFee;
        }

        public String getCompanyContact() {
            return companyContact;
        }

        public void setCompanyContact(String companyContact) {
            this.companyContact = companyContact;
        }

        public String getCompanyLicenseNo() {
            return companyLicenseNo;
        }

        public void setCompanyLicenseNo(String companyLicenseNo) {
            this.companyLicenseNo = companyLicenseNo;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public String getImporterName() {
            return importerName;
        }

        public void setImporterName(String importerName) {
            this.importerName = importerName;
        }

        public String getImporterAddress() {
            return importerAddress;
        }

        public void setImporterAddress(String importerAddress) {
            this.importerAddress = importerAddress;
        }

        public String getImporterContact() {
            return importerContact;
        }

        public void setImporterContact(String importerContact) {
            this.importerContact = importerContact;
        }

        public String getImporterLicenseNo() {
            return importerLicenseNo;
        }

        public void setImporterLicenseNo(String importerLicenseNo) {
            this.importerLicenseNo = importerLicenseNo;
        }

        public String getImporterTel() {
            return importerTel;
        }

        public void setImporterTel(String importerTel) {
            this.importerTel = importerTel;
        }

        public String getImporterEmail() {
            return importerEmail;
        }

        public void setImporterEmail(String importerEmail) {
            this.importerEmail = importerEmail;
        }

        public String getExamineNum() {
            return examineNum;
        }

        public void setExamineNum(String examineNum) {
            this.examineNum = examineNum;
        }

        public String getReportSentType() {
            return reportSentType;
        }

        public void setReportSentType(String reportSentType) {
            this.reportSentType = reportSentType;
        }

        public String getReportSentValue() {
            return reportSentValue;
        }

        public void setReportSentValue(String reportSentValue) {
            this.reportSentValue = reportSentValue;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getReportCopyCopies() {
            return reportCopyCopies;
        }

        public void setReportCopyCopies(String reportCopyCopies) {
            this.reportCopyCopies = reportCopyCopies;
        }

        public String getCorrectiveSentType() {
            return correctiveSentType;
        }

        public void setCorrectiveSentType(String correctiveSentType) {
            this.correctiveSentType = correctiveSentType;
        }

        public String getCorrectiveSentValue() {
            return correctiveSentValue;
        }

        public void setCorrectiveSentValue(String correctiveSentValue) {
            this.correctiveSentValue = correctiveSentValue;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        /**
         * isTestReport is a String, not a boolean, so a caller checking it must compare text and
         * treat null as a separate case.
         */
        public String getIsTestReport() {
            return isTestReport;
        }

        public void setIsTestReport(String isTestReport) {
            this.isTestReport = isTestReport;
        }

        public String getTestReportId() {
            return testReportId;
        }

        public void setTestReportId(String testReportId) {
            this.testReportId = testReportId;
        }

        public String getTestReportPath() {
            return testReportPath;
        }

        public void setTestReportPath(String testReportPath) {
            this.testReportPath = testReportPath;
        }

        public String getApprovalSampleGet() {
            return approvalSampleGet;
        }

        public void setApprovalSampleGet(String approvalSampleGet) {
            this.approvalSampleGet = approvalSampleGet;
        }

        public String getSampleUse() {
            return sampleUse;
        }

        public void setSampleUse(String sampleUse) {
            this.sampleUse = sampleUse;
        }

        public String getInspectReportLanguage() {
            return inspectReportLanguage;
        }

        public void setInspectReportLanguage(String inspectReportLanguage) {
            this.inspectReportLanguage = inspectReportLanguage;
        }

        public String getSamplePreparation() {
            return samplePreparation;
        }

        public void setSamplePreparation(String samplePreparation) {
            this.samplePreparation = samplePreparation;
        }

        public String getWithdrawAddressType() {
            return withdrawAddressType;
        }

        public void setWithdrawAddressType(String withdrawAddressType) {
            this.withdrawAddressType = withdrawAddressType;
        }

        public String getWithdrawAddressOther() {
            return withdrawAddressOther;
        }

        public void setWithdrawAddressOther(String withdrawAddressOther) {
            this.withdrawAddressOther = withdrawAddressOther;
        }

        /**
         * inspectDate, like date, shipmentDate and invoiceDate, is free text with no format
         * enforced here.
         */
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

        public String getShipmentDate() {
            return shipmentDate;
        }

        public void setShipmentDate(String shipmentDate) {
            this.shipmentDate = shipmentDate;
        }

        public String getMethodOfShipment() {
            return methodOfShipment;
        }

        public void setMethodOfShipment(String methodOfShipment) {
            this.methodOfShipment = methodOfShipment;
        }

        public String getPortOfLoading() {
            return portOfLoading;
        }

        public void setPortOfLoading(String portOfLoading) {
            this.portOfLoading = portOfLoading;
        }

        public String getPortOfArrive() {
            return portOfArrive;
        }

        public void setPortOfArrive(String portOfArrive) {
            this.portOfArrive = portOfArrive;
        }

        public String getContactAndTel() {
            return contactAndTel;
        }

        public void setContactAndTel(String contactAndTel) {
            this.contactAndTel = contactAndTel;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        /**
         * fobValue is kept as text, so computing with it requires parsing, which fails on null or
         * non-numeric content.
         */
        public String getFobValue() {
            return fobValue;
        }

        public void setFobValue(String fobValue) {
            this.fobValue = fobValue;
        }

        public String getCountryOfOrigin() {
            return countryOfOrigin;
        }

        public void setCountryOfOrigin(String countryOfOrigin) {
            this.countryOfOrigin = countryOfOrigin;
        }

        public String getProductMethod() {
            return productMethod;
        }

        public void setProductMethod(String productMethod) {
            this.productMethod = productMethod;
        }

        public String getServiceRequested() {
            return serviceRequested;
        }

        public void setServiceRequested(String serviceRequested) {
            this.serviceRequested = serviceRequested;
        }

        public String getInspectStandard() {
            return inspectStandard;
        }

        public void setInspectStandard(String inspectStandard) {
            this.inspectStandard = inspectStandard;
        }

        public String getAqlSamplingLevel() {
            return aqlSamplingLevel;
        }

        public void setAqlSamplingLevel(String aqlSamplingLevel) {
            this.aqlSamplingLevel = aqlSamplingLevel;
        }

        public String getAqlLevel() {
            return aqlLevel;
        }

        public void setAqlLevel(String aqlLevel) {
            this.aqlLevel = aqlLevel;
        }

        public String getInspectQuantity() {
            return inspectQuantity;
        }

        public void setInspectQuantity(String inspectQuantity) {
            this.inspectQuantity = inspectQuantity;
        }

        public String getInspectPackages() {
            return inspectPackages;
        }

        public void setInspectPackages(String inspectPackages) {
            this.inspectPackages = inspectPackages;
        }

        public String getInspectMarking() {
            return inspectMarking;
        }

        public void setInspectMarking(String inspectMarking) {
            this.inspectMarking = inspectMarking;
        }

        public String getInspectAppearance() {
            return inspectAppearance;
        }

        public void setInspectAppearance(String inspectAppearance) {
            this.inspectAppearance = inspectAppearance;
        }

        public String getInspectColor() {
            return inspectColor;
        }

        public void setInspectColor(String inspectColor) {
            this.inspectColor = inspectColor;
        }

        public String getInspectWeight() {
            return inspectWeight;
        }

        public void setInspectWeight(String inspectWeight) {
            this.inspectWeight = inspectWeight;
        }

        public String getInspectSize() {
            return inspectSize;
        }

        public void setInspectSize(String inspectSize) {
            this.inspectSize = inspectSize;
        }

        public String getInspectFunction() {
            return inspectFunction;
        }

        public void setInspectFunction(String inspectFunction) {
            this.inspectFunction = inspectFunction;
        }

        public String getInspectSealing() {
            return inspectSealing;
        }

        public void setInspectSealing(String inspectSealing) {
            this.inspectSealing = inspectSealing;
        }

        public String getInspectOther() {
            return inspectOther;
        }

        public void setInspectOther(String inspectOther) {
            this.inspectOther = inspectOther;
        }

        public String getSpecialRemark() {
            return specialRemark;
        }

        public void setSpecialRemark(String specialRemark) {
            this.specialRemark = specialRemark;
        }

        public String getInfoAttached() {
            return infoAttached;
        }

        public void setInfoAttached(String infoAttached) {
            this.infoAttached = infoAttached;
        }

        public String getPaymentCompanyName() {
            return paymentCompanyName;
        }

        public void setPaymentCompanyName(String paymentCompanyName) {
            this.paymentCompanyName = paymentCompanyName;
        }

        public String getPaymentTaxpayerNo() {
            return paymentTaxpayerNo;
        }

        public void setPaymentTaxpayerNo(String paymentTaxpayerNo) {
            this.paymentTaxpayerNo = paymentTaxpayerNo;
        }

        public String getPaymentAddress() {
            return paymentAddress;
        }

        public void setPaymentAddress(String paymentAddress) {
            this.paymentAddress = paymentAddress;
        }

        public String getPaymentTel() {
            return paymentTel;
        }

        public void setPaymentTel(String paymentTel) {
            this.paymentTel = paymentTel;
        }

        public String getPaymentOpenBank() {
            return paymentOpenBank;
        }

        public void setPaymentOpenBank(String paymentOpenBank) {
            this.paymentOpenBank = paymentOpenBank;
        }

        public String getPaymentBankAccount() {
            return paymentBankAccount;
        }

        public void setPaymentBankAccount(String paymentBankAccount) {
            this.paymentBankAccount = paymentBankAccount;
        }

        public String getPaymentInvoiceSent() {
            return paymentInvoiceSent;
        }

        public void setPaymentInvoiceSent(String paymentInvoiceSent) {
            this.paymentInvoiceSent = paymentInvoiceSent;
        }

        /**
         * The stamp and signature values are plain strings; the bean does not inspect or transform
         * their content.
         */
        public String getStamp() {
            return stamp;
        }

        public void setStamp(String stamp) {
            this.stamp = stamp;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Returns the same free-text date that setDate stored, unparsed.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * status and operateStatus are separate strings; changing one leaves the other as it was.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        /**
         * Returns the String oprateNum, which is distinct from the int returned by getOperateNum.
         * The two can hold different values at the same time.
         */
        public String getOprateNum() {
            return oprateNum;
        }

        public void setOprateNum(String oprateNum) {
            this.oprateNum = oprateNum;
        }

        /**
         * Returned as stored text; the bean does not check that the path exists or points to a
         * file.
         */
        public String getInspectFormPath() {
            return inspectFormPath;
        }

        public void setInspectFormPath(String inspectFormPath) {
            this.inspectFormPath = inspectFormPath;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        /**
         * Both coordinate getters return raw strings. Because the two are set separately, a caller
         * pairing them must check each one for null.
         */
        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        /**
         * Returns a primitive, so unlike the other getters it never yields null; an unset value
         * reads as 0.
         */
        public int getOperateNum() {
            return operateNum;
        }

        public void setOperateNum(int operateNum) {
            this.operateNum = operateNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        /**
         * isPayment is also text; no boolean parsing happens here.
         */
        public String getIsPayment() {
            return isPayment;
        }

        public void setIsPayment(String isPayment) {
            this.isPayment = isPayment;
        }

        public String getInspectStandardValue() {
            return inspectStandardValue;
        }

        public void setInspectStandardValue(String inspectStandardValue) {
            this.inspectStandardValue = inspectStandardValue;
        }

        public String getAqlSamplingLevelValue() {
            return aqlSamplingLevelValue;
        }

        public void setAqlSamplingLevelValue(String aqlSamplingLevelValue) {
            this.aqlSamplingLevelValue = aqlSamplingLevelValue;
        }

        public String getAqlLevelValue() {
            return aqlLevelValue;
        }

        public void setAqlLevelValue(String aqlLevelValue) {
            this.aqlLevelValue = aqlLevelValue;
        }

        public String getCountryOfDestination() {
            return countryOfDestination;
        }

        public void setCountryOfDestination(String countryOfDestination) {
            this.countryOfDestination = countryOfDestination;
        }

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        /**
         * Returned as stored; the bean places no restriction on which values testReportUpType may
         * hold.
         */
        public String getTestReportUpType() {
            return testReportUpType;
        }

        public void setTestReportUpType(String testReportUpType) {
            this.testReportUpType = testReportUpType;
        }

        /**
         * Static nested row type for productList. Its inspectFormId is its own copy and is not
         * checked against DataBean's inspectFormId. quantity is a String, so summing rows needs
         * parsing: for example, "2" and "3" give 5 only after Integer.parseInt is applied to each.
         */
        public static class ProductListBean implements Serializable {

            private String brand;
            private String hsCode;
            private String inspectFormId;
            private String judgeValue;
            private String manufacturer;
            private String model;
            private String productId;
            private String productName;
            private String quantity;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getHsCode() {
                return hsCode;
            }

            public void setHsCode(String hsCode) {
                this.hsCode = hsCode;
            }

            /**
             * Set per row. The setter checks nothing, so rows in one list may carry different
             * values here.
             */
            public String getInspectFormId() {
                return inspectFormId;
            }

            public void setInspectFormId(String inspectFormId) {
                this.inspectFormId = inspectFormId;
            }

            public String getJudgeValue() {
                return judgeValue;
            }

            public void setJudgeValue(String judgeValue) {
                this.judgeValue = judgeValue;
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

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * Quantity comes back as stored text and is null if it was never set.
             */
            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }

        /**
         * Groups the form's file entries into four lists and one single productJson entry, and
         * each of these may be null independently of the others. The element types are separate
         * classes even where their fields match, so a list of one kind cannot hold entries of
         * another.
         */
        public static class FileJsonBean implements Serializable {

            private List<AttchedBean> attachedArray;
            private List<PackingInvoiceArrayBean> packingInvoiceArray;
            private ProductFileBean productJson;
            private List<TestReportBean> testReportArray;
            private List<TestReportInBean> testReportInArray;

            /**
             * Returns the live list, so edits made through it change this FileJsonBean.
             */
            public List<AttchedBean> getAttachedArray() {
                return attachedArray;
            }

            public void setAttachedArray(List<AttchedBean> attachedArray) {
                this.attachedArray = attachedArray;
            }

            public List<PackingInvoiceArrayBean> getPackingInvoiceArray() {
                return packingInvoiceArray;
            }

            public void setPackingInvoiceArray(List<PackingInvoiceArrayBean> packingInvoiceArray) {
                this.packingInvoiceArray = packingInvoiceArray;
            }

            public List<TestReportBean> getTestReportArray() {
                return testReportArray;
            }

            public void setTestReportArray(List<TestReportBean> testReportArray) {
                this.testReportArray = testReportArray;
            }

            public List<TestReportInBean> getTestReportInArray() {
                return testReportInArray;
            }

            public void setTestReportInArray(List<TestReportInBean> testReportInArray) {
                this.testReportInArray = testReportInArray;
            }

            /**
             * Unlike the other members, productJson is a single entry rather than a list, so a
             * FileJsonBean holds at most one.
             */
            public ProductFileBean getProductJson() {
                return productJson;
            }

            public void setProductJson(ProductFileBean productJson) {
                this.productJson = productJson;
            }

            /**
             * Holds a file's name, fileId and url as strings, with no check that the url is well
             * formed or that fileId is present.
             */
            public static class ProductFileBean implements Serializable{

                private String name;
                private String fileId;
                private String url;


                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns the url exactly as set; no resolution against a base address happens
                 * here.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

            }

            /**
             * Has the same name, fileId and url fields as the other file entries, plus an orderId.
             * That orderId is set per entry and is not tied to DataBean's orderId.
             */
            public static class TestReportInBean implements Serializable{

                private String name;
                private String orderId;
                private String fileId;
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

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                /**
                 * Returns the entry's own orderId, which may be null even when the enclosing form
                 * has one.
                 */
                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }
            }

            /**
             * Has the same three fields as ProductFileBean. Turning one into the other means
             * copying name, fileId and url field by field, since the two classes share no
             * superclass other than Object.
             */
            public static class TestReportBean implements Serializable{

                private String name;
                private String fileId;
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

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

            }

            /**
             * Element type of packingInvoiceArray, again with only name, fileId and url.
             */
            public static class PackingInvoiceArrayBean implements Serializable{

                private String name;
                private String fileId;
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

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }
            }

            /**
             * Element type of attachedArray, with the same name, fileId and url fields; the class
             * itself requires none of them.
             */
            public static class AttchedBean implements Serializable{

                private String name;
                private String fileId;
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

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }
            }
        }

        /**
         * Static nested element type for inspectItemArray. button, checkbox and readOnly are
         * strings rather than booleans. A screen deciding whether an item is checked or editable
         * must compare their text and handle null when the field was absent.
         */
        public static class InspectItemArrayBean implements Serializable {

            private String button;
            private String checkbox;
            private String inspectRequirement;
            /**
             * itemId is plain text; the bean does not stop two items in one list from sharing an
             * id.
             */
            private String itemId;
            private String itemName;
            private String readOnly;

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getCheckbox() {
                return checkbox;
            }

            public void setCheckbox(String checkbox) {
                this.checkbox = checkbox;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            /**
             * inspectRequirement is returned exactly as stored, with no trimming or defaulting.
             */
            public String getInspectRequirement() {
                return inspectRequirement;
            }

            public void setInspectRequirement(String inspectRequirement) {
                this.inspectRequirement = inspectRequirement;
            }

            /**
             * Returns the raw readOnly string. The bean itself never blocks setters based on it,
             * so every field stays writable whatever this value is.
             */
            public String getReadOnly() {
                return readOnly;
            }

            public void setReadOnly(String readOnly) {
                this.readOnly = readOnly;
            }
        }
    }
}
