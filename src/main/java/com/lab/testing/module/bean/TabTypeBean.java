package com.lab.testing.module.bean;

/**
 * A feedback type: its title, the type sent to the server and whether it is chosen.
 */
public class TabTypeBean {

    private String title;
    private String type;
    private boolean flag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
