/*
 * Holds one record of food-contact conditions as eight strings, read and written through plain
 * getters and setters with no validation, defaults or links between fields. It is Serializable, so
 * an instance can go through Java object serialization as a whole. Every getter returns exactly
 * what was last set, null included.
 */
package com.lab.testing.module.bean;

import java.io.Serializable;

public class TestFcmsEuBean implements Serializable {

    /**
     * The record's own key; testFormId on the next line holds the key of the test form it belongs
     * to, and nothing here checks that either one is set.
     */
    private String fcmsEuId;
    private String testFormId;
    /**
     * contactFoodType, contactTemperature and contactTime each pair with a ...Other field; the
     * class stores each pair as two independent strings, so keeping them consistent is up to
     * callers.
     */
    private String contactFoodType;
    private String contactFoodTypeOther;
    private String contactTemperature;
    private String contactTemperatureOther;
    private String contactTime;
    private String contactTimeOther;

    public String getFcmsEuId() {
        return fcmsEuId;
    }

    public void setFcmsEuId(String fcmsEuId) {
        this.fcmsEuId = fcmsEuId;
    }

    public String getTestFormId() {
        return testFormId;
    }

    public void setTestFormId(String testFormId) {
        this.testFormId = testFormId;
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
}
