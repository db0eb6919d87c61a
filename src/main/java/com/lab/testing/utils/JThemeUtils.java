/*
 * Reads the current theme's primary color and action bar size, plus the platform status bar
 * height. When the value is missing, these return 0, -1 and 0 respectively.
 */
package com.lab.testing.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lab.testing.R;

public class JThemeUtils {

    public static int getPrimaryColor(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        try {
            return a.getColor(0, 0);
        } finally {
            // recycle runs in finally, after the return value has been read, so the array is
            // released on every path.
            a.recycle();
        }
    }

    public static int getActionBarSize(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, -1);
        } finally {
            a.recycle();
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
