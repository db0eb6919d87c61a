/*
 * Helpers for app updates and the login session. They read the installed version name and refresh
 * the login token over the network. They also hand a downloaded APK to the system installer and
 * then end the process, split a semicolon-separated description into lines, and look up an already
 * downloaded APK by version. The token refresh sets JConstants.IS_CHECKTOKEN_FINISH when its
 * request ends, then stores the new token, logs the user out or shows the server message.
 */
package com.lab.testing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lab.testing.App;
import com.lab.testing.app.JConstants;
import com.lab.testing.module.bean.TokenBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.LoginActivity;

import io.rong.imkit.RongIM;

import java.io.File;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import zlc.season.rxdownload.RxDownload;

/**
 * des:更新工具类
 */

public class ApkUpdateUtils {

    public static final String TAG = "ApkUpdateUtils";
    public static boolean isHome = true;

    public static void setIsHome(boolean isHome) {
        ApkUpdateUtils.isHome = isHome;
    }

    private static boolean hasShow = true;

    public static void setHasShow(boolean hasShow) {
        ApkUpdateUtils.hasShow = hasShow;
    }

    /**
     * des:获取本地软件版本号
     */
    public static String getVersionName() {
        // Stays empty when the package lookup throws, so callers get "" instead of an exception.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = App.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(App.getApp().getPackageName(), 0x00004000);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //获取token
    public static void getCheckToken(final Activity ctx, String token) {
        JRetrofitHelper.getNewToken(token)
                .compose(JRxUtils.<TokenBean>rxRetrofitHelper(""))
                .map(new Func1<TokenBean, TokenBean>() {
                    @Override
                    public TokenBean call(TokenBean tokenBean) {
                        return tokenBean;
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after either completion or error, so the flag
                        // turns true even when the request fails.
                        JConstants.IS_CHECKTOKEN_FINISH = true;
                    }
                })
                .subscribe(new Action1<TokenBean>() {
                    @Override
                    public void call(TokenBean tokenBean) {
                        // A new token is stored only when the response carries data and the user
                        // is still logged in; every other response goes to the branches below.
                        if (tokenBean.getData() != null && RoleUtils.isLogged()) {
                            JLogUtils.i(TAG, "新token: " + tokenBean.getData().getToken());
                            RoleUtils.setToken(tokenBean.getData().getToken());
                        } else {
                            // One specific result code logs the user out: the login screen is
                            // started, then the local database, shared preferences and the RongIM
                            // connection are cleared, and last the calling activity finishes. Any
                            // other code only shows the server message as a toast.
                            if (tokenBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(ctx, LoginActivity.class);
                                ctx.startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ctx);
                                RongIM.getInstance().disconnect(); //断开融云
                                ctx.finish();
                            } else {
                                JToastUtils.show(tokenBean.getMessage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the stored token is left as it was and the user
                        // sees nothing.
                        JLogUtils.i(TAG, "检查token出错: " + throwable.getMessage());
                    }
                });
    }

    public static void getUpgardingInfo(final Context ctx) {

    }

    /**
     * des:安装打开APK文件
     */
    public static void openAPKFile(Activity context, File filePath) {
        if (!filePath.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        if (JSDKUtils.hasN()) {
            intent.addCategory("android.intent.category.DEFAULT");
            // When JSDKUtils.hasN() is true, the file is shared through a FileProvider content
            // URI. Its authority is the package name plus this fixed suffix and must match a
            // provider declared for the app. The read-permission flag lets the installer open the
            // file. Otherwise a plain file URI is used.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".droidninja.filepicker.provider", filePath);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);

        // The app's own process is killed right after the installer is started, so nothing after
        // this call runs in the caller.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * des:内容换行
     */
    public static String formartDesc(String description) {
        // String.split drops trailing empty parts: "a;b;c" gives "a\nb\nc" and "a;b;" gives
        // "a\nb". An empty description gives "" because split returns one empty element.
        String[] contents = description.split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(contents[0]);
        for (int i = 1; i < contents.length; i++) {
            sb.append("\n").append(contents[i]);
        }
        return sb.toString();
    }

    /**
     * des:判断文件是否已经在存在
     *
     * @param version 文件名字版本号
     */
    public static File fileHasExists(String version) {
        // Looks for "lab_" + version + ".apk" in JConstants.APK_DOWNLOAD, so version "2.1" looks
        // up lab_2.1.apk. Only the first file RxDownload reports is checked, and null means it is
        // not on disk.
        File file = RxDownload.getInstance().getRealFiles("lab_" + version + ".apk", JConstants.APK_DOWNLOAD)[0];
        if (file.exists()) {
            return file;
        }
        return null;
    }
}
