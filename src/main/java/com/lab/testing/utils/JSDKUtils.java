/*
 * Compares the running device's API level with fixed thresholds, so callers can guard calls that
 * need a newer platform.
 */
package com.lab.testing.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class JSDKUtils {

    /**
     * Android 5.0 (API 21) 及以上
     */
    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 7.0 (API 24) 及以上
     */
    public static boolean hasN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
