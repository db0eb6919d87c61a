/*
 * Receives IM push notifications: when one arrives, the push content is written to the log. The
 * click handler does nothing of its own, and both handlers return false.
 */
package com.lab.testing.IM.receiver;

import android.content.Context;

import com.lab.testing.utils.JLogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class ImNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // 处理收到的 Push 消息。
        JLogUtils.e("RONGIM","onNotificationMessageArrived PushNotificationMessage = " + pushNotificationMessage.getPushContent());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // 处理 Push 消息的点击事件。
        return false;
    }
}
