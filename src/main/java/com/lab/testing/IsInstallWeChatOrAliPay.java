package com.lab.testing;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the WeChat or Alipay app is on the device, checked before starting a payment
 * that needs it.
 */
public class IsInstallWeChatOrAliPay {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    /**
     * From Android 11 on the lookup only sees packages named in the manifest's queries element.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
