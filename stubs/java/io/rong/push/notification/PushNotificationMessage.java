package io.rong.push.notification;

/**
 * Stand-in for RongCloud Push's PushNotificationMessage: no push service can be had here. The
 * notification an IM push carries; PushMessageReceiver builds it from its broadcast.
 */
public class PushNotificationMessage {

    private final String pushContent;

    public PushNotificationMessage(String pushContent) {
        this.pushContent = pushContent;
    }

    /**
     * The text shown in the notification.
     */
    public String getPushContent() {
        return pushContent;
    }
}
