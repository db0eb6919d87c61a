/*
 * Sorts the device's current active connection into one of four int codes that callers compare
 * against.
 */
package com.lab.testing.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetWorkStateUtils {

    /**
     * 无网络
     */
    private static final int NETWORK_NONE = -1;
    /**
     * 移动网络
     */
    private static final int NETWORK_MOBILE = 0;
    /**
     * WIFI
     */
    private static final int NETWORK_WIFI = 1;
    /**
     * 其他已连接的网络（如以太网）
     */
    private static final int NETWORK_OTHER = 2;

    /**
     * @return 1 为 wifi，0 为移动网络，-1 为没有连接，2 为其他已连接的网络
     */
    public static int getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service there is nothing to ask, so the device counts as
        // offline.
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is active but not yet connected also counts as none; only a connected
        // network gets a type.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any other connected type, such as ethernet or bluetooth, returns 2 here.
            default:
                return NETWORK_OTHER;
        }
    }
}
