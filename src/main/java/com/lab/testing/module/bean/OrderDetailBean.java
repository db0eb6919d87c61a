/*
 * Carries the detail of one order as a response payload. The outer class extends JRetrofitBaseBean
 * and holds a DataBean, which in turn holds plain String fields, a list of FileArrayBean name/url
 * pairs and one ServiceInfoBean. Every class in that chain implements Serializable, so a whole
 * order detail, including its list entries and service info, can go through Java serialization as
 * one object graph. Accessors only read or write their own field; no method computes a value or
 * touches another field.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes data only because DataBean is Serializable too; if any nested class in
 * the chain dropped that interface, writing a populated instance would throw
 * NotSerializableException.
 */
public class OrderDetailBean extends JRetrofitBaseBean implements Serializable {
    /**
     * Null until setData runs, so getData().getOrderId() throws NullPointerException on an empty
     * bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, so the runtime derives one from the class structure; adding,
     * removing or retyping a field changes it, and objects serialized before that change then fail
     * to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable{

        /**
         * Identity and timing fields are all Strings and the times are never parsed, so ordering
         * by submitTime or createTime requires the caller to parse them.
         */
        private String orderId;
        private String orderNo;
        private String orderType;
        private String orderTypeValue;
        private String orderDesc;
        private String status;
        private String submitTime;
        private String receiveOrderTime;
        private String sendOrderTime;
        private String createCustomerId;
        private String createTime;
        private String updateTime;
        /**
         * flowStatus, flowDesc and flowStatusValue are independent: setting the status does not
         * refresh the description or value, so a caller who updates one must set the others
         * itself.
         */
        private String flowStatus;
        private String flowDesc;
        private String flowStatusValue;
        private String operateStatus;
        /**
         * The only collection in the payload; it stays null until set, and getFileArray hands back
         * this same list object.
         */
        private List<FileArrayBean> fileArray;
        /**
         * Form, quotation and report ids of several kinds are held side by side, and none is
         * derived from another, so an order may carry any mix of them set or null.
         */
        private String inspectFormId;
        private String inspectQuotationId;
        private String formId;
        private String quotationId;
        private String reportId;
        /**
         * Each document kind has its own operate-status field, written through its own setter and
         * never cross-checked against the others.
         */
        private String quotationOperateStatus;
        private String reportOperateStatus;
        /**
         * Paths are kept exactly as given; nothing here joins them with a base address or checks
         * that they resolve.
         */
        private String applyFormPath;
        private String quotationPath;
        private String reportPath;
        private String inspectOperateStatus;
        private String inspectQuotationOperateStatus;
        private String formType;
        /**
         * Fee values are text, and unpaidFee is stored on its own rather than computed, so with
         * totalFee "100", paidFee "40" and unpaidFee never set, getUnpaidFee returns null, not
         * "60".
         */
        private String totalFee;
        private String paidFee;
        private String unpaidFee;
        private String inspecteFee;
        /**
         * beforeOperator and the three belong fields are stored as text with no lookup and are
         * only read back through their getters.
         */
        private String beforeOperator;
        private String belongServer;
        private String belongInspector;
        private String belongField;
        /**
         * The test ids and operate status have their own setters and are separate from the inspect
         * fields above.
         */
        private String testQuotationId;
        private String testFormId;
        private String testQuotationOperateStatus;
        private String actuallyPaidFee;
        /**
         * Three description strings, none of them built from the status fields.
         */
        private String formStatusDesc;
        private String orderUserDesc;
        private String taskDesc;
        /**
         * specialFlowStatus is separate from flowStatus and is not consulted when flowStatus is
         * set.
         */
        private String specialFlowStatus;
        private String certificate;
        /**
         * A String, not a boolean, so any check must compare text and handle null.
         */
        private String isPaidFee;
        private String payType;
        private String expressNumber;
        /**
         * A ServiceInfoBean object rather than text; it stays null until setServiceInfoJson runs.
         */
        private ServiceInfoBean serviceInfoJson;

        public void setActuallyPaidFee(String actuallyPaidFee) {
            this.actuallyPaidFee = actuallyPaidFee;
        }

        public String getActuallyPaidFee() {
            return actuallyPaidFee;
        }

        public String getFormId() {
            return formId;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        public String getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(String quotationId) {
            this.quotationId = quotationId;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getQuotationOperateStatus() {
            return quotationOperateStatus;
        }

        public void setQuotationOperateStatus(String quotationOperateStatus) {
            this.quotationOperateStatus = quotationOperateStatus;
        }

        public String getReportOperateStatus() {
            return reportOperateStatus;
        }

        public void setReportOperateStatus(String reportOperateStatus) {
            this.reportOperateStatus = reportOperateStatus;
        }

        /**
         * Returns the field itself with no copy, so adding to or clearing the returned list
         * changes this bean; null comes back when nothing was set.
         */
        public List<FileArrayBean> getFileArray() {
            return fileArray;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getFileArray.
         */
        public void setFileArray(List<FileArrayBean> fileArray) {
            this.fileArray = fileArray;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getInspectFormId() {
            return inspectFormId;
        }

        public void setInspectFormId(String inspectFormId) {
            this.inspectFormId = inspectFormId;
        }

        public String getInspectQuotationId() {
            return inspectQuotationId;
        }

        public void setInspectQuotationId(String inspectQuotationId) {
            this.inspectQuotationId = inspectQuotationId;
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

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeValue() {
            return orderTypeValue;
        }

        public void setOrderTypeValue(String orderTypeValue) {
            this.orderTypeValue = orderTypeValue;
        }

        public String getFlowDesc() {
            return flowDesc;
        }

        public void setFlowDesc(String flowDesc) {
            this.flowDesc = flowDesc;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getFlowStatusValue() {
            return flowStatusValue;
        }

        public void setFlowStatusValue(String flowStatusValue) {
            this.flowStatusValue = flowStatusValue;
        }

        public String getApplyFormPath() {
            return applyFormPath;
        }

        public void setApplyFormPath(String applyFormPath) {
            this.applyFormPath = applyFormPath;
        }

        public String getQuotationPath() {
            return quotationPath;
        }

        public void setQuotationPath(String quotationPath) {
            this.quotationPath = quotationPath;
        }

        public String getReportPath() {
            return reportPath;
        }

        public void setReportPath(String reportPath) {
            this.reportPath = reportPath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInspectOperateStatus() {
            return inspectOperateStatus;
        }

        public void setInspectOperateStatus(String inspectOperateStatus) {
            this.inspectOperateStatus = inspectOperateStatus;
        }

        public String getInspectQuotationOperateStatus() {
            return inspectQuotationOperateStatus;
        }

        public void setInspectQuotationOperateStatus(String inspectQuotationOperateStatus) {
            this.inspectQuotationOperateStatus = inspectQuotationOperateStatus;
        }

        public String getFormType() {
            return formType;
        }

        public void setFormType(String formType) {
            this.formType = formType;
        }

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
            return unpaidFee;
        }

        public void setUnpaidFee(String unpaidFee) {
            this.unpaidFee = unpaidFee;
        }

        public String getInspecteFee() {
            return inspecteFee;
        }

        public void setInspecteFee(String inspecteFee) {
            this.inspecteFee = inspecteFee;
        }

        public String getBeforeOperator() {
            return beforeOperator;
        }

        public void setBeforeOperator(String beforeOperator) {
            this.beforeOperator = beforeOperator;
        }

        public String getBelongServer() {
            return belongServer;
        }

        public void setBelongServer(String belongServer) {
            this.belongServer = belongServer;
        }

        public String getBelongInspector() {
            return belongInspector;
        }

        public void setBelongInspector(String belongInspector) {
            this.belongInspector = belongInspector;
        }

        public String getBelongField() {
            return belongField;
        }

        public void setBelongField(String belongField) {
            this.belongField = belongField;
        }

        public String getTestFormId() {
            return testFormId;
        }

        public void setTestFormId(String testFormId) {
            this.testFormId = testFormId;
        }

        public String getTestQuotationId() {
            return testQuotationId;
        }

        public void setTestQuotationId(String testQuotationId) {
            this.testQuotationId = testQuotationId;
        }

        public String getTestQuotationOperateStatus() {
            return testQuotationOperateStatus;
        }

        public void setTestQuotationOperateStatus(String testQuotationOperateStatus) {
            this.testQuotationOperateStatus = testQuotationOperateStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateCustomerId() {
            return createCustomerId;
        }

        public void setCreateCustomerId(String createCustomerId) {
            this.createCustomerId = createCustomerId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSendOrderTime() {
            return sendOrderTime;
        }

        public void setSendOrderTime(String sendOrderTime) {
            this.sendOrderTime = sendOrderTime;
        }

        public String getReceiveOrderTime() {
            return receiveOrderTime;
        }

        public void setReceiveOrderTime(String receiveOrderTime) {
            this.receiveOrderTime = receiveOrderTime;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getFormStatusDesc() {
            return formStatusDesc;
        }

        public void setFormStatusDesc(String formStatusDesc) {
            this.formStatusDesc = formStatusDesc;
        }

        public String getOrderUserDesc() {
            return orderUserDesc;
        }

        public void setOrderUserDesc(String orderUserDesc) {
            this.orderUserDesc = orderUserDesc;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getSpecialFlowStatus() {
            return specialFlowStatus;
        }

        public void setSpecialFlowStatus(String specialFlowStatus) {
            this.specialFlowStatus = specialFlowStatus;
        }

        /**
         * Static nested and Serializable, so each list entry is written along with the order; it
         * holds a name and a url and nothing else.
         */
        public static class FileArrayBean implements Serializable {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the url text unchanged; nothing resolves or checks it.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        /**
         * Returns the raw text, so callers deciding paid versus unpaid must interpret it
         * themselves, with null meaning it was never set.
         */
        public String getIsPaidFee() {
            return isPaidFee;
        }

        public void setIsPaidFee(String isPaidFee) {
            this.isPaidFee = isPaidFee;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        /**
         * May return null, so check it before reading user fields from it.
         */
        public ServiceInfoBean getServiceInfoJson() {
            return serviceInfoJson;
        }

        public void setServiceInfoJson(ServiceInfoBean serviceInfoJson) {
            this.serviceInfoJson = serviceInfoJson;
        }

        /**
         * Serializable holder of userName, userId and portraitUri, all Strings, reached only
         * through getServiceInfoJson.
         */
        public static class ServiceInfoBean implements Serializable {

            private String userName;
            private String userId;
            private String portraitUri;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Returns the stored text unchanged; it is not parsed into a URI object.
             */
            public String getPortraitUri() {
                return portraitUri;
            }

            public void setPortraitUri(String portraitUri) {
                this.portraitUri = portraitUri;
            }
        }
    }
}
