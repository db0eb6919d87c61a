/*
 * Turns network exceptions into user-facing messages and shows server failure messages as toasts.
 */
package com.lab.testing.utils;

import android.text.TextUtils;

public class JThrowableUtils {

    private static final String NO_INTERNET_1 = "No address associated with hostname";
    private static final String NO_INTERNET_2 = "Unable to resolve host";
    private static final String NO_INTERNET_3 = "Socket closed";
    private static final String NO_INTERNET_4 = "timed out";
    private static final String NO_INTRANET = "Failed to connect to";

    public static String toMessage(Throwable e) {
        try {
            // Prefers the cause's message. When there is no cause, the resulting
            // NullPointerException is caught and the exception's own message is used instead.
            return attchMessage(e.getCause().getMessage());
        }catch (Exception ep){
            return attchMessage(e.getMessage());
        }
    }

    private static String attchMessage(String msg) {
        // A message containing any of the five markers, such as "Unable to resolve host ...",
        // becomes "网络不给力". Other messages, including null, pass through unchanged.
        if (!TextUtils.isEmpty(msg) && noInternet(msg))
            msg = "网络不给力";
        return msg;
    }

    private static boolean noInternet(String msg) {
        return msg.contains(NO_INTERNET_1) || msg.contains(NO_INTERNET_2) || msg.contains(NO_INTRANET) || msg.contains(NO_INTERNET_3) || msg.contains(NO_INTERNET_4);
    }

    /**
     * Returns true only after toasting a message that starts with "请求失败:", shown without that
     * prefix: "请求失败:busy" shows "busy". Empty messages and "Token exception" messages return false
     * with no toast.
     */
    public static boolean handleRetrofitThrowable(Throwable e) {
        Throwable t = e.getCause() != null ? e.getCause() : e;
        String msg = t.getMessage();
        if (TextUtils.isEmpty(msg))
            return false;
        if (msg.startsWith("Token exception"))
            return false;
        String prefix = "请求失败:";
        if (msg.startsWith(prefix)) {
            JToastUtils.show(msg.substring(prefix.length()));
            return true;
        }
        return false;
    }

}
