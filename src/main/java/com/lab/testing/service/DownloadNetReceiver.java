/*
 * Resumes, pauses or stops an APK update download on each connectivity broadcast, using the update
 * record saved in the local database when the receiver is built. On Wi-Fi, or on mobile data when
 * the user has allowed it, it restarts the background download into JConstants.APK_DOWNLOAD and
 * listens for completion. On mobile data without permission, or with no network, it pauses the
 * download and shows a toast. Completion is reported once per receiver by posting an event on
 * JRxBus, and only while APKDownloadActivity is in the foreground.
 */
package com.lab.testing.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lab.testing.App;
import com.lab.testing.app.JConstants;
import com.lab.testing.module.bean.VersionBean;
import com.lab.testing.ui.APKDownloadActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxBus;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JSystemUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.NetWorkStateUtils;

import java.io.File;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadEvent;

public class DownloadNetReceiver extends BroadcastReceiver {



    /**
     * 是否是增量更新
     */
    private boolean isIncremental;

    /**
     * Loaded once in the constructor; its version URL and version number name the download, so a
     * newer record saved later is not picked up by this instance.
     */
    private VersionBean.DataBean mUpdataInfoBean;

    private String mDownUrl;

    /**
     * Stays true for the receiver's lifetime, so a later completion event from a new status
     * subscription does not post the bus event again.
     */
    private boolean isDownLoadSuccess = false;

    private RxDownload mRxdownload;

    private Subscription mDownloadSubscription;

    private Subscription mStatusSubscription;

    public DownloadNetReceiver() {
        super();
        // Requires a saved update record: the next line calls getVersionUrl on the loaded bean
        // without a null check.
        mUpdataInfoBean = JDBUtils.get(JDBUtils.getApkUpdate(), VersionBean.DataBean.class);
        mDownUrl = mUpdataInfoBean.getVersionUrl();
        // RxDownload is taken as its shared instance, so the pauses here act on the same task the
        // service download started.
        mRxdownload = RxDownload.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored; the action string is assumed to be non-null here.
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            //检查网络变化，1 为 wifi，0 为移动网络
            int netState = NetWorkStateUtils.getNetState(context);
            // Downloading goes ahead on Wi-Fi at any time, and on mobile data only when the stored
            // preference allows it.
            if (netState == 1 || (netState == 0 && JSharedPreferenceUtils.getMobileNetAvailable())) {
                //恢复下载
                if (mDownloadSubscription != null) {
                    // The previous download subscription is dropped first, so repeated
                    // connectivity broadcasts don't stack subscriptions to the same download.
                    mDownloadSubscription.unsubscribe();
                }
                // The file is named from the version number, so version 12 is saved as lab_12.apk
                // in JConstants.APK_DOWNLOAD.
                mDownloadSubscription = mRxdownload.context(context).
                        serviceDownload(mDownUrl, "lab_" + mUpdataInfoBean.getVersionNo() + ".apk", JConstants.APK_DOWNLOAD)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs when the subscription starts, so the target directory
                                // exists before any data is written.
                                File file = new File(JConstants.APK_DOWNLOAD);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            }
                        }).subscribe(new Action1<Object>() {
                    // Progress items are ignored; status is followed through the separate status
                    // subscription below.
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("UPDATE", "load down error:", throwable);
                    }
                });

                // Each connectivity broadcast replaces the previous status subscription. The
                // isDownLoadSuccess guard keeps completion handling to once per
                // receiver.
                if (mStatusSubscription != null) {
                    mStatusSubscription.unsubscribe();
                }
                mStatusSubscription = mRxdownload
                        .context(context)
                        .receiveDownloadStatus(mDownUrl)
                        .subscribe(new Action1<DownloadEvent>() {

                            @Override
                            public void call(DownloadEvent downloadEvent) {

                                // The existing comment marks this flag as download complete; every
                                // other event is ignored.
                                if (downloadEvent.getFlag() == 9995) {//下载完毕
                                    if (isDownLoadSuccess) {
                                        return;
                                    }
                                    isDownLoadSuccess = true;
                                    // The bus event is posted only when the download screen is in
                                    // front; otherwise completion is recorded in the flag and
                                    // nothing is sent.
                                    if (JSystemUtils.isActivityForeground(App.getApp(), APKDownloadActivity.class.getCanonicalName())) {
                                        JRxBus.getInstance().post("create new APK success");
                                    }

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed download is shown by APKDownloadActivity (retry).
                                JLogUtils.i("UPDATE", "load down error:", throwable);
                            }
                        });

            } else if (netState == 0) {
                //暂停下载
                mRxdownload.pauseServiceDownload(mDownUrl);
                // Pausing on mobile data keeps the partial file, so a later Wi-Fi broadcast
                // resumes it through the branch above.
                JToastUtils.show("正在使用移动网络，暂停下载！");
            } else {
                // Reached for any network state other than 0 or 1.
                JToastUtils.show("无法连接网络！");
                mRxdownload.pauseServiceDownload(mDownUrl);
            }
        }
    }

}
