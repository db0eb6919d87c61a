/*
 * Computes the cell width for a four-column image grid.
 */
package com.lab.testing.photo;

import android.app.Activity;

import com.lab.testing.R;

public class JPhotoPickerUtils {

    // 每行 4 列、5 个间距时单张图片的宽度
    public static int getPhotoWidth(Activity activity) {
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.dp4);
        int columnSpace = margin;
        // For example, at 1080 px wide with 8 px spacing: (1080 - 40) / 4 = 260; integer division
        // drops any remainder.
        return (activity.getResources().getDisplayMetrics().widthPixels - columnSpace * (4 + 1)) / 4;
    }


}
