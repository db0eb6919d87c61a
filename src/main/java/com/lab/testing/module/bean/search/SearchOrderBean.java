/*
 * Order search result item that tags itself ORDER in its constructor and exposes its order fields
 * through getters that return empty strings in place of null.
 */
package com.lab.testing.module.bean.search;

public class SearchOrderBean extends SearchBaseBean {
    private String orderNo;
    private String createTime;
    private String orderDesc;
    private String orderUserDesc;
    private String id;
    private String orderType;

    /**
     * Defaults to false, the same value a boolean field gets without an initializer.
     */
    private boolean isTitle = false;

    /**
     * Setting the inherited field here makes getSearchType return ORDER from construction on,
     * though a later setSearchType call can still change it.
     */
    public SearchOrderBean() {
        setSearchType(SearchType.ORDER);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderUserDesc(String orderUserDesc) {
        this.orderUserDesc = orderUserDesc;
    }

    /**
     * Each string getter returns "" when its field is null, so an item built without any setters
     * still yields non-null values.
     */
    public String getId() {
        return id != null ? id : "";
    }

    public String getOrderNo() {
        return orderNo != null ? orderNo : "";
    }

    public String getCreateTime() {
        return createTime != null ? createTime : "";
    }

    public String getOrderDesc() {
        return orderDesc != null ? orderDesc : "";
    }

    public String getOrderUserDesc() {
        return orderUserDesc != null ? orderUserDesc : "";
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getOrderType() {
        return orderType != null ? orderType : "";
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

}
