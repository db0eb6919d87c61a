package com.lab.testing.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat app payment from the order the server has already placed. WeChat reports the
 * outcome to WXPayEntryActivity in this package, which broadcasts
 * "com.lab.testing.wxapi.WXPayEntryActivity.PAY".
 */
public class WxUtil {

    /**
     * The app id registered with the WeChat open platform for this app. No id is present in the
     * sources, so this placeholder has to be replaced with the real one before payments can work.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The arguments are the fields of the server's wxPayReturn object, passed through unchanged.
     * extData comes back in the pay response.
     */
    public static void wxAppPay(Context context, String partnerId, String prepayId, String nonceStr,
                                String timeStamp, String sign, String extData) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);

        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // Fixed value the WeChat app-pay API expects for this field.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.extData = extData;
        api.sendReq(req);
    }
}
