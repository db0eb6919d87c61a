package com.lab.testing.utils.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lab.testing.R;
import com.lab.testing.app.JConstants;
import com.lab.testing.ui.MAppWebViewActivity;

/**
 * Shows an uploaded file in the app's web view through the online office viewer.
 */
public class MyFileOnlinePreviewUtils {

    /**
     * url is the file's path on the server (its last segment is the file name) and ossUrl the full
     * address of the stored copy, which the viewer loads. Nothing happens without an ossUrl.
     */
    public static void previewFile(Context context, String url, String ossUrl) {
        if (TextUtils.isEmpty(ossUrl)) {
            return;
        }
        String source = TextUtils.isEmpty(url) ? ossUrl : url;
        String fileName = source.substring(source.lastIndexOf('/') + 1);

        Intent intent = new Intent(context, MAppWebViewActivity.class);
        intent.putExtra("url", JConstants.OPEN_OFFICE_PATH_OSS + Uri.encode(ossUrl, ":/"));
        intent.putExtra("dowloadurl", ossUrl);
        intent.putExtra("fileName", fileName);
        intent.putExtra("title", context.getString(R.string.preview));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
