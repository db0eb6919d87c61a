/*
 * Reports through one listener callback whether the app may use the camera. On non-Meizu devices
 * at API 23 or later it requests the CAMERA runtime permission via RxPermissions and answers
 * asynchronously; otherwise it answers at once by trying to open the camera. The listener lives in
 * a static field, so each call replaces the one a pending request will notify.
 */
package com.lab.testing.photo;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;

import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 授权工具类
 */
public class CameraPermissionCompatUtils {
    private static OnCameraPermissionListener mOnCameraPermissionListener;

    public interface OnCameraPermissionListener {
        void onGrantResult(boolean granted);
    }


    /**
     * The listener is stored before either branch runs, and the callbacks read the field when they
     * fire, not the argument.
     */
    public static void checkCameraPermission(final Activity activity, OnCameraPermissionListener onCameraPermissionListener) {
        mOnCameraPermissionListener = onCameraPermissionListener;

        boolean permissionGranted = true;
        if (!isFlyme() && (Build.VERSION.SDK_INT >= 23)) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                                   @Override
                                   public void call(Boolean granted) {
                                       if (mOnCameraPermissionListener != null) {
                                           mOnCameraPermissionListener.onGrantResult(granted);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                // A failed request only shows a toast; the listener is not called.
                                @Override
                                public void call(Throwable e) {
                                    JToastUtils.show(JThrowableUtils.toMessage(e));
                                }
                            });
        } else {
            // 魅族或6.0以下系统：尝试打开相机来判断是否有权限
            Camera camera = null;
            // If Camera.open() returns null, getParameters throws and is caught, so that case also
            // reports false.
            try {
                camera = Camera.open();
                Camera.Parameters mParameters = camera.getParameters();
                camera.setParameters(mParameters);
            } catch (Exception e) {
                permissionGranted = false;
            }

            // Release runs even when setting parameters failed, so the device is not held open.
            if (camera != null) {
                camera.release();
            }

            if (mOnCameraPermissionListener != null) {
                mOnCameraPermissionListener.onGrantResult(permissionGranted);
            }
        }

        // On the runtime-request path this logs the initial true, not the user's answer.
        JLogUtils.e("SchoolMsgFragment", "" + permissionGranted);
    }

    /**
     * 判断是否为魅族系统
     */
    private static boolean isFlyme() {
        // The match is case-sensitive.
        return Build.BRAND.contains("Meizu");
    }

}
