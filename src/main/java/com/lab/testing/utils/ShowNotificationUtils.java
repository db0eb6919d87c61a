/*
 * Shows download progress as one notification. Each state method builds from the shared builder
 * and posts under the same id, so a later state replaces the earlier one in place. The constructor
 * must run first: from Android 8.0 it registers the low-importance channel that every notification
 * names. Only the application context is kept.
 */
package com.lab.testing.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lab.testing.R;

/**
 * 文件下载的通知栏提示：开始下载、下载完成、下载失败共用一条通知
 */
public class ShowNotificationUtils {

    private static final String CHANNEL_ID = "file_download";
    private static final int NOTIFICATION_ID = 0x5d0;

    private final Context context;
    private final NotificationManager manager;

    public ShowNotificationUtils(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing id again leaves the user's
        // settings for it unchanged, so each new instance may do this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.core_download_channel), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 显示"正在下载"（不确定进度，不可划掉）
     */
    public void onDownloadStart() {
        NotificationCompat.Builder builder = builder(context.getString(R.string.core_downloading))
                .setProgress(0, 0, true)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * 显示"下载完成"和文件保存位置
     */
    public void onDownloadComplete(String fileName, String filePath) {
        NotificationCompat.Builder builder = builder(context.getString(R.string.download_complete) + " " + fileName)
                .setContentText(filePath)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * 显示"下载失败"
     */
    public void onDownloadFailed() {
        NotificationCompat.Builder builder = builder(context.getString(R.string.download_fail))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private NotificationCompat.Builder builder(String title) {
        // setWhen stamps each post with the current time, so the notification shows when its
        // latest state arrived.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis());
    }
}
