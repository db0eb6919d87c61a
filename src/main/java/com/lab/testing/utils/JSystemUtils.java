/*
 * Queries device and system state: network connection, soft keyboard, status bar height, external
 * storage, window brightness, and running services, tasks and processes. Each method fetches the
 * system service or setting it needs at call time and keeps no state between calls. Where failures
 * are handled, they become fallback values: -1 for status height, the raw window value for
 * brightness, false for services and tasks, and null for the process name.
 */
package com.lab.testing.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.common.base.Preconditions;
import com.lab.testing.App;

import java.util.List;

public class JSystemUtils {

    /**
     * 判断是否连接了网络
     */
    public static boolean isNetworkConnected() {
        // Only checks that an active network is connected, not that it can reach a server.
        // getActiveNetworkInfo returns null when there is none.
        Context context = App.getApp();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }


    /**
     * 显示软件盘
     */
    public static void showSoftwareKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * 隐藏软件盘
     */
    public static void hideSoftwareKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when nothing has focus, because the window token is taken from the focused
        // view.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // Looks up the internal dimen id through reflection. Any failure along the way is
            // caught and leaves the result at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(
                    clazz.getField("status_bar_height").get(object)
                            .toString());
            // The field holds a resource id, which is then resolved to pixels for this context.
            statusHeight = context.getResources().getDimensionPixelSize(
                    height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 判断sd卡是否存在
     */
    public static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    public static float getActivityWindowBrightness(Activity activity) {
        float saveBrightValue = activity.getWindow().getAttributes().screenBrightness;
        // -1 is the window value for no override, so the system setting is read instead and scaled
        // from 0..255 to 0..1; a setting of 51 gives 0.2. If that setting is missing, -1 is
        // returned.
        if (saveBrightValue == -1) {
            try {
                int sysSaveBrightness = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                saveBrightValue = sysSaveBrightness / 255f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        return saveBrightValue;
    }

    public static void setActivityWindowBrightness(Activity activity, float brightnessValue) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Values from 0 to 1 set this window's brightness, and -1 hands control back to the system
        // setting, which is the case getActivityWindowBrightness handles.
        layoutParams.screenBrightness = brightnessValue;
        window.setAttributes(layoutParams);
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> list = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            String className = list.get(i).service.getClassName();

            // Both the class name and the package must match, so a service with the same name in
            // another app does not count.
            if (className.equals(serviceClassName) && TextUtils.equals(list.get(i).service.getPackageName(), context.getPackageName())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isActivityForeground(Context context, final String className) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(className);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched, and its top activity's full class name is compared with
        // className.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        return (taskInfo != null && taskInfo.size() > 0 && className.equals(taskInfo.get(0).topActivity.getClassName()));
    }


    public static String getCurProcessName(Context context) {

        // Matches this process's pid against the running app processes to find its name, and
        // returns null when no process matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        return null;
    }


}
