/*
 * Holds two shapes of the same operation-log data. SaveOperationLogBean groups one user id and a
 * device type with a list of LogData entries, each a button code and a date string. LogDatasBean
 * is the LiteOrm-mapped form, stored as one row per entry in table SaveOperationLogData, with the
 * user id repeated on every row. No conversion between the two shapes is defined here.
 */
package com.lab.testing.photo;

import com.lab.testing.module.bean.base.JSqlBaseBean;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

import java.util.List;

public class SaveOperationLogBean {

    private String userID;
    private int opDevType;
    private List<LogData> logDatas;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getOpDevType() {
        return opDevType;
    }

    public void setOpDevType(int opDevType) {
        this.opDevType = opDevType;
    }

    public List<LogData> getLogDatas() {
        return logDatas;
    }

    public void setLogDatas(List<LogData> logDatas) {
        this.logDatas = logDatas;
    }

    /**
     * One entry of the grouped form; it has no user id of its own, because that comes from the
     * enclosing SaveOperationLogBean.
     */
    public static class LogData {

        private String btnCode;
        private String logDate;

        public String getBtnCode() {
            return btnCode;
        }

        public void setBtnCode(String btnCode) {
            this.btnCode = btnCode;
        }

        public String getLogDate() {
            return logDate;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }
    }

    /**
     * Column names match the field names, so each stored row carries userID, btnCode and logDate
     * as plain strings.
     */
    @Table("SaveOperationLogData")
    public static class LogDatasBean extends JSqlBaseBean {
        @Column("userID")
        private String userID;
        @Column("btnCode")
        private String btnCode;
        @Column("logDate")
        private String logDate;

        @Override
        public String toString() {
            return "LogDatasBean{" +
                    "userID='" + userID + '\'' +
                    ", btnCode='" + btnCode + '\'' +
                    ", logDate='" + logDate + '\'' +
                    '}';
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getBtnCode() {
            return btnCode;
        }

        public void setBtnCode(String btnCode) {
            this.btnCode = btnCode;
        }

        public String getLogDate() {
            return logDate;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }
    }
}
