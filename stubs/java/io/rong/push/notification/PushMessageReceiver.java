package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * Stand-in for RongCloud Push's PushMessageReceiver: no push service can be had here, so nothing
 * sends these broadcasts on its own. It turns two broadcasts into the calls its subclass
 * (IM.receiver.ImNotificationReceiver) overrides:
 * <ul>
 * <li>{@link #ACTION_NOTIFICATION_ARRIVED} -> onNotificationMessageArrived</li>
 * <li>{@link #ACTION_NOTIFICATION_CLICKED} -> onNotificationMessageClicked</li>
 * </ul>
 * with the extras {@link #EXTRA_PUSH_CONTENT} (String, the notification text) and
 * {@link #EXTRA_PUSH_TYPE} (String, a PushType name; RONG when absent). A subclass returns true
 * when it handled the notification itself; the stand-in has no notification of its own to show or
 * open, so false leaves nothing else done.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_ARRIVED = "io.rong.push.action.NOTIFICATION_ARRIVED";

    public static final String ACTION_NOTIFICATION_CLICKED = "io.rong.push.action.NOTIFICATION_CLICKED";

    public static final String EXTRA_PUSH_CONTENT = "pushContent";

    public static final String EXTRA_PUSH_TYPE = "pushType";

    @Override
    public void onReceive(Context context, Intent intent) {
        String typeName = intent.getStringExtra(EXTRA_PUSH_TYPE);
        PushType pushType = typeName == null ? PushType.RONG : PushType.valueOf(typeName);
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra(EXTRA_PUSH_CONTENT));
        if (ACTION_NOTIFICATION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                         PushNotificationMessage message);
}
