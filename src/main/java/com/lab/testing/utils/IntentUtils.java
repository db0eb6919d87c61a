/*
 * Starts activities for callers. Every toActivity overload ends in the one taking an Intent, a
 * request code and a finish flag. That one runs on the UI thread, uses startActivityForResult only
 * for a non-negative code, and can finish the caller. The other helpers build intents with extras
 * for an article web page, one of four screens picked by a code string, an order detail page and a
 * report upload page.
 */
package com.lab.testing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.FcmsTestActivity;
import com.lab.testing.ui.InspectActivity;
import com.lab.testing.ui.MAppWebViewActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.PCFormFileActivity;
import com.lab.testing.ui.RequestCertificationActivity;
import com.lab.testing.ui.TestingActivity;

/**
 * 跳转
 */

public class IntentUtils {

    /**
     * Passes on request code -1, so no result is asked for. finish is a Boolean, and a null value
     * throws NullPointerException when it is unboxed.
     */
    public static void toActivity(Activity from, Class<?> to, Boolean finish) {
        toActivity(from, new Intent(from, to), finish);
    }

    public static void toActivity(final Activity from, Class<?> to, Bundle bundle, int requestCode, Boolean fromFinish) {
        Intent intent = new Intent(from, to);
        // The whole bundle travels as one nested extra under the key "Bundle"; it is not merged
        // into the intent's own extras.
        intent.putExtra("Bundle", bundle);
        toActivity(from, intent, requestCode, fromFinish);
    }

    /**
     * Finishes the calling activity by default.
     */
    public static void toActivity(Activity from, Intent intent) {
        toActivity(from, intent, true);
    }


    public static void toActivity(Activity from, Intent intent, boolean fromFinish) {
        toActivity(from, intent, -1, fromFinish);
    }

    public static void toActivity(final Activity from, Class<?> next, int requestCode, Boolean fromFinish) {
        toActivity(from, new Intent(from, next), requestCode, fromFinish);
    }

    public static void toActivity(final Activity from, final Intent intent, final int requestCode, final boolean fromFinish) {
        from.runOnUiThread(new Runnable() {
            public void run() {
                // Any negative code, such as the -1 from the shorter overloads, means a plain
                // start; 0 or above asks for a result.
                if (requestCode < 0) {
                    from.startActivity(intent);
                } else {
                    from.startActivityForResult(intent, requestCode);
                }
                // finish() comes after the start request in the same UI-thread run, so the next
                // activity is requested before the caller closes.
                if (fromFinish) {
                    from.finish();
                }
            }
        });
    }

    /**
     * Asks for a result and still finishes the caller by default.
     */
    public static void toActivity(Activity from, Intent intent, int requestCode) {
        toActivity(from, intent, requestCode, true);
    }

    /**
     * 跳转到消息详情
     */
    public static void toArticle(Context ctx, String articleId, String title) {
        // The news page is loaded from HOST with articleId in its query, e.g. id 42 gives HOST +
        // "static/html/appnews.html?articleId=42".
        String address = JRetrofitHelper.HOST + "static/html/appnews.html?articleId=" + articleId;
        Intent intent = new Intent(ctx, MAppWebViewActivity.class);
        intent.putExtra("url", address);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    public static void toInspectpassById(Context context, String item_name) {
        // A null code returns at once. Spaces are trimmed, so " 3 " opens InspectActivity, and any
        // code other than "1" to "4" starts nothing.
        if (item_name == null)
            return;
        item_name = item_name.trim();

        Intent intent = null;
        if (item_name.equals("1")) {
            intent = new Intent(context, TestingActivity.class);
        } else if (item_name.equals("2")) {
            intent = new Intent(context, FcmsTestActivity.class);
        } else if (item_name.equals("3")) {
            intent = new Intent(context, InspectActivity.class);
        } else if (item_name.equals("4")) {
            intent = new Intent(context, RequestCertificationActivity.class);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到任务详情页面
     */
    public static void toOrderDetail(Context context, String id, String type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("orderType", type);
        intent.putExtra(OrderDetailActivity.ORDER_DETAIL_ENTER_KEY, false);
        context.startActivity(intent);
    }

    /**
     * 跳转到上传报告页面
     */
    public static void toUploadForm(Context context, String id) {
        Intent intent = new Intent(context, PCFormFileActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }
}
