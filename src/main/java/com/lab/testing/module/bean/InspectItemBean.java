/*
 * Serializable holder for a list of inspection items, each with a name, requirement and id as
 * Strings.
 */
package com.lab.testing.module.bean;

import java.io.Serializable;
import java.util.List;

public class InspectItemBean implements Serializable {


    /**
     * Holds a List of InspectItemJsonBean objects, not a string; null until set.
     */
    private List<InspectItemJsonBean> inspectItemJsonStr;

    public List<InspectItemJsonBean> getInspectItemJsonStr() {
        return inspectItemJsonStr;
    }

    public void setInspectItemJsonStr(List<InspectItemJsonBean> inspectItemJsonStr) {
        this.inspectItemJsonStr = inspectItemJsonStr;
    }


    /**
     * Must also be Serializable, because serializing the outer bean serializes each list element,
     * and a non-serializable element would make that fail.
     */
    public static class InspectItemJsonBean implements Serializable {
        private String itemName;
        private String inspectRequirement;
        private String itemId;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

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
    }

}
