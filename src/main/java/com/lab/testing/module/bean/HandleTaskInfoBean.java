/*
 * Holds one reply of task rows: the inherited JRetrofitBaseBean part plus a list of DataBean
 * entries. Each row joins task data (taskId, taskType, taskTypeValue, taskDesc) with the order it
 * belongs to (orderId, orderNo, orderType, formStatusDesc) and a creation time held as a String.
 * Nothing here routes, parses or validates a task; every field is returned as assigned.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * One page of pending tasks (or of today's orders).
 */
public class HandleTaskInfoBean extends JRetrofitBaseBean {

    /**
     * Null or empty when no rows were assigned, so check it before binding it to a list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * taskType says which screen handles the task; otherId is the id of the form the task is about.
     */
    public static class DataBean {

        /**
         * createTimeStr and formStatusDesc are plain Strings; nothing here converts them to a date
         * or a code, so sorting on them is textual.
         */
        private String createTimeStr;
        private String formStatusDesc;
        private String orderId;
        private String orderNo;
        private String orderType;
        /**
         * otherId can differ from orderId: the task points at its form through otherId, while
         * orderId and orderNo name the order, so pass the matching one on.
         */
        private String otherId;
        private String taskDesc;
        private String taskId;
        /**
         * taskType and taskTypeValue are both Strings. Compare taskType with equals, because no
         * set of values is defined in this class.
         */
        private String taskType;
        private String taskTypeValue;

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getFormStatusDesc() {
            return formStatusDesc;
        }

        public void setFormStatusDesc(String formStatusDesc) {
            this.formStatusDesc = formStatusDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOtherId() {
            return otherId;
        }

        public void setOtherId(String otherId) {
            this.otherId = otherId;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getTaskTypeValue() {
            return taskTypeValue;
        }

        public void setTaskTypeValue(String taskTypeValue) {
            this.taskTypeValue = taskTypeValue;
        }
    }
}
