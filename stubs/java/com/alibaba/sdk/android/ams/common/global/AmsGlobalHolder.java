package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;

/**
 * Stand-in for Aliyun push's AmsGlobalHolder: no push service can be had here. Holds the app's
 * context; PushServiceFactory.init and every MessageReceiver broadcast set it, so a receiver
 * callback (service.AliMessageReceiver) can read the package name.
 */
public class AmsGlobalHolder {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The app's package name, or null before any context was set.
     */
    public static String getPackageName() {
        return sContext == null ? null : sContext.getPackageName();
    }
}
