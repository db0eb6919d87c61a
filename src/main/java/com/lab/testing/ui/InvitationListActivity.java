/*
 * Shows the current user's referral list in a pull-to-refresh RecyclerView, with one shared empty
 * view for both "no data" and failures. onCreate sets up the header bar and back icon, then
 * initview configures the refresh header and triggers the first queryBeReferraList; each
 * pull-to-refresh calls it again. The query callback either installs a new InvitationListAdapter
 * or calls showErrorView(true). Two result codes end the session by clearing local data,
 * disconnecting RongIM and opening LoginActivity.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lab.testing.R;
import com.lab.testing.adapter.InvitationListAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.BeReferraLisBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.DynamicTimeFormat;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

public class InvitationListActivity extends JBaseHeaderActivity {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Returns false, and onCreate then installs its own back icon whose click finishes this
     * activity.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_invitaion_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.invite_detail));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitationListActivity.this.finish();
            }
        });
        // Registers this instance with the shared FinishActivityManager.
        FinishActivityManager.getManager().addActivity(this);
        initview();

    }

    private void initview() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // type throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY + "MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY + "%s"));
        // Shows the last-refresh time, which the delayed runnable below updates after each pull.
        mClassicsHeader.setEnableLastTime(true);
        // A pull re-sends the request and, independently, closes the refresh animation after a
        // fixed 2000 ms, whether or not the response has arrived by then.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                queryBeReferraList();
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the timestamp update, since the runnable fires 2000 ms after
                        // posting.
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Initial load; later loads come only from pull-to-refresh.
        queryBeReferraList();
    }

    //查询推荐列表
    private void queryBeReferraList() {
        // Both callbacks end in showErrorView unless the list is non-empty, so the screen always
        // leaves the loading state in one of two visible layouts.
        JRetrofitHelper.queryBeReferraList()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<BeReferraLisBean>() {
                    @Override
                    public void call(BeReferraLisBean beReferraLisBean) {
                        // equals is called on getError(), so the response must carry a non-null
                        // error field; only the exact string "success" counts as success.
                        if (beReferraLisBean.getError().equals("success")) {
                            if (beReferraLisBean.getData().getBeReferraCusInfoList().size() > 0) {
                                showErrorView(false);
                                // A new adapter is built on every successful load and replaces the
                                // previous one, so refreshed data is never merged with the old
                                // list.
                                InvitationListAdapter adapter = new InvitationListAdapter(InvitationListActivity.this, beReferraLisBean.getData().getBeReferraCusInfoList());
                                recyclerview.setAdapter(adapter);
                            } else {
                                showErrorView(true);
                            }

                        } else {
                            // Code 101004 first shows an error dialog and performs the logout
                            // sequence only when the user confirms it; code 101003 performs the
                            // same sequence at once.
                            if (beReferraLisBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(InvitationListActivity.this, beReferraLisBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InvitationListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Local database, shared preferences and the RongIM
                                        // connection are all cleared before this activity
                                        // finishes, so LoginActivity starts with no saved session.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InvitationListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (beReferraLisBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(InvitationListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InvitationListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(beReferraLisBean.getMessage());
                            }
                            // Runs for every non-success response, including after the logout
                            // branches have already called finish().
                            showErrorView(true);
                            JLogUtils.i("错误提示", "错误：" + beReferraLisBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures show the same empty view as an empty list,
                        // with the cause only logged.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });
    }

    /**
     * The text "暂无数据" is set only when the empty view is shown; hiding it leaves the text
     * untouched.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            recyclerview.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText("暂无数据");
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }


}
