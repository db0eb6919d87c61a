package com.lab.testing.utils;

import android.os.SystemClock;

/**
 * 防止按钮重复点击
 */
public class Utils {

    /**
     * 两次点击之间的最短间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * Unlike ClickUtils.isFastDoubleClick, true means "go ahead": at least one second has passed
     * since the last accepted click, and this click becomes the last accepted one. A click inside
     * the second returns false and leaves the timer unchanged. Timed with the elapsed-time clock
     * (wall-clock changes move no click into or out of the second); the first click always goes,
     * and so does one after that clock was started again (a click "before" the last one).
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME || curClickTime < lastClickTime) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
