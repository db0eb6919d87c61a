package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for UMeng Share's UMImage: no share client can be had here. An image to share, given
 * by its URL.
 */
public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
