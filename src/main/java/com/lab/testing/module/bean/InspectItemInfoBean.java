/*
 * Holds one reply with two option lists for an inspection form. The first lists inspection items,
 * each with an id, a name and requirement text; the second lists inspection standards, each with a
 * name only. Both row types carry a boolean flag that starts false; nothing in this class changes
 * it, and the client sets it when an entry is chosen.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Inspection items and inspection standards to choose from.
 */
public class InspectItemInfoBean extends JRetrofitBaseBean {

    /**
     * Check for null before reading either list; each list inside may also be null on its own.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two lists are independent: no field links an item to a standard, and their sizes
         * need not match.
         */
        private List<InspectItemBean> inspectItem;
        private List<InspectStandardBean> inspectStandard;

        public List<InspectItemBean> getInspectItem() {
            return inspectItem;
        }

        public void setInspectItem(List<InspectItemBean> inspectItem) {
            this.inspectItem = inspectItem;
        }

        public List<InspectStandardBean> getInspectStandard() {
            return inspectStandard;
        }

        public void setInspectStandard(List<InspectStandardBean> inspectStandard) {
            this.inspectStandard = inspectStandard;
        }

        /**
         * flag is client-side only: the item is chosen.
         */
        public static class InspectItemBean {

            /**
             * itemId is the only id that either row type carries; standards are told apart by
             * itemName alone.
             */
            private String inspectRequirement;
            private String itemId;
            private String itemName;
            /**
             * Defaults to false for each new row, so a freshly received list starts with nothing
             * chosen.
             */
            private boolean flag;

            public String getInspectRequirement() {
                return inspectRequirement;
            }

            public void setInspectRequirement(String inspectRequirement) {
                this.inspectRequirement = inspectRequirement;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        /**
         * flag is client-side only: the standard is chosen.
         */
        public static class InspectStandardBean implements Serializable {

            private String itemName;
            /**
             * Also starts false. InspectStandardBean implements Serializable while InspectItemBean
             * does not, so a chosen standard row can go into a Serializable extra but an item row
             * cannot.
             */
            private boolean flag;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
