package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for UMeng Share's ShareAction: no share client (QQ, WeChat) can be had here, so
 * nothing is ever shared. share() calls the callback's onStart and then onError with
 * {@link #NO_SHARE_CLIENT} as the Throwable's message (the app shows it in a toast).
 */
public class ShareAction {

    public static final String NO_SHARE_CLIENT = "no share client is available";

    private SHARE_MEDIA platform;

    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** Nothing is shared, so the link is not kept. */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    /** Nothing is shared, so the image is not kept. */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable(NO_SHARE_CLIENT));
        }
    }
}
