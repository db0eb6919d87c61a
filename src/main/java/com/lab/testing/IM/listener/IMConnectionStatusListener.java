/*
 * Logs every change in the IM connection status and, only when the new status is CONNECTED, stores
 * that status's numeric value through JSharedPreferenceUtils.setIMState; every other status is
 * just logged.
 */
package com.lab.testing.IM.listener;

import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;

import io.rong.imlib.RongIMClient;

/**
 * 融云连接状态监听
 */

public class IMConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    private final static String TAG = "IMConnectionStatusListener";

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {

        JLogUtils.e("RONGIM_STATE", "连接状态 = " + connectionStatus);

        switch (connectionStatus) {
            case CONNECTED:
                JSharedPreferenceUtils.setIMState(connectionStatus.getValue());
                break;
            default:
                break;
        }
    }
}
