/*
 * Shows a searchable, paged list of staff accounts and lets the user delete an entry or open the
 * add-staff screen. The fields index and num describe the row window sent with each query.
 * Refresh, search typing, a successful delete and an INTENT_STAFFLIST broadcast reset them to 0
 * and 10, while load-more moves them ten rows forward. The response callbacks read those shared
 * fields to decide whether to replace or append rows, which indicator to stop and whether more can
 * load. Delete requests arrive from the adapter as Handler messages, pass through a confirm
 * dialog, and can end the session on certain result codes.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.StaffAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.StaffInfoBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

public class StaffManageActivity extends JBaseHeaderActivity {

    private StaffAdapter mAdapter;
    /**
     * The window starts at 0..10. Each load-more sets index to the old num + 1 and num to the old
     * num + 10, giving 11..20, then 21..30.
     */
    private int num = 10;
    private int index = 0;

    /**
     * Holds the latest search text; responses for any other text are dropped in the query
     * callback.
     */
    private String keywords = "";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    //搜索
    @BindView(R.id.et_search)
    EditText et_search;
    //列表
    @BindView(R.id.recyclerviewstaff)
    RecyclerView recyclerviewstaff;
    //提示语
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    //添加员工
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    // 刷新员工列表的action
    public static final String INTENT_STAFFLIST = "com.lab.testing.refreshBallList";


    @Override
    protected int requestLayout() {
        return R.layout.activity_staff_manage;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //头部设置
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.staff_managemen);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(StaffManageActivity.this);
            }
        });
        // The header text view becomes an icon-only button: its text is cleared and the add-staff
        // icon set as its right drawable. A tap runs addstaff.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText("");
        txt_revise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_right_addstaff, 0);

        IntentFilter filter = new IntentFilter(INTENT_STAFFLIST);
        // Must stay paired with unregisterReceiver in onDestroy, otherwise the activity leaks the
        // receiver.
        registerReceiver(mReceiver, filter);

        initview();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview() {
        recyclerviewstaff.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置适配器
        mAdapter = new StaffAdapter(StaffManageActivity.this, mHandler);
        recyclerviewstaff.setAdapter(mAdapter);
        //刷新加载控件设置
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves the window ten rows forward, e.g. 0..10 becomes 11..20. A failed load-more
                // undoes this step in the error callback.
                index = num + 1;
                num = num + 10;
                queryCustomerInfos(keywords);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first window with the current keywords.
                index = 0;
                num = 10;
                queryCustomerInfos(keywords);
            }
        });

        //搜索输入框
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke resets the window and sends a new query. Responses to earlier
                // text are later discarded by the keyword check in the callback.
                index = 0;
                num = 10;
                keywords = s.toString();
                queryCustomerInfos(keywords);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //查询员工列表
        queryCustomerInfos(keywords);
    }

    /**
     * 刷新员工列表
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_STAFFLIST)) {
                // autoRefresh drives the same onRefresh path as a manual pull, so the window is
                // reset there.
                mRefreshLayout.autoRefresh();
            }
        }
    };

    /**
     * 搜索、刷新、全部数据接口——查询员工列表
     */
    private void queryCustomerInfos(String keywords) {
        // index and num are read here to build the request, but the callbacks read the fields
        // again when the response arrives, so they reflect whichever request changed them last.
        JRetrofitHelper.queryCustomerInfos(keywords, index, num)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<StaffInfoBean>() {
                    @Override
                    public void call(StaffInfoBean staffInfoBean) {
                        // The parameter shadows the field. A response whose search text differs
                        // from the current field is stale, so it only stops the load indicator and
                        // changes nothing else.
                        if (!keywords.equals(StaffManageActivity.this.keywords)) {
                            mRefreshLayout.finishLoadmore();
                            return;
                        }
                        // getError and getData are dereferenced without null checks, so a response
                        // must carry both.
                        if (staffInfoBean.getError().equals("success")) {
                            if (staffInfoBean.getData().size() > 0) {
                                showErrorView(false);
                                // An index above 10 means a load-more window, whose rows are
                                // appended; the first window (index 0) replaces the adapter's
                                // rows.
                                if (index > 10) {
                                    mAdapter.addData(staffInfoBean.getData());
                                } else {
                                    mAdapter.setDatas(staffInfoBean.getData());
                                }
                            } else {
                                // An empty first page shows the no-data view; an empty load-more
                                // page keeps the earlier rows.
                                if (index <= 10) {
                                    showErrorView(true);
                                }
                            }

                            // num only exceeds 10 after a load-more, so it selects which indicator
                            // to stop.
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            //是否允许加载更多
                            mRefreshLayout.setEnableLoadmore(!(staffInfoBean.getData() == null || staffInfoBean.getData().size() < num - index));
                            //厚墩的数据条数不够返回的个数时，就是全部加载完毕。
                        } else {
                            // A non-success error hides the list behind the no-data view, even
                            // during a load-more.
                            showErrorView(true);
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            JLogUtils.i("错误提示", "错误：" + staffInfoBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh or load indicator is stopped on network errors too, so it
                        // does not keep spinning. Rows already shown stay after a failed load-more,
                        // and the range steps back so the next load-more asks for it again.
                        if (index <= 10) {
                            showErrorView(true);
                        }
                        // Example: a failed load of 21..30 sets num back to 20 and index to 11, so
                        // the next load-more asks for 21..30 again. A failed 11..20 gives num 10
                        // and index 0.
                        if (num > 10) {
                            mRefreshLayout.finishLoadmore();
                            num = num - 10;
                            index = num > 10 ? num - 9 : 0;
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 显示错误提示的页面
     */
    private void showErrorView(boolean isShow) {
        // The same no-data text is shown for empty results, server errors and network failures.
        if (isShow) {
            recyclerviewstaff.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewstaff.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.txt_revise)
    void addstaff() {
        // The list is not reloaded here; it reloads only on a refresh or an INTENT_STAFFLIST
        // broadcast.
        startActivity(new Intent(StaffManageActivity.this, AddStaffActivity.class));
    }

    //删除员工
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is read before the switch, so every message sent to this handler needs a
            // non-null obj. For what == 1 it carries the account id to delete; other what values
            // do nothing.
            final String customerAccountId = msg.obj.toString();
            switch (msg.what) {
                case 1://点击删除接口调用
                    // RadioDialog is a shared instance, so the confirm listener set next replaces
                    // any earlier one. Deletion starts only when the user confirms.
                    RadioDialog.getInstance().showErrorDialog(StaffManageActivity.this, getString(R.string.delete_staff));
                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                        @Override
                        public void onConfim() {
                            //删除员工
                            deleteCompanyCustomer(customerAccountId);
                        }
                    });
                    break;
            }
        }
    };

    //删除员工
    private void deleteCompanyCustomer(String customerAccountId) {
        JRetrofitHelper.deleteCompanyCustomer(customerAccountId).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBean) {
                        if (baseBean.getError().equals("success")) {
                            //提示，并刷新列表
                            JToastUtils.show(getString(R.string.delete_succeed));
                            // The list reloads from the first window with the current search.
                            index = 0;
                            num = 10;
                            queryCustomerInfos(keywords);
                        } else {
                            // Result code 101004 shows the server's message and signs out only
                            // after the user confirms. 101003 signs out at once, and any other
                            // code shows the message as a toast.
                            if (baseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(StaffManageActivity.this, baseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Signing out opens the login screen, wipes the local
                                        // database and shared preferences, disconnects the RongIM
                                        // session and closes this screen.
                                        Intent intent = new Intent(StaffManageActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(StaffManageActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (baseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(StaffManageActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(StaffManageActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(baseBean.getMessage());
                            }
                            // Runs for every non-success code, a sign-out included, so the list is
                            // hidden behind the no-data view.
                            showErrorView(true);
                            JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed delete request also hides the list, and the rows are not
                        // reloaded.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
}
