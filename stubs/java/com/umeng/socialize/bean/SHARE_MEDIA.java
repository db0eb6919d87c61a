package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng Share's SHARE_MEDIA: no share client can be had here. The platforms the app
 * offers in its share dialog (dialog.RadioDialog).
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
