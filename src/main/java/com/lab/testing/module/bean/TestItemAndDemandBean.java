/*
 * Extends JRetrofitBaseBean with a list of DataBean test item entries. Each entry holds string
 * fields plus an isCheck flag. Every string getter in DataBean turns null into an empty string, so
 * callers can use the values without null checks. getData itself returns the list exactly as
 * stored.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.List;

/**
 * 检测项目
 */

public class TestItemAndDemandBean extends JRetrofitBaseBean {

    /**
     * Stays null until setData is called; getData does not default it to an empty list, so callers
     * must null-check it before iterating.
     */
    List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its string getters never return null, so a missing field and an empty one read the same; for
     * example, two entries that both lack itemId compare equal through getItemId().equals(...).
     */
    public static class DataBean {

        private String itemId; // 检测项目和检测要求的 关联表id
        private String itemSampleAmount; //样品量
        private String itemSreserved; //留样
        private String itemName; //检测项目
        private String itemStandard; //检测依据
        private String itemSubpackage; //转包 null不转包
        private String itemLevel; //参数级别
        private String itemStatus; //是否启用
        private String itemParId; //参数父类Id
        /**
         * Kept as a string, so any sum over entries needs parsing by the caller; a missing quote
         * reads as "", and parsing "" throws NumberFormatException instead of giving zero.
         */
        private String itemQuoteMoney; //报价
        private String id; //检测项目Id
        private String itemPeriod; //周期

        /**
         * The only non-string field; it starts false for every new instance and changes only
         * through setCheck, and its accessors follow the boolean pattern isCheck()/setCheck()
         * rather than getIsCheck().
         */
        private boolean isCheck = false;//购物车是否满足条件

        public String getItemId() {
            return itemId == null ? "" : itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemSampleAmount() {
            return itemSampleAmount == null ? "" : itemSampleAmount;
        }

        public void setItemSampleAmount(String itemSampleAmount) {
            this.itemSampleAmount = itemSampleAmount;
        }

        public String getItemSreserved() {
            return itemSreserved == null ? "" : itemSreserved;
        }

        public void setItemSreserved(String itemSreserved) {
            this.itemSreserved = itemSreserved;
        }

        public String getItemName() {
            return itemName == null ? "" : itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemStandard() {
            return itemStandard == null ? "" : itemStandard;
        }

        public void setItemStandard(String itemStandard) {
            this.itemStandard = itemStandard;
        }

        public String getItemSubpackage() {
            return itemSubpackage == null ? "" : itemSubpackage;
        }

        public void setItemSubpackage(String itemSubpackage) {
            this.itemSubpackage = itemSubpackage;
        }

        public String getItemStatus() {
            return itemStatus == null ? "" : itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getItemQuoteMoney() {
            return itemQuoteMoney == null ? "" : itemQuoteMoney;
        }

        public void setItemQuoteMoney(String itemQuoteMoney) {
            this.itemQuoteMoney = itemQuoteMoney;
        }

        /**
         * Not the same key as getItemId; because both map null to "", matching entries on the
         * wrong one of the two ids fails silently instead of throwing.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemPeriod() {
            return itemPeriod == null ? "" : itemPeriod;
        }

        public void setItemPeriod(String itemPeriod) {
            this.itemPeriod = itemPeriod;
        }

        public String getItemParId() {
            return itemParId == null ? "" : itemParId;
        }

        public void setItemParId(String itemParId) {
            this.itemParId = itemParId;
        }

        public String getItemLevel() {
            return itemLevel == null ? "" : itemLevel;
        }

        public void setItemLevel(String itemLevel) {
            this.itemLevel = itemLevel;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

    }
}
