package com.lab.testing.module.bean;

/**
 * A bottom tab of the main screen.
 */
public class TabBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
