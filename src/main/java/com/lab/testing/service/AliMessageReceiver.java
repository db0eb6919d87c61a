/*
 * Handles Aliyun push callbacks. Plain notifications increase a badge count on the launcher icon;
 * data messages are shown as custom notifications built from the push_layout RemoteViews. Opening
 * a notification resets the badge and its counter and starts TaskInfoActivity, and so does
 * clicking one that has no action. The static badge counter is the only state shared between
 * callbacks, and the other callbacks only log.
 */
package com.lab.testing.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.lab.testing.R;
import com.lab.testing.ui.TaskInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class AliMessageReceiver extends MessageReceiver {

    //消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Static, so the count is shared by all receiver instances in the process.
     * onNotificationOpened clears the badge and resets this counter.
     */
    private static int sNotificationId = 0;

    /**
     * Default request code. The click and delete PendingIntents use the message hash instead, so
     * each notification keeps its own message extras; the two stay distinct by their actions.
     */
    private int clickNotificationCode = 100;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);

        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }

        // Counts every notification received since the last open, so three arrivals without
        // opening one show a badge of 3.
        sNotificationId++;
        //设置角标数字
        try {
            ShortcutBadger.applyCountOrThrow(context, sNotificationId);
        } catch (Exception e) {
            // If the launcher rejects the badge count, any existing badge is cleared instead of
            // being left stale.
            ShortcutBadger.removeCount(context);
        }
    }

    /**
     * 推送消息到达
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("MyMessageReceiver",
                "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:"
                        + cPushMessage.getContent());
        Log.e("traceInfo", "traceInfo: " + cPushMessage.getTraceInfo());
        // Data messages don't display themselves, so each one is turned into a visible
        // notification here.
        buildNotification(context, cPushMessage);
    }

    /**
     * 自定义消息通知的样式
     */
    public void buildNotification(Context context, CPushMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout is inflated in the package named by the push SDK's global holder, which has
        // to be the package that owns R.layout.push_layout.
        RemoteViews remoteViews = new RemoteViews(AmsGlobalHolder.getPackageName(), R.layout.push_layout);
        remoteViews.setImageViewResource(R.id.custom_icon, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.tv_custom_title, message.getTitle());
        remoteViews.setTextViewText(R.id.tv_custom_content, message.getContent());
        // The time shown is formatted on the device at build time in the default time zone, not
        // taken from the message.
        remoteViews.setTextViewText(R.id.tv_custom_time, new SimpleDateFormat("HH:mm").format(new Date()));

        remoteViews.setTextColor(R.id.tv_custom_title, Color.parseColor("#000000"));
        remoteViews.setTextColor(R.id.tv_custom_content, Color.parseColor("#000000"));
        remoteViews.setTextColor(R.id.tv_custom_time, Color.parseColor("#000000"));

        Notification notification;
        // From API 26 a notification is shown only on a registered channel, so a low-importance
        // channel keyed by the message's app ID, with its trace info as the name, is created
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 及以上需要通知渠道
            NotificationChannel notificationChannel = new NotificationChannel(message.getAppId(), message.getTraceInfo(), NotificationManager.IMPORTANCE_LOW);

            manager.createNotificationChannel(notificationChannel);

            notification = new NotificationCompat.Builder(context)
                    .setChannelId(message.getAppId())
                    .setContent(remoteViews)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();

            //通知自动取消
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Plain assignment replaces every flag set by the builder with FLAG_AUTO_CANCEL alone,
            // so the notification is dismissed when tapped.
            notification.contentIntent = buildClickContent(context, message);
            notification.deleteIntent = buildDeleteContent(context, message);
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setContent(remoteViews)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();

            // Same flag, click and delete setup as the API 26 branch, but with no channel and
            // without setWhen or setShowWhen.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.contentIntent = buildClickContent(context, message);
            notification.deleteIntent = buildDeleteContent(context, message);
        }
        // The notification ID is the message's hashCode, so a message with an equal hash replaces
        // the notification already shown instead of adding another.
        manager.notify(message.hashCode(), notification);
    }

    //点击通知
    public PendingIntent buildClickContent(Context context, CPushMessage message) {

        // The intent has an action but no component, so which service it reaches depends on how
        // the action is resolved when it is sent.
        Intent intent = new Intent();

        intent.setAction("your.notification.click.action");

        // The whole message is carried as an extra, so the handler of the action gets the title,
        // content and IDs back without another lookup.
        intent.putExtra("message key", message);

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with this
        // message's extras instead of keeping the old ones.
        return PendingIntent.getService(context, message.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

    }

    //删除通知
    public PendingIntent buildDeleteContent(Context context, CPushMessage message) {

        Intent intent = new Intent();

        intent.setAction("your.notification.delete.action");

        intent.putExtra("message key", message);

        return PendingIntent.getService(context, message.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
        Log.e("MyMessageReceiver",
                "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType
                        + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
        // Logs the same line a second time under another tag.
        Log.e("666",
                "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType
                        + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 通知栏消息打开
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Opening any notification counts as having seen them all, so the badge and the counter
        // are both reset to zero.
        ShortcutBadger.removeCount(context);
        sNotificationId = 0;
        // The receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // TaskInfoActivity from here.
        context.startActivity(new Intent(context, TaskInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 通知栏消息删除
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("MyMessageReceiver", "onNotificationRemoved");
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver",
                "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        Log.e("111",
                "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Notifications with no open action still lead to TaskInfoActivity, but unlike
        // onNotificationOpened the badge is left as it is.
        context.startActivity(new Intent(context, TaskInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
