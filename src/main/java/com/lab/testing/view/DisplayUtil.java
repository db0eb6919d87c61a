package com.lab.testing.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Screen measurements.
 */
public class DisplayUtil {

    /**
     * The area of the screen left inside the given margins. insets holds the left, top, right and
     * bottom margins in dp; the result is in pixels of the current screen, e.g. insets (20, 180,
     * 20, 250) on a 360x640 dp screen at density 2 give (40, 360, 680, 780).
     */
    public static Rect createCenterScreenRect(Context context, Rect insets) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        int left = Math.round(insets.left * density);
        int top = Math.round(insets.top * density);
        int right = metrics.widthPixels - Math.round(insets.right * density);
        int bottom = metrics.heightPixels - Math.round(insets.bottom * density);
        return new Rect(left, top, right, bottom);
    }
}
