package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Aliyun push's MessageReceiver: no push service can be had here, so nothing sends
 * these broadcasts on its own. It turns them into the calls its subclass
 * (service.AliMessageReceiver) overrides:
 * <ul>
 * <li>{@link #ACTION_NOTIFICATION_RECEIVED} -> onNotification(title, summary, extraMap)</li>
 * <li>{@link #ACTION_NOTIFICATION_RECEIVED_IN_APP} -> onNotificationReceivedInApp(title, summary,
 * extraMap, openType, openActivity, openUrl)</li>
 * <li>{@link #ACTION_MESSAGE_RECEIVED} -> onMessage(CPushMessage of messageId, appId, title,
 * content, traceInfo)</li>
 * <li>{@link #ACTION_NOTIFICATION_OPENED} -> onNotificationOpened(title, summary, extraMap)</li>
 * <li>{@link #ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION} -> onNotificationClickedWithNoAction(title,
 * summary, extraMap)</li>
 * <li>{@link #ACTION_NOTIFICATION_REMOVED} -> onNotificationRemoved(messageId)</li>
 * </ul>
 * All extras are Strings except openType (int). extraMap is a JSON object of String values; it
 * reaches the Map callbacks as a Map (null when absent) and the others as the JSON text.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";

    public static final String ACTION_NOTIFICATION_RECEIVED_IN_APP = "com.alibaba.push2.action.NOTIFICATION_RECEIVED_IN_APP";

    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";

    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

    public static final String ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION = "com.alibaba.push2.action.NOTIFICATION_CLICKED_WITH_NO_ACTION";

    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_SUMMARY = "summary";

    public static final String EXTRA_EXTRA_MAP = "extraMap";

    public static final String EXTRA_OPEN_TYPE = "openType";

    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";

    public static final String EXTRA_OPEN_URL = "openUrl";

    public static final String EXTRA_MESSAGE_ID = "messageId";

    public static final String EXTRA_APP_ID = "appId";

    public static final String EXTRA_CONTENT = "content";

    public static final String EXTRA_TRACE_INFO = "traceInfo";

    @Override
    public void onReceive(Context context, Intent intent) {
        AmsGlobalHolder.setContext(context);
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if (ACTION_NOTIFICATION_RECEIVED_IN_APP.equals(action)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extraMap),
                    intent.getIntExtra(EXTRA_OPEN_TYPE, 0), intent.getStringExtra(EXTRA_OPEN_ACTIVITY),
                    intent.getStringExtra(EXTRA_OPEN_URL));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_APP_ID), title, intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_TRACE_INFO)));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION.equals(action)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    /**
     * The JSON object's values as Strings; null when there is no JSON or it is not an object.
     */
    private static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary,
                                                              String extraMap);
}
