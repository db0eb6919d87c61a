package com.lab.testing.module.bean;

/**
 * One choice of a checkbox/radio list: its label, the value sent to the server and whether it is
 * chosen.
 */
public class InspectionLabelBean {

    private String lbael;
    private String value;
    private boolean flag;

    public String getLbael() {
        return lbael;
    }

    public void setLbael(String lbael) {
        this.lbael = lbael;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
