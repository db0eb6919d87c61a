/*
 * Loads a url into an ImageView with Glide, scaling it to fill the view and showing the light
 * colour while loading and on failure.
 */
package com.lab.testing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 加载网络图片，加载中和加载失败时显示浅灰底色
     */
    public static void setDefault(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.color.color_f6)
                .error(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
