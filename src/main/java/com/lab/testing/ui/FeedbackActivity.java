/*
 * Shows a feedback form: a horizontal row of three type tabs, a text box with a live character
 * count, and a submit button that posts the entry to the server. initview builds the tabs with
 * type "1" preselected and starts the counter; tab taps come back through mHandler, which updates
 * feedbackType and redraws the row. add checks the length and assembles a JSON body, and
 * addFeedbackInfo sends it and acts on the reply. On success the screen finishes; two result codes
 * wipe local data and return to LoginActivity; any other reply shows a toast. feedbackType is the
 * state shared by the tab handler and the submit path.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.FeedbackAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.TabTypeBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.Utils;
import com.lab.testing.widget.ProgressManager;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class FeedbackActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_max)
    TextView txt_max;
    @BindView(R.id.edit_info)
    EditText edit_info;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Type code sent with the submission, "1", "2" or "3"; initview sets it to "1" and afterwards
     * only mHandler changes it.
     */
    private String feedbackType;
    @Override
    protected int requestLayout() {
        return R.layout.activity_feedback_view;
    }

    /**
     * Returns false; onCreate installs its own back icon through setNavigationIcon instead.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.feedback));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        // This back icon closes the keyboard and the screen.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(FeedbackActivity.this);
            }
        });

        // initview dereferences recyclerView and edit_info, so it has to run after super.onCreate,
        // by which point those fields must be bound.
        initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        //反馈类型标题
        final List<String> mList_date = new ArrayList<String>();
        mList_date.add(getString(R.string.suggest));
        mList_date.add(getString(R.string.complaint));
        mList_date.add(getString(R.string.other));
        //现在所需要实体对象TabTypeBean
        final List<TabTypeBean> mList_bean=new ArrayList<TabTypeBean>();
        // Index 0 maps to type "1", 1 to "2" and 2 to "3". Only index 0 gets flag true, marking
        // the initially selected tab, and feedbackType is set to match, so a submit without any
        // tap sends "1". A fourth title would produce a bean with neither title nor type set.
        for (int i = 0; i <mList_date.size() ; i++) {
            TabTypeBean mTabTypeBean = new TabTypeBean();
            if(i==0){
                mTabTypeBean.setTitle(mList_date.get(i));
                mTabTypeBean.setType("1");
                feedbackType="1";
                mTabTypeBean.setFlag(true);
            }
            else if(i==1){
                mTabTypeBean.setTitle(mList_date.get(i));
                mTabTypeBean.setType("2");
            }else if(i==2){
                mTabTypeBean.setTitle(mList_date.get(i));
                mTabTypeBean.setType("3");
            }
            mList_bean.add(mTabTypeBean);
        }
        FeedbackAdapter mFeedbackAdapter=null;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is handed mHandler to report taps; handleMessage expects what 1, the bean
        // list in obj and the tapped index in arg1.
        mFeedbackAdapter=new FeedbackAdapter(this,mList_bean,mHandler);
        recyclerView.setAdapter(mFeedbackAdapter);//存入适配器
        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At 240 characters or more further input is capped at 240 characters. txt_max
                // shows the current length, e.g. "57" after 57 characters.
                if (s.toString().length() >= 240) {
                    // setFilters replaces the field's filters, and the call repeats on every
                    // change while the text stays at 240 characters or more.
                    edit_info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
                }
                txt_max.setText(String.valueOf(s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 请求反馈接口
     */
    @OnClick(R.id.btn_add)
    void add() {
        // Nothing is built or sent unless Utils.isFastClick returns true.
        if(Utils.isFastClick()) {
            //创建一个Date实例
            Long currentTime = System.currentTimeMillis();
            Date date = new Date(currentTime);
            //设置你想要的格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Date only, formatted in the device's default time zone, so createTime has the shape
            // yyyy-MM-dd with no time part.
            String createTime = format.format(date);
            //以Json格式组装提交参数
            JSONObject userJson = new JSONObject();
            try {
                userJson.put("userId", RoleUtils.getUserId());
                userJson.put("userType", "1");
                userJson.put("feedbackType", feedbackType);
                userJson.put("isHandler", "0");
                userJson.put("feedbackContent", edit_info.getText().toString());
                userJson.put("createTime", createTime);
                // The length is of the raw text with no trimming: 9 characters shows the toast and
                // sends nothing, while 10 characters, even ten spaces, are submitted. The JSON is
                // built before this check either way.
                if(edit_info.getText().toString().length()<10){
                    JToastUtils.show(getResources().getString(R.string.min_ten_chars));
                }else {
                    addFeedbackInfo(userJson.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交反馈接口请求数据
     * @param info
     */
    private void addFeedbackInfo(String info) {
        // The progress indicator is closed in both the success and the error callback, so it stays
        // up only until the request settles.
        ProgressManager.showProgress(this, "正在加载中");
        JRetrofitHelper.addFeedbackInfo(info).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean mJRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // getError is checked first; the result codes are examined only when it is
                        // not "success".
                        if (mJRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show("提交成功");
                            finish();
                        } else if (mJRetrofitBaseBean.getResultCode().equals("101004")) {
                            RadioDialog.getInstance().showErrorDialog(FeedbackActivity.this, mJRetrofitBaseBean.getMessage());
                            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                @Override
                                public void onConfim() {
                                    // Logout order: open LoginActivity, wipe the local database
                                    // and shared preferences, disconnect RongIM, then finish this
                                    // screen.
                                    Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(FeedbackActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }
                            });
                        } else if (mJRetrofitBaseBean.getResultCode().equals("101003")) {
                            Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                            startActivity(intent);
                            JDBUtils.clear();
                            JSharedPreferenceUtils.clearSharedPreferences(FeedbackActivity.this);
                            RongIM.getInstance().disconnect();
                            finish();
                        } else {
                            JToastUtils.show(mJRetrofitBaseBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // Errors emitted by the request stream reach here; the user sees a generic
                        // toast and the throwable is only logged.
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /*
     * 获取tab触发事件
     */
Handler mHandler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        switch (msg. what ){ //在Handler中获取消息，重写handleMessage()方法
            case 1 :
                List<TabTypeBean> list_bean= (List<TabTypeBean>) msg. obj ;//获取接收到的信息
                int position=msg.arg1;
                // The type is updated before the tabs are rebuilt, so the next add sends the
                // tapped tab's type.
                feedbackType=list_bean.get(position).getType();
                // A new adapter over the same list is set rather than notifying the old one, which
                // makes the RecyclerView rebind every tab.
                FeedbackAdapter mFeedbackAdapter=new FeedbackAdapter(FeedbackActivity.this,list_bean,mHandler);
                recyclerView.setAdapter(mFeedbackAdapter);//存入适配器
                break ;
            // Messages other than what 1 are ignored.
            default :
                break ;
        }
    }
};
}
