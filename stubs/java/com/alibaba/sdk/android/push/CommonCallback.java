package com.alibaba.sdk.android.push;

/**
 * Stand-in for Aliyun push's CommonCallback: no push service can be had here. Result of a
 * CloudPushService call; the stand-in always reports onFailed.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
