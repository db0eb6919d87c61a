/*
 * Stand-in for PictureSelectionModel of PictureSelector 2.x (com.luck.picture.lib). Own code: the
 * builder of one picker launch; forResult(code) starts PictureSelectorActivity for a result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum = 0;
    private int mSelectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    /** Grid columns in the original; the plain list here has one column, so it is not used. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, mMaxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, mMinSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, mSelectionMode);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
