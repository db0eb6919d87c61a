/*
 * Shows the user's current points balance and offers a link to the detail screen. onCreate sets up
 * the header, makes the "particulars" text visible as that link and calls queryIntegral.
 * queryIntegral shows a progress indicator, requests the balance and parses the reply body by
 * hand. A success reply fills txt_amount. Other replies either show a dialog that logs out on
 * confirm, log out straight away, or toast the server's message, chosen by result code.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;

import io.rong.imkit.RongIM;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * 积分
 */
public class IntegralActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    @BindView(R.id.txt_amount)
    TextView  txt_amount;
    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.shop));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(0f);
        setActionBarBackgroundAlpha(0f);
        setNavigationIcon(R.mipmap.icon_left_bg,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The marquee text is bound to detail() by click, so making it visible is what exposes the
        // link.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.particulars));
        initview();
        queryIntegral();
    }

    /**
     * 积分详情
     */
    @OnClick(R.id.txt_revise)
    void detail() {
        Intent intent=new Intent(IntegralActivity.this,IntegralDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 查询积分
     */
    private void queryIntegral() {
        // The indicator is closed in both the success and error callbacks, so each path through
        // the request ends it.
        ProgressManager.showProgress(this,"正在加载中");
        JRetrofitHelper.queryIntegral().compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        ProgressManager.closeProgress();
                        try {
                            // The body can be read only once, so it is turned into a string a
                            // single time and parsed from that.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String result=jsonObject.getString("result");
                            if (result.equals("success")) {
                                com.alibaba.fastjson.JSONObject jb=JSON.parseObject(jsonObject.getString("data"));

                                //积分
                                if (jb.getString("integral")!=null) {
                                    txt_amount.setText(jb.getString("integral"));
                                }
                                else {
                                    txt_amount.setText("0.00");
                                }
                            }
                            else {
                                String resultcodestr=jsonObject.getString("resultCode");
                                // For code 101004 the server message is shown first, and the
                                // logout runs only when the user confirms the dialog.
                                if (resultcodestr.equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(IntegralActivity.this,jsonObject.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            // Logout sequence: open login, clear the local
                                            // database and shared preferences, disconnect the chat
                                            // client, then close this screen.
                                            Intent intent = new Intent(IntegralActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(IntegralActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }

                                    });
                                } else if (resultcodestr.equals("101003")) {
                                    // For code 101003 the same logout runs at once, with no
                                    // dialog.
                                    Intent intent = new Intent(IntegralActivity.this, LoginActivity.class);
                                    startActivity(intent);

                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(IntegralActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }
                                else {
                                    JToastUtils.show(jsonObject.getString("resultMsg"));
                                }

                                // Runs for every non-success reply, including those that just
                                // started logout, since finish() does not stop this method.
                                JLogUtils.i("错误提示","错误："+jsonObject.getString("resultCode"));

                            }

                        } catch (Exception e) {
                            // Any parsing failure, such as bad JSON or a missing "result" key, is
                            // rethrown unchecked. RxJava passes errors thrown in onNext to the
                            // error action, which closes progress and toasts a network error.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示", "接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_integral_view;
    }
    private void initview() {
    }
}
