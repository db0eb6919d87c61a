/*
 * Shows the progress of an update download that a service runs, and lets the user install, retry
 * or cancel it. initDate reads the launch extras (url, newVersion, force) before anything
 * subscribes. onResume then follows the download status for url until pause, and a bus
 * subscription updates the action button when a patch merge reports back. The button's text
 * doubles as state: a click installs only while it reads the install label, and any other label
 * restarts the download through loadDown.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.App;
import com.lab.testing.R;
import com.lab.testing.app.JConstants;
import com.lab.testing.utils.ApkUpdateUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxBus;
import com.lab.testing.utils.JSystemUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.ServiceUtils;
import com.lab.testing.utils.SmartUpdateManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadEvent;
import zlc.season.rxdownload.entity.DownloadRecord;

/**
 * 更新APP
 */

public class APKDownloadActivity extends RxAppCompatActivity {

    @BindView(R.id.progress_dialog)
    ProgressBar progressDialog;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_down_state)
    TextView mState;
    @BindView(R.id.btn_apk_download_install)
    Button btnApkDownloadInstall;
    /**
     * Key for status queries, pause and download. Its '.apk' or '.patch' substring picks the saved
     * file name and decides whether completion waits for a merge.
     */
    private String url; //路径
    private String md5;//校验值
    private String version; //版本名称
    /**
     * When set, cancelling finishes every activity of the app instead of only this screen.
     */
    private boolean force; //是否强制升级
    private RxDownload mRxDownload;

    /**
     * Makes repeated completion events after the first do nothing in onNext; loadDown clears it
     * for a new run.
     */
    private boolean isComplete; //是否下载完成

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apk_download_progress);
        ButterKnife.bind(this);
        // initDate must run first, because it fills url, version and mRxDownload, which onResume
        // and the click handler read.
        initDate();

        // Any String posted on the bus re-enables the button. Only the merge-success message,
        // arriving while this screen is in the foreground, offers install; every other string
        // offers a fresh download. The subscription ends on destroy.
        JRxBus.getInstance().toObservable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .ofType(String.class)
                .subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (TextUtils.equals("create new APK success", s) &&
                        JSystemUtils.isActivityForeground(App.getApp(),APKDownloadActivity.class.getCanonicalName())){
                    btnApkDownloadInstall.setEnabled(true);
                    btnApkDownloadInstall.setText("安装");

                }else {
                    btnApkDownloadInstall.setEnabled(true);
                    btnApkDownloadInstall.setText("重新下载");
                }

            }
        });


        //停止之前的服务，再启动服务
        SmartUpdateManager.getInstance().stopDownloadService(this);
        SmartUpdateManager.getInstance().startDownloadService(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed anew on each resume and dropped on pause, so progress is drawn only while the
        // screen is visible.
        mRxDownload.receiveDownloadStatus(url)// 后台下载进度变化
                .compose(this.<DownloadEvent>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<DownloadEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        JToastUtils.show(JThrowableUtils.toMessage(e));
                        // A failure after progress reached 100 leaves the finished state shown.
                        // Below 100 the button becomes a retry, which leads to loadDown on click.
                        if (progressDialog.getProgress() < 100){
                            mState.setText("下载失败");
                            btnApkDownloadInstall.setEnabled(true);
                            btnApkDownloadInstall.setText("重试");
                        }
                    }

                    @Override
                    public void onNext(DownloadEvent event) {
                        tvProgress.setText(event.getDownloadStatus().getPercent());
                        long current = event.getDownloadStatus().getDownloadSize();
                        long total = event.getDownloadStatus().getTotalSize();
                        // Computed from byte counts rather than from the percent text. For
                        // example, 3,500,000 of 7,000,000 bytes gives 0.5 * 100 = 50. A total of 0
                        // or less shows 0 instead of dividing by it.
                        int progress = 0;
                        if (total > 0) {
                            progress = (int) ((current * 1.0 / total) * 100);
                        } else {
                            progress = 0;
                        }
                        progressDialog.setProgress(progress);
                        // 9995: 下载完成
                        if (event.getFlag() == 9995) {
                            if (isComplete) {
                                return;
                            }
                            isComplete = true;
                            // A patch cannot be installed until the service merges it, so the
                            // button stays disabled until the bus reports the merge result. A full
                            // APK is offered for install at once.
                            if (url.contains(".patch")) {
                                btnApkDownloadInstall.setEnabled(false);
                                btnApkDownloadInstall.setText("合成中...");
                            } else {
                                btnApkDownloadInstall.setEnabled(true);
                                btnApkDownloadInstall.setText("安装");
                            }

                        } else if (event.getFlag() == 9996) { // 9996: 下载失败
                            mState.setText("下载失败");
                            btnApkDownloadInstall.setEnabled(true);
                            btnApkDownloadInstall.setText("重试");
                        } else {
                            // Any other flag is treated as still downloading.
                            btnApkDownloadInstall.setText("下载中");
                        }
                    }
                });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the shared finished flag each time the screen leaves view, as cancel does too.
        JConstants.IS_UPDATA_FINISH = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the files of other download URLs and resets the progress views before the
        // download service is stopped.
        finishSubscribe();

        ServiceUtils.stopDownloadService(this);
        ApkUpdateUtils.setHasShow(true);

    }

    @OnClick({R.id.btn_apk_download_cancel, R.id.btn_apk_download_install})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apk_download_cancel: //取消下载
                JConstants.IS_UPDATA_FINISH = true;
                // The pause request is fired without waiting for its result before the screen
                // closes.
                mRxDownload.pauseServiceDownload(url).subscribe();
                if (force) { //如果是强制升级，就退出应用，否则关闭按钮
                    App.getApp().finishAllActivities();
                } else {
                    finish();
                }
                break;
            case R.id.btn_apk_download_install://安装
                // The label is the state check: only the install label leads to installing, while
                // retry and re-download both restart through loadDown.
                if (TextUtils.equals(btnApkDownloadInstall.getText().toString(), "安装")){
                    File file = ApkUpdateUtils.fileHasExists(version);
                    // If no file is found for this version, nothing happens and the button stays
                    // as it is.
                    if (file != null) {
                        //关闭正在下载的服务
                        ServiceUtils.stopDownloadService(APKDownloadActivity.this);
                        ApkUpdateUtils.openAPKFile(APKDownloadActivity.this, file);
                    }
                }else{
                    loadDown();
                }
                break;
        }
    }

    /**
     * 清除其他下载记录并重置进度
     */
    public void finishSubscribe() {
        clearLoadUrl();
        progressDialog.setProgress(0);
        tvProgress.setText("");

    }

    /**
     * 清除其他地址记录
     */
    private void clearLoadUrl(){
        // Only the files on disk are deleted; the download records themselves are left in place,
        // and a file that no longer exists is skipped.
        mRxDownload.getTotalDownloadRecords().subscribe(new Action1<List<DownloadRecord>>() {
            @Override
            public void call(List<DownloadRecord> list) {
                for (DownloadRecord record : list) {
                    //删除除当前路径以外的所有下载文件
                    if (!TextUtils.equals(record.getUrl(),url)){
                        File file = mRxDownload.getRealFiles(record.getSaveName(),JConstants.APK_DOWNLOAD)[0];
                        if (file.exists()) file.delete();
                    }
                }
            }
        });

    }



    /**
     * 加载下载apk
     */
    private void loadDown() {
        // Clearing this lets the next completion event update the button again.
        isComplete = false;
        clearLoadUrl();
        // A URL containing '.apk' is saved as 'lab_' plus the version, so version 2.1.0 becomes
        // lab_2.1.0.apk. Any other URL is saved as update.patch in the same folder.
        mRxDownload.serviceDownload(url, url.contains(".apk") ? "lab_" + version + ".apk" : "update.patch", JConstants.APK_DOWNLOAD)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //创建下载目录
                        File file = new File(JConstants.APK_DOWNLOAD);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        mState.setText("正在下载中...");
                        btnApkDownloadInstall.setEnabled(false);
                        btnApkDownloadInstall.setText("安装");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure to start is only logged, and the views keep their current
                        // state.
                        JLogUtils.i("DownloadApkActivity:", "load down error:", throwable);
                    }
                });
    }

    private void initDate() {
        url = getIntent().getStringExtra("url");
        version = getIntent().getStringExtra("newVersion");
        md5 = getIntent().getStringExtra("md5");
        // force defaults to false when the extra is missing, so cancel then closes only this
        // screen.
        force = getIntent().getBooleanExtra("force", false);
        // Touches outside the window do not close it, so the screen is left through the cancel
        // button.
        setFinishOnTouchOutside(false);

        mRxDownload = RxDownload.getInstance()
                .context(this);
        mState.setText("正在下载中...");
        btnApkDownloadInstall.setEnabled(false);
        btnApkDownloadInstall.setText("安装");
        progressDialog.setProgress(0);
        tvProgress.setText("");
        ApkUpdateUtils.setHasShow(false);
    }
}
