/*
 * Turns a null or empty string into "" and returns any other value unchanged.
 */
package com.lab.testing.utils;

import android.text.TextUtils;

public class JPreditionUtils {
    public static String checkNotEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }



}
