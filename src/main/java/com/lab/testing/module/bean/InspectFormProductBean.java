/*
 * Holds one product row of an inspection form as seven plain Strings: brand, date, HS code,
 * manufacturer, model, product name and quantity. Because it implements Serializable, a row, or a
 * serializable list of rows, can be written with Java serialization.
 */
package com.lab.testing.module.bean;

import java.io.Serializable;

/**
 * One product row of an inspection form, kept on the client and passed between the steps.
 */
public class InspectFormProductBean implements Serializable {

    private String brand;
    /**
     * Free text: nothing here checks the date format or that quantity holds a number, so parse and
     * validate both where they are used.
     */
    private String date;
    /**
     * Held as a String, so leading zeros survive; converting it to a number would drop them.
     */
    private String hsCode;
    private String manufacturer;
    private String model;
    private String productName;
    private String quantity;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHsCode() {
        return hsCode;
    }

    public void setHsCode(String hsCode) {
        this.hsCode = hsCode;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
