package com.lab.testing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns the outcome of a payment started by WxUtil.wxAppPay to this activity (WeChat
 * looks it up by the fixed name &lt;package&gt;.wxapi.WXPayEntryActivity). It has no screen of its
 * own: it reads the response, tells the paying screen and finishes.
 * <p>
 * PaymentModeActivity and FileListDownloadActivity treat the arrival of {@link #ACTION_PAY} as a
 * successful payment, so it is sent only for ERR_OK; a cancelled or failed payment only shows a
 * toast and leaves the paying screen open.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_PAY = "com.lab.testing.wxapi.WXPayEntryActivity.PAY";
    /**
     * Extra of the broadcast: BaseResp.errCode of the payment (always 0 as sent today).
     */
    public static final String EXTRA_ERR_CODE = "errCode";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxUtil.WX_APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false when the intent does not come from WeChat; nothing to wait
        // for then.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        JLogUtils.i("WXPayEntryActivity", "onResp errCode=" + resp.errCode + " errStr=" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Intent intent = new Intent(ACTION_PAY);
                intent.setPackage(getPackageName());
                intent.putExtra(EXTRA_ERR_CODE, resp.errCode);
                sendBroadcast(intent);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                JToastUtils.show("支付已取消");
            } else {
                JToastUtils.show("微信支付失败");
            }
        }
        finish();
    }
}
