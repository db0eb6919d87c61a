/*
 * Reads the logged-in user's RoleBean, stored under JDBUtils.getRole(), and exposes parts of it.
 * Each getter loads the record again rather than caching it. A missing record means nobody is
 * logged in: the string getters then return "" and the object getters return null. setToken
 * changes the token and writes the whole record back.
 */
package com.lab.testing.utils;

import com.lab.testing.module.bean.RoleBean;

/**
 * 登录之后的用户信息
 */
public class RoleUtils {

    /**
     * 是否登陆了
     *
     * @return
     */
    public static boolean isLogged() {
        return JDBUtils.get(JDBUtils.getRole(), RoleBean.class) != null;
    }

    public static RoleBean.UserBean getUser() {
        RoleBean bean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        if (bean == null) {
            return null;
        }
        return bean.getData();
    }

    public static RoleBean.UserBean.CustomerInfoBean getCustomerInfoBean() {
        RoleBean bean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        if (bean == null) {
            return null;
        }
        // Assumes getData() is non-null whenever a record exists.
        return bean.getData().getCustomerInfo();
    }

    public static String getToken() {
        RoleBean.UserBean user = getUser();
        if (user == null) {
            return "";
        }
        return user.getToken();
    }
    public static boolean setToken(String token) {
        // Returns false without saving when nobody is logged in.
        RoleBean.UserBean user = getUser();
        if (user == null) {
            return false;
        }
        user.setToken(token);
        // The record is loaded a second time, given the updated user, and saved back under the
        // same role key.
        RoleBean bean = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        bean.setData(user);
        JDBUtils.save(JDBUtils.getRole(),bean);
        return true;
    }
    public static String getUserId() {
        RoleBean.UserBean user = getUser();
        if (user == null) {
            return "";
        }
        return user.getUserId();
    }

    public static String getAccountType() {
        RoleBean.UserBean.CustomerInfoBean customerInfoBean = getCustomerInfoBean();
        if (customerInfoBean == null) {
            return "";
        }
        return customerInfoBean.getAccountType();
    }
    public static String getCustomerName() {
        RoleBean.UserBean.CustomerInfoBean customerInfoBean = getCustomerInfoBean();
        if (customerInfoBean == null) {
            return "";
        }
        return customerInfoBean.getCustomerName();
    }
}
