/*
 * Keeps DownloadNetReceiver registered for connectivity changes for as long as the service is
 * alive. The receiver is created and registered in onCreate and unregistered in onDestroy, so the
 * download reacts to network changes only between those calls. The service can't be bound and does
 * nothing extra when started.
 */
package com.lab.testing.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lab.testing.utils.JLogUtils;

public class DownloadService extends Service {

    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    DownloadNetReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        JLogUtils.d("ApkUpdate", "DownloadService onCreate");
        // Building the receiver reads the saved update record, so the service must be created only
        // after that record has been stored.
        mReceiver = new DownloadNetReceiver();
        IntentFilter intentFilter = new IntentFilter(); //实例化过滤器并设置要过滤的广播
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered at runtime, so connectivity broadcasts reach it only while this service
        // exists.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JLogUtils.d("ApkUpdate", "DownloadService onDestroy");
        unregisterReceiver(mReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JLogUtils.d("ApkUpdate", "DownloadService onStartCommand");
        // Returns the base class result; no work is done per start request.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }
}
