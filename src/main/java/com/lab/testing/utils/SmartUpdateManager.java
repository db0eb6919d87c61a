package com.lab.testing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lab.testing.R;
import com.lab.testing.module.bean.VersionBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.service.DownloadService;
import com.lab.testing.ui.UpdateDiaActivity;

import rx.functions.Action1;

/**
 * 应用更新管理：检查新版本、弹出更新提示、启动和停止 APK 下载服务
 */
public class SmartUpdateManager {

    private static final String TAG = "SmartUpdateManager";

    private static SmartUpdateManager instance;

    private SmartUpdateManager() {
    }

    public static synchronized SmartUpdateManager getInstance() {
        if (instance == null) {
            instance = new SmartUpdateManager();
        }
        return instance;
    }

    /**
     * Asks the server for the newest version. When it is newer than the installed one, the
     * version record is stored under JDBUtils.getApkUpdate() (DownloadService's receiver reads it
     * there) and UpdateDiaActivity opens with it. When the installed version is current, a toast
     * says so only if showLatestToast is set. Failures are only logged. A logged-in session first
     * trades its token for a new one (ApkUpdateUtils.getCheckToken, which logs out on 101003).
     */
    public void checkUpdateFile(final Activity activity, final boolean showLatestToast) {
        if (RoleUtils.isLogged()) {
            ApkUpdateUtils.getCheckToken(activity, RoleUtils.getToken());
        }
        JRetrofitHelper.queryAppVersionByType("2")
                .compose(JRxUtils.<VersionBean>rxRetrofitHelper("检查更新失败"))
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean versionBean) {
                        if (!"success".equals(versionBean.getError())) {
                            JLogUtils.i(TAG, "错误：" + versionBean.getResultCode());
                            return;
                        }
                        VersionBean.DataBean data = versionBean.getData();
                        String currentVersion = ApkUpdateUtils.getVersionName().replace("v", "");
                        if (data != null && !TextUtils.isEmpty(data.getVersionNo())
                                && !TextUtils.isEmpty(data.getVersionUrl())
                                && compareVersion(data.getVersionNo(), currentVersion) > 0) {
                            JDBUtils.save(JDBUtils.getApkUpdate(), data);
                            if (!activity.isFinishing()) {
                                UpdateDiaActivity.launch(activity, data);
                            }
                        } else if (showLatestToast) {
                            JToastUtils.show(activity.getString(R.string.latest_version));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i(TAG, "检查更新出错：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 启动 APK 下载服务；下载信息须已由 checkUpdateFile 存入 JDBUtils
     */
    public void startDownloadService(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    /**
     * 停止 APK 下载服务
     */
    public void stopDownloadService(Context context) {
        ServiceUtils.stopDownloadService(context);
    }

    /**
     * Compares dotted version numbers part by part as integers ("1.10" is newer than "1.9");
     * missing parts count as 0 and a part that is not a number counts as 0.
     *
     * @return 正数：a 较新；0：相同；负数：b 较新
     */
    private static int compareVersion(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        int length = Math.max(partsA.length, partsB.length);
        for (int i = 0; i < length; i++) {
            int diff = toInt(partsA, i) - toInt(partsB, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int toInt(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
