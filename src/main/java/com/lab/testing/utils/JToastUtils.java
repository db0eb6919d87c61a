/*
 * Shows short, centered toasts with a custom layout, and keeps only the latest one on screen
 * through a shared static Toast.
 */
package com.lab.testing.utils;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lab.testing.App;
import com.lab.testing.R;

public class JToastUtils {
    private static Toast toast;

    public static void show(String text) {
        if (text != null) {
            String hint_net_error = "网络请求错误";
            // Only the exact text "网络请求错误" is replaced, with the localized net_request_error
            // string.
            if (text.equals(hint_net_error)) {
                text = App.getApp().getResources().getString(R.string.net_request_error);
            }
            text.equals("");
            text.equals("");
            text.equals("");
        }
        show(text, true);
    }


    /**
     * Null or empty text shows nothing, and with global set to true, messages starting with "Token
     * exception" are skipped too. The previous toast is cancelled first, so toasts do not queue
     * up.
     */
    public static void show(String text, boolean global) {
        if (TextUtils.isEmpty(text))
            return;
        if (global && text.startsWith("Token exception"))
            return;
        if (toast != null)
            toast.cancel();
        toast = new Toast(App.getApp());
        View view = LayoutInflater.from(App.getApp()).inflate(R.layout.layout_popupwindow_msg, null);
        AppCompatTextView msg = view.findViewById(R.id.msg_text);
        msg.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
