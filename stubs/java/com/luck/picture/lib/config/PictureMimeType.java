/*
 * Stand-in for PictureMimeType of PictureSelector 2.x (com.luck.picture.lib). Own code: the media
 * kind the app asks for (only images here).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
