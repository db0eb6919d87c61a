/*
 * Plain holder with four String fields and only default construction, so every field is null until
 * its setter runs.
 */
package com.lab.testing.module.bean;

/**
 * A test item chosen in the test-items tree: its id, name, level and parent id.
 */
public class ItemsDemandCheckBean {

    private String itemId;
    /**
     * itemLevel and itemParId are Strings, so compare levels with equals or parse them first; as
     * text, "10" sorts before "9".
     */
    private String itemLevel;
    private String itemName;
    private String itemParId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(String itemLevel) {
        this.itemLevel = itemLevel;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemParId() {
        return itemParId;
    }

    public void setItemParId(String itemParId) {
        this.itemParId = itemParId;
    }
}
