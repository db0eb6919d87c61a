/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the entry point. Own code, written
 * from the app's calls: PictureSelector.create(activity).openGallery(...) / openCamera(...)
 * gives a PictureSelectionModel whose forResult(code) starts PictureSelectorActivity;
 * obtainMultipleResult(data) reads the pictures it hands back.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Result extra: ArrayList<LocalMedia>. */
    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    /** There is no camera here: the screen it opens returns RESULT_CANCELED. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    /** The pictures picked, in the order picked; empty when there is no result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable result = data.getSerializableExtra(EXTRA_RESULT);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }
}
