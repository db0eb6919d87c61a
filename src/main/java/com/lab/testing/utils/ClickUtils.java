/*
 * Detects repeated taps: a call within 900 ms of the last accepted tap returns true and keeps that
 * tap's time.
 */
package com.lab.testing.utils;

/**
 * des:判断当前是不是双击状态
 */
public class ClickUtils {

    private static long lastClickTime = 0;

    /**
     * 判断当前是不是双击状态
     */
    public static boolean isFastDoubleClick() {

        long time = System.currentTimeMillis();
        long temp = time - lastClickTime;
        if (0 < temp && temp < 900) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
