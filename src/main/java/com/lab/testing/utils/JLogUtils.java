/*
 * Provides Android-style logging calls at the i, d, v, e and w levels, each with an optional
 * Throwable. Every body is empty, so calls write nothing and their arguments are ignored.
 */
package com.lab.testing.utils;

public class JLogUtils {

    public static void i(String TAG, String msg) {
    }

    public static void i(String TAG, String msg, Throwable tr) {
    }

    public static void d(String TAG, String msg) {
    }

    public static void d(String TAG, String msg, Throwable tr) {
    }

    public static void v(String TAG, String msg) {
    }

    public static void v(String TAG, String msg, Throwable tr) {
    }


    public static void e(String TAG, String msg) {
    }

    public static void e(String TAG, String msg, Throwable tr) {
    }

    public static void w(String TAG, String msg) {
    }

    public static void w(String TAG, String msg, Throwable tr) {
    }
}
