/*
 * Loads an image URL into the given ImageView with Glide; the boolean parameter is ignored.
 */
package com.lab.testing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class RedPointUtils {

    public static void loadChapter(Context context, String imageUrl, final ImageView view, boolean b) {
        Glide.with(context).load(imageUrl).into(view);
    }

}
