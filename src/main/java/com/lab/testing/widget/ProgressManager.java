package com.lab.testing.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The app-wide loading dialog. Only one is shown at a time: showProgress replaces the one already
 * open, and closeProgress may be called any number of times, also when nothing is showing.
 */
public class ProgressManager {

    private static ProgressDialog progressDialog;
    private static Activity owner;

    /**
     * A dialog needs an activity window, so nothing is shown for other contexts or for an activity
     * that is already finishing. An empty message shows the spinner alone.
     */
    public static void showProgress(Context context, String message) {
        closeProgress();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.show();
        progressDialog = dialog;
        owner = (Activity) context;
    }

    public static void closeProgress() {
        ProgressDialog dialog = progressDialog;
        Activity activity = owner;
        progressDialog = null;
        owner = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // The activity may have been destroyed while the request ran; its window is gone then.
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }
}
