/*
 * Central handler for failed requests. Server result codes go to error: 101004 shows a dialog, and
 * on confirmation opens the login screen, clears the database and shared preferences, disconnects
 * RongIM and finishes the activity; 101003 does the same steps at once; any other code only shows
 * the message as a toast. The throwable overloads log the exception message, and can also stop a
 * refresh layout or show a network-failure toast.
 */
package com.lab.testing.module.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.rong.imkit.RongIM;

public class RequestError {

    public static void requestError(RxAppCompatActivity activity, String resultCode, String msg) {
        error(activity, resultCode, msg);
    }

    public static void requestError(FragmentActivity activity, String resultCode, String msg) {
        error(activity, resultCode, msg);
    }

    /**
     * resultCode must not be null, since equals is called on it; a null code throws
     * NullPointerException before any branch runs.
     */
    public static void error(final Activity activity, String resultCode, String msg) {
        if (resultCode.equals("101004")) {
            RadioDialog.getInstance().showErrorDialog(activity, msg);
            // The logout steps live inside the confirm listener, so in this branch they run only
            // if the user confirms the dialog.
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    JDBUtils.clear();
                    JSharedPreferenceUtils.clearSharedPreferences(activity);
                    RongIM.getInstance().disconnect();
                    activity.finish();
                }
            });
        } else if (resultCode.equals("101003")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            JDBUtils.clear();
            JSharedPreferenceUtils.clearSharedPreferences(activity);
            RongIM.getInstance().disconnect();
            activity.finish();
        } else {
            JToastUtils.show(msg);
        }
        // Runs after every branch, whether it showed a dialog, logged out or showed a toast.
        JLogUtils.i("错误提示", "错误：" + resultCode);
    }

    public static void throwable(Throwable throwable, SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
    }

    public static void throwable(Throwable throwable) {
        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
    }

    public static void throwable(Context context, Throwable throwable) {
        JToastUtils.show(context.getString(R.string.network_failed));
        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
    }
}
