/*
 * Shows one system message's title, creation time and content, fetched for the id passed in the
 * "id" extra. onCreate sets up the header and calls initview, which starts querySysMessageInfo.
 * The raw response body is parsed as JSON. A "success" result with data fills the views and
 * reveals lay_info. Result code 101004 asks for confirmation before logging out, 101003 logs out
 * at once, and any other code shows resultMsg. Parse errors and network errors both end in the
 * error action, which hides lay_info.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.AutoWrapTextView;

import io.rong.imkit.RongIM;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * 描述：系统消息详情
 */
public class MessageInfoActivity extends JBaseHeaderActivity{

    @Override
    protected int requestLayout() {
        return R.layout.activity_message_info;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @BindView(R.id.txt_titles)
    TextView txt_titles;

    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.txt_content)
    AutoWrapTextView txt_content;

    @BindView(R.id.lay_info)
    LinearLayout lay_info;

    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.system_messages);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra may be absent, which passes null to the query.
        id = getIntent().getStringExtra("id");
        initview();
    }

    private void initview(){
        querySysMessageInfo( id );
    }

    /**
     * 查询消息详情
     */
    private void querySysMessageInfo(String id){
        JRetrofitHelper.querySysMessageInfo(id)
                .compose(JRxUtils.<ResponseBody>rxRetrofitHelper(MessageInfoActivity.this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // getString throws when "result" is missing; the catch below turns
                            // that into an error.
                            if (jsonObject.getString("result").equals("success")) {
                                //正常请求数据
                                if (jsonObject.isNull("data") || jsonObject.getString("data").equals("")) {
                                    lay_info.setVisibility(View.GONE);
                                } else {
                                    // getJSONObject and the getString calls below throw if data is
                                    // not an object or a field is missing, which also ends in the
                                    // catch.
                                    JSONObject dataJsonArray = jsonObject.getJSONObject("data");
                                    lay_info.setVisibility(View.VISIBLE);
                                    String title = dataJsonArray.getString("title");
                                    txt_titles.setText(title);
                                    String time = dataJsonArray.getString("createTime");
                                    txt_time.setText(time);
                                    String content = dataJsonArray.getString("content");
                                    txt_content.setText(content);
                                }
                            }else {
                                //请求失败
                                if(jsonObject.getString("resultCode").equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(MessageInfoActivity.this, jsonObject.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            // Logout opens LoginActivity, calls JDBUtils.clear,
                                            // clears the shared preferences, disconnects RongIM
                                            // and finishes this screen.
                                            Intent intent = new Intent(MessageInfoActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(MessageInfoActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });

                                }else if(jsonObject.getString("resultCode").equals("101003")){

                                    Intent intent = new Intent(MessageInfoActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(MessageInfoActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }else {
                                    JToastUtils.show(jsonObject.getString("resultMsg"));
                                }
                                // Logged for every non-success result, including both logout
                                // codes.
                                JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // Only the message is kept in the new Throwable. RxJava sends an
                            // exception thrown from this action to the error action below, so a
                            // parse failure is reported as a network failure.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Hides the detail block so no partial or stale fields show after a
                        // failure.
                        lay_info.setVisibility(View.GONE);
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("错误", "网络请求失败 " + throwable.getMessage());
                    }
                });
    }
}
