package com.lab.testing.utils;

/**
 * 防止按钮重复点击
 */
public class Utils {

    /**
     * 两次点击之间的最短间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = 0;

    /**
     * Unlike ClickUtils.isFastDoubleClick, true means "go ahead": at least one second has passed
     * since the last accepted click, and this click becomes the last accepted one. A click inside
     * the second returns false and leaves the timer unchanged.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
