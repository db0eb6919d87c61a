package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for Aliyun push's CloudPushService: no push service can be had here, so the device is
 * never registered and no account is bound; every call reports onFailed with
 * {@link #ERROR_NO_PUSH_SERVICE}.
 */
public class CloudPushService {

    public static final String ERROR_NO_PUSH_SERVICE = "no_push_service";

    private static final String NO_PUSH_SERVICE_MESSAGE = "no push service is available";

    public void register(Context context, CommonCallback callback) {
        callback.onFailed(ERROR_NO_PUSH_SERVICE, NO_PUSH_SERVICE_MESSAGE);
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onFailed(ERROR_NO_PUSH_SERVICE, NO_PUSH_SERVICE_MESSAGE);
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onFailed(ERROR_NO_PUSH_SERVICE, NO_PUSH_SERVICE_MESSAGE);
    }
}
