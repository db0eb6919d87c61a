/*
 * Stops DownloadService with an explicit intent built from the given context, so any context, not
 * only an activity, can be passed.
 */
package com.lab.testing.utils;

import android.content.Context;
import android.content.Intent;

import com.lab.testing.service.DownloadService;

/**
 * 服务控制
 */
public class ServiceUtils {

    /**
     * 停止 APK 下载服务（DownloadService）；服务没有运行时不做任何事
     */
    public static void stopDownloadService(Context context) {
        context.stopService(new Intent(context, DownloadService.class));
    }
}
