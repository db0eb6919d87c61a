/*
 * Lets the user pay a bill with Alipay or WeChat Pay. PayType picks which server endpoint is
 * called for each app and which refresh broadcast follows success. onCreate copies intent extras
 * into fields and registers mReceiver. A button tap checks that the payment app is installed, then
 * asks the server for signed payment parameters. Alipay parameters go to viewPay, which runs
 * PayTask on a worker thread and posts the raw result to mHandler. WeChat parameters go to
 * WxUtil.wxAppPay, and the outcome arrives as a broadcast at mReceiver. Both success paths send
 * the payType-specific broadcast, then call FinishActivityManager.finishAllActivity.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lab.testing.IsInstallWeChatOrAliPay;
import com.lab.testing.R;
import com.lab.testing.alipay.PayResult;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.DisplayUtil;
import com.lab.testing.widget.ProgressManager;
import com.lab.testing.wxapi.WxUtil;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * <p/>
 * Description: 支付方式选择页面
 */
public class PaymentModeActivity extends JBaseHeaderActivity {


    /**
     * Read in onCreate only when present, so it otherwise stays an empty string. It is always
     * forwarded to the voucher page and is sent with both file-payment requests.
     */
    public static final String ORDER_ID_PARA_KEY = "orderId";//订单id
    public static final String VOUCHER_ID_PARA_KEY = "voucherId";//优惠券id
    //支付分类关键字
    public static final String PAY_TYPE_KEY = "PayTypeKey";
    //尾款关键字
    public static final String TAIL_PAY_KEY = "TailPay";
    // 文件支付的参数
    public static final String File_Id_KEY = "FileIdKey";
    double mAmount;
    /**
     * These three quotation ids are read without a default and may be null. Here they only decide
     * which id updateVoucher forwards to the voucher page.
     */
    private String inspectQuotationId;
    private String testQuotationId;
    private String certificateQuotationId;
    /**
     * Voucher link, hidden by initview for FILE_PAY. The file-payment requests carry no voucher
     * id.
     */
    @BindView(R.id.txt_update_voucher)
    TextView txtVoucher;
    /**
     * Starts as an empty bean, but onCreate overwrites it with the orderinfo extra, which is null
     * when that extra is missing. ORDER_PAY and TAIL_PAY need the extra, because their payment
     * methods call getOrderId on this bean.
     */
    private OrderDetailBean.DataBean orderDetailBeans = new OrderDetailBean.DataBean();
    /**
     * Handles the WeChat payment outcome. It is registered in initview with a filter for a single
     * action and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Sends the same refresh broadcast, chosen by payType, that mHandler sends after a
            // successful Alipay payment. The two chains must be changed together so both payment
            // apps refresh the same screen.
            if (action.equals("com.lab.testing.wxapi.WXPayEntryActivity.PAY")) {
                if (payType.equals(PayType.FILE_PAY)) {
                    Intent intent1 = new Intent(FileListDownloadActivity.FILE_PAY_SUCCESS);
                    sendBroadcast(intent1);
                } else if (payType.equals(PayType.ORDER_PAY) || payType.equals(PayType.TAIL_PAY)) {
                    Intent intent1 = new Intent("com.lab.testing.OrderDetail");
                    sendBroadcast(intent1);
                } else if (payType.equals(PayType.MERGE_PAY)) {
                    Intent intent1 = new Intent("com.lab.testing.refreshBallList");
                    sendBroadcast(intent1);
                } else if (payType.equals(PayType.MONTHLY_PAY)) {
                    Intent intent1 = new Intent("com.lti.inpsect.Refresh");
                    sendBroadcast(intent1);
                }

            }
            // Runs for every broadcast that reaches this receiver. Since the filter admits only
            // the pay action, each delivered WeChat result ends with finishAllActivity, and this
            // activity registered itself with that manager in onCreate.
            FinishActivityManager.getManager().finishAllActivity();
        }
    };

    /**
     * Voucher to apply. It is sent only with the two order-payment requests and is forwarded to
     * the voucher page when non-empty.
     */
    private String voucherId = "";
    private String fileId = "";
    private String orderId = "";
    /**
     * Defaults to ORDER_PAY when the intent carries no PayTypeKey extra. Both click handlers and
     * both result paths branch on this value.
     */
    private PayType payType = PayType.ORDER_PAY;
    /**
     * Statement id for MONTHLY_PAY. It is null when the monthlyStatementId extra is absent.
     */
    private String monthlyStatementId = "";
    /**
     * Order-id list for MERGE_PAY, passed unchanged as one string to both combine endpoints.
     */
    private String orderIds;
    private String toalFee = "";
    private int tail = 0;

    /**
     * Receives the Alipay result string from the worker thread started in viewPay. The handler is
     * created along with the activity on the main thread, so handleMessage runs there and can show
     * toasts and send broadcasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // PayResult parses the raw string returned by PayTask.pay. Only its status code and
            // its result text are read here.
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Status 9000 is the success branch: send the refresh broadcast for payType, then
            // close activities through the manager.
            if (TextUtils.equals(resultStatus, "9000")) {
                if (payType.equals(PayType.FILE_PAY)) {
                    Intent intent = new Intent(FileListDownloadActivity.FILE_PAY_SUCCESS);
                    sendBroadcast(intent);
                } else if (payType.equals(PayType.ORDER_PAY) || payType.equals(PayType.TAIL_PAY)) {
                    Intent intent = new Intent("com.lab.testing.OrderDetail");
                    sendBroadcast(intent);
                } else if (payType.equals(PayType.MERGE_PAY)) {
                    Intent intent = new Intent("com.lab.testing.refreshBallList");
                    sendBroadcast(intent);
                } else if (payType.equals(PayType.MONTHLY_PAY)) {
                    Intent intent = new Intent("com.lti.inpsect.Refresh");
                    sendBroadcast(intent);
                }

                // Reached only for status 9000. Every other status leaves this page open, so the
                // user can choose a payment method again.
                FinishActivityManager.getManager().finishAllActivity();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // Status 8000, whose toast says the result is still being confirmed, sends no
                // broadcast. A later success is therefore not reported by this page.
                Toast.makeText(PaymentModeActivity.this,
                        "支付宝支付结果确认中", Toast.LENGTH_SHORT).show();

            } else if (TextUtils.equals(resultStatus, "6001")) {
                // Status 6001 is treated as a cancellation and only shows a toast.
                Toast.makeText(PaymentModeActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else {
                // Any other status shows the failure toast with PayResult's result text appended.
                Toast.makeText(PaymentModeActivity.this, "支付宝支付失败" +
                        payResult.getResult(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Kind of bill being paid, passed in as a Serializable extra under PAY_TYPE_KEY. Each value
     * selects one Alipay method, one WeChat method and one refresh broadcast.
     */
    public enum PayType {
        ORDER_PAY,
        FILE_PAY,
        TAIL_PAY,
        MONTHLY_PAY,
        MERGE_PAY,//合并支付
    }

    /**
     * Supplies the layout resource id to JBaseHeaderActivity.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_payment_method;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup through the base class: a visible title, no title arrow or title click,
        // status-bar alpha 1 and action-bar alpha 0. The cleared navigation icon is then replaced
        // by a back icon.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.payment));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // Back only finishes this page. No broadcast is sent, so nothing is refreshed.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers this activity with the manager whose finishAllActivity is called after a
        // successful payment.
        FinishActivityManager.getManager().addActivity(this);
        inspectQuotationId = getIntent().getStringExtra("inspectQuotationId");
        testQuotationId = getIntent().getStringExtra("testQuotationId");
        certificateQuotationId = getIntent().getStringExtra("certificateQuotationId");
        // If the orderinfo extra is present, it must be an OrderDetailBean.DataBean, or this cast
        // throws.
        orderDetailBeans = (OrderDetailBean.DataBean) getIntent().getSerializableExtra("orderinfo");
        tail = getIntent().getIntExtra("tail", 0);
        // These four reads are guarded by hasExtra, so the field defaults (empty strings and
        // ORDER_PAY) survive when a caller omits the key.
        if (getIntent().hasExtra(VOUCHER_ID_PARA_KEY)) voucherId = getIntent().getStringExtra(VOUCHER_ID_PARA_KEY);
        if (getIntent().hasExtra(PAY_TYPE_KEY))
            payType = (PayType) getIntent().getSerializableExtra(PAY_TYPE_KEY);
        if (getIntent().hasExtra(File_Id_KEY)) fileId = getIntent().getStringExtra(File_Id_KEY);
        if (getIntent().hasExtra(ORDER_ID_PARA_KEY)) orderId = getIntent().getStringExtra(ORDER_ID_PARA_KEY);
        // Read without a guard, so each of these is null when its extra is absent.
        orderIds = getIntent().getStringExtra("orderIds");
        monthlyStatementId = getIntent().getStringExtra("monthlyStatementId");
        toalFee = getIntent().getStringExtra("toalFee");
        // Must run after the extras are read, because it shows or hides the voucher link based on
        // payType.
        initview();

    }

    /**
     * Registers the WeChat result receiver and sets the voucher link's visibility. It is called
     * once from onCreate, which matches the single unregister in onDestroy.
     */
    private void initview() {
        DisplayUtil.createCenterScreenRect(this, new Rect(20, 180, 20, 250));
        IntentFilter filter = new IntentFilter("com.lab.testing.wxapi.WXPayEntryActivity.PAY");
        // The registerReceiver overload with an export flag exists only from API 33.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and older versions
        // use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        if (payType.equals(PayType.FILE_PAY)) {
            txtVoucher.setVisibility(View.GONE);
        } else {
            txtVoucher.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens UpdateVoucherActivity, passing the current voucher, an optional tail flag, the order
     * id and at most one other bill id.
     */
    @OnClick(R.id.txt_update_voucher)
    void updateVoucher() {
        Intent intent = new Intent(this, UpdateVoucherActivity.class);
        // An empty or null voucherId is not forwarded, so the voucher page sees no
        // VOUCHER_ID_PARA_KEY extra.
        if (voucherId != null && !"".equals(voucherId))
            intent.putExtra(VOUCHER_ID_PARA_KEY, voucherId);
        // tail=1 is added only when isPaidFee is the string "1". A null bean or a null isPaidFee
        // skips it.
        if (orderDetailBeans != null && !orderDetailBeans.equals("") && orderDetailBeans.getIsPaidFee() != null && orderDetailBeans.getIsPaidFee().equals("1")) {
            intent.putExtra("tail", 1);
        }
        intent.putExtra(ORDER_ID_PARA_KEY, orderId);
        // At most one id is forwarded: the first non-empty one in the order inspect quotation,
        // test quotation, certificate quotation, monthly statement, order list. For example, with
        // testQuotationId "T1" and orderIds "A,B" both set, only testQuotationId is sent. If all
        // five are null or empty, none is sent.
        if (inspectQuotationId != null && !inspectQuotationId.equals("")) {
            intent.putExtra("inspectQuotationId", inspectQuotationId);
        } else if (testQuotationId != null && !testQuotationId.equals("")) {
            intent.putExtra("testQuotationId", testQuotationId);
        } else if (certificateQuotationId != null && !certificateQuotationId.equals("")) {
            intent.putExtra("certificateQuotationId", certificateQuotationId);
        } else if (monthlyStatementId != null && !monthlyStatementId.equals("")) {
            intent.putExtra("monthlyStatementId", monthlyStatementId);
        } else if (orderIds != null && !orderIds.equals("")) {
            intent.putExtra("orderIds", orderIds);
        }
        startActivity(intent);
    }

    /**
     * Alipay button: routes by payType to the request method for that kind of bill.
     */
    @OnClick(R.id.btn_alipay)
    void alipay() {

        // Without the Alipay app installed, only a toast is shown and no request is made.
        if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(PaymentModeActivity.this)) {//判断是否安装了支付宝
            JToastUtils.show("请安装支付宝APP客户端");
        } else {
            // Each branch requests signed Alipay order data from a different endpoint, and on
            // success all of them hand that data to viewPay.
            if (payType.equals(PayType.ORDER_PAY)) {
                alipay(orderDetailBeans);
            } else if (payType.equals(PayType.FILE_PAY)) {
                alipay(fileId, orderId);
            } else if (payType.equals(PayType.TAIL_PAY)) {
                Tailalipay(orderDetailBeans);
            } else if (payType.equals(PayType.MONTHLY_PAY)) {
                Monthlyalipay(monthlyStatementId);
            } else if (payType.equals(PayType.MERGE_PAY)) {
                Mergealipay(orderIds);
            }
        }

    }

    //支付宝文件支付
    private void alipay(String mFileId, String mOrderId) {
        // Progress is shown before the request and closed first in both callbacks, so the dialog
        // also closes when the request, the parsing or the server result fails.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test", "fileId =" + mFileId);
        //发送获取信息
        JRetrofitHelper.alipayPayFile(mFileId, mOrderId)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                // The body is read with string(), which OkHttp allows only once
                                // per response. The envelope must have result equal to "success".
                                // Its data field is a JSON string, and that string's alipayReturn
                                // field is the order string handed to PayTask.
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        viewPay(jsonObject.getString("alipayReturn"));
                                    } else {
                                        // A non-success result is only logged with its resultCode.
                                        // No toast is shown, so the user just sees the spinner
                                        // close.
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    // A missing key or a malformed body lands here. RxJava 1
                                    // routes an exception thrown from the success action to the
                                    // error action, so the user gets the network-error toast. Only
                                    // the message of the caught exception is carried over.
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }

                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                // Shared failure path for transport errors and for the parsing
                                // errors rethrown above.
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                            }
                        });
    }

    //支付宝订单支付
    private void alipay(OrderDetailBean.DataBean mOrderDetailBean) {
        // Order payment sends voucherId with the order id; among the Alipay requests, only this
        // one applies a voucher. The response is handled the same way as in the file payment.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test", "voucherId =" + voucherId + "orderId =" + mOrderDetailBean.getOrderId());
        //发送获取信息
        JRetrofitHelper.alipayPay(mOrderDetailBean.getOrderId(), voucherId)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        viewPay(jsonObject.getString("alipayReturn"));
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }

                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //尾款支付
    private void Tailalipay(OrderDetailBean.DataBean mOrderDetailBean) {
        // Tail payment sends only the order id, so no voucher is applied. The success and error
        // handling match the other Alipay methods.
        ProgressManager.showProgress(this, "正在加载中");
        JRetrofitHelper.alipayPayUnpaidFee(mOrderDetailBean.getOrderId())
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        viewPay(jsonObject.getString("alipayReturn"));

                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }

                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //支付宝月结单支付
    private void Monthlyalipay(String mMonthStatementId) {
        // Monthly statement payment. The statement id is sent as read from the intent, which may
        // be null.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.alipayPayMonthlyStatement(mMonthStatementId)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        viewPay(jsonObject.getString("alipayReturn"));
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }
                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //支付宝合并支付
    private void Mergealipay(String orderIdList) {
        // Merged payment of several orders. orderIdList is the orderIds extra, sent as a single
        // string.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.alipayPayCombine(orderIdList)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        viewPay(jsonObject.getString("alipayReturn"));
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }
                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //微信文件支付
    private void wxpay(String mFileId, String mOrderId) {
        // The WeChat requests use the same envelope check as the Alipay ones. Here, data holds a
        // wxPayReturn JSON string whose partnerid, prepayid, noncestr, timestamp and sign fields
        // go to WxUtil.wxAppPay. The payment outcome comes back through mReceiver, not through a
        // callback in this method.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test", "fileId =" + mFileId);
        //发送获取信息
        JRetrofitHelper.weixinPayFile(mFileId, mOrderId)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        // wxPayReturn is itself a JSON string inside data, so it
                                        // is parsed a second time. For file payment, the last
                                        // wxAppPay argument is the constant "5".
                                        com.alibaba.fastjson.JSONObject wxPayReturn = JSON.parseObject(jsonObject.getString("wxPayReturn"));
                                        //调起微信支付
                                        WxUtil.wxAppPay(PaymentModeActivity.this, wxPayReturn.getString("partnerid")
                                                , wxPayReturn.getString("prepayid"), wxPayReturn.getString("noncestr"),
                                                wxPayReturn.getString("timestamp"), wxPayReturn.getString("sign"), String.valueOf(5));
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }

                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //微信订单支付
    private void wxpay(OrderDetailBean.DataBean orderinfo) {
        // Order payment over WeChat sends voucherId together with the order id, like the Alipay
        // order payment.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test", "voucherId =" + voucherId + "orderId =" + orderinfo.getOrderId());
        //发送获取信息
        JRetrofitHelper.weixinPay(orderinfo.getOrderId(), voucherId)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {

                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        // The last wxAppPay argument is an empty string for order,
                                        // monthly and merged payments.
                                        com.alibaba.fastjson.JSONObject wxPayReturn = JSON.parseObject(jsonObject.getString("wxPayReturn"));
                                        //调起微信支付
                                        WxUtil.wxAppPay(PaymentModeActivity.this, wxPayReturn.getString("partnerid")
                                                , wxPayReturn.getString("prepayid"), wxPayReturn.getString("noncestr"),
                                                wxPayReturn.getString("timestamp"), wxPayReturn.getString("sign"), "");
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }

                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //微信尾款支付
    private void Tailwxpay(final OrderDetailBean.DataBean orderinfo) {
        // Tail payment over WeChat sends only the order id to the server, like Tailalipay.
        // orderinfo is final because the success action reads it.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test", "voucherId =" + voucherId + "orderId =" + orderinfo.getOrderId());
        //发送获取信息
        JRetrofitHelper.weixinPayUnpaidFee(orderinfo.getOrderId())
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        // The last wxAppPay argument here is the order's
                                        // getTotalFee value, converted with String.valueOf.
                                        com.alibaba.fastjson.JSONObject wxPayReturn = JSON.parseObject(jsonObject.getString("wxPayReturn"));
                                        //调起微信支付
                                        WxUtil.wxAppPay(PaymentModeActivity.this, wxPayReturn.getString("partnerid")
                                                , wxPayReturn.getString("prepayid"), wxPayReturn.getString("noncestr"),
                                                wxPayReturn.getString("timestamp"), wxPayReturn.getString("sign"), String.valueOf(orderinfo.getTotalFee()));

                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }
                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //微信月结单支付
    private void Monthlywxpay(String mMonthStatementId) {
        // Monthly statement payment over WeChat, with the same response handling as the order
        // payment and an empty last wxAppPay argument.
        ProgressManager.showProgress(this, "正在加载中");
        JRetrofitHelper.weixinPayMonthlyStatement(mMonthStatementId)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        com.alibaba.fastjson.JSONObject wxPayReturn = JSON.parseObject(jsonObject.getString("wxPayReturn"));
                                        //调起微信支付
                                        WxUtil.wxAppPay(PaymentModeActivity.this, wxPayReturn.getString("partnerid")
                                                , wxPayReturn.getString("prepayid"), wxPayReturn.getString("noncestr"),
                                                wxPayReturn.getString("timestamp"), wxPayReturn.getString("sign"), "");
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }
                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    //微信合并支付
    private void Mergewxpay(String orderIdList) {
        // Merged payment over WeChat, sending the orderIds string unchanged.
        ProgressManager.showProgress(this, "正在加载中");
        JRetrofitHelper.weixinPayCombine(orderIdList)
                .compose(JRxUtils.rxRetrofitHelper(PaymentModeActivity.this, null, "请求失败"))
                .subscribe(
                        new Action1<ResponseBody>() { //成功回调
                            @Override
                            public void call(ResponseBody responseBody) {
                                ProgressManager.closeProgress();
                                try {
                                    JSONObject jo = new JSONObject(responseBody.string());
                                    if (jo.getString("result").equals("success")) {
                                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jo.getString("data"));
                                        com.alibaba.fastjson.JSONObject wxPayReturn = JSON.parseObject(jsonObject.getString("wxPayReturn"));
                                        //调起微信支付
                                        WxUtil.wxAppPay(PaymentModeActivity.this, wxPayReturn.getString("partnerid")
                                                , wxPayReturn.getString("prepayid"), wxPayReturn.getString("noncestr"),
                                                wxPayReturn.getString("timestamp"), wxPayReturn.getString("sign"), "");
                                    } else {
                                        JLogUtils.i("错误提示", "错误：" + jo.getString("resultCode"));
                                    }
                                } catch (Exception e) {
                                    throw Exceptions.propagate(new Throwable(e.getMessage()));
                                }
                            }
                        },
                        new Action1<Throwable>() {            //错误回调
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("网络请求错误");
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    /**
     * WeChat button: uses the same payType routing as the Alipay button, but calls the WeChat
     * endpoints.
     */
    @OnClick(R.id.btn_wechatpay)
    void wechatpay() {
        // Without WeChat installed, only a toast is shown and no request is made.
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(PaymentModeActivity.this)) {
            JToastUtils.show("请安装微信APP客户端");
        } else {
            if (payType.equals(PayType.FILE_PAY)) {
                wxpay(fileId, orderId);
            } else if (payType.equals(PayType.TAIL_PAY)) {
                Tailwxpay(orderDetailBeans);
            } else if (payType.equals(PayType.ORDER_PAY)) {
                wxpay(orderDetailBeans);
            } else if (payType.equals(PayType.MONTHLY_PAY)) {
                Monthlywxpay(monthlyStatementId);
            } else if (payType.equals(PayType.MERGE_PAY)) {
                Mergewxpay(orderIds);
            }
        }
    }


    /**
     * 调用支付宝支付授权
     */
    private void viewPay(final String payRecordIDs) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. The result
        // reaches the main thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PaymentModeActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payRecordIDs, true);
                // A null or empty result sends no message. No toast or broadcast follows, and the
                // page stays as it is.
                if (result == null || result.equals("")) return;
                // msg.obj carries the raw result string, which handleMessage wraps in PayResult.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initview, so no WeChat result reaches this
        // activity after it is destroyed.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
