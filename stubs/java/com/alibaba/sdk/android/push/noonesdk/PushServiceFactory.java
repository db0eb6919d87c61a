package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Stand-in for Aliyun push's PushServiceFactory: no push service can be had here. init only keeps
 * the app's context; the service it hands out registers nothing (see CloudPushService).
 */
public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
        AmsGlobalHolder.setContext(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
