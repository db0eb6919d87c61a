/*
 * Shows one level of a tree of test items and demands as a pull-to-refresh list and, when a row is
 * chosen, hands a voucher id back to the screen that started it. onCreate reads the level, the
 * parent id, a voucher id and a read-only flag from the launching intent. onResume then calls
 * initView, which builds the adapter and starts getItemAndDemand. The reply either fills the
 * adapter, shows the empty view, or, for two result codes, clears stored data and sends the user
 * to LoginActivity. The adapter reports a choice through selected, which ends this screen.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lab.testing.R;
import com.lab.testing.adapter.TestItemAndDemandAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.TestItemAndDemandBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.business.TestItemsAndDemandUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

/**
 * Serves as the adapter's OnSelected callback, so a row choice in TestItemAndDemandAdapter ends
 * here in selected; the child-click callback has an empty body.
 */
public class TestItemsAndDemandFourthActivity extends JBaseHeaderActivity implements BaseQuickAdapter.OnItemChildClickListener, TestItemAndDemandAdapter.OnSelected {


    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Shown in place of the list both when a query fails and when it returns no rows;
     * showErrorView switches between the two.
     */
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    private ClassicsHeader mClassicsHeader;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Passed to the adapter when it is built; handleMessage has an empty body, so messages the
     * adapter sends here change nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private int sign = 0;
    private int num = 10;
    private int index = 0;

    private TestItemAndDemandAdapter mAdapter;
    /**
     * Filled from the VoucherIdKey extra only when present; otherwise it stays an empty string.
     */
    private String bundleVoucherId = "";
    /**
     * One key serves both ways: it reads a voucher id from the launching intent and carries the
     * chosen id in the result intent built by selected.
     */
    public static String VoucherIdKey = "VoucherIdKey";
    public static String ISREADKEY="isReadkey";
    /**
     * Level and parent id sent to queryItemProjects; each stays the string "0" when the intent
     * lacks its extra.
     */
    private String itemLevel = "0";
    private String itemParId = "0";
    /**
     * Static, so one value is shared by every instance of this screen; onCreate resets it to false
     * before reading ISREADKEY, so a launch without that extra never keeps the flag from an
     * earlier launch.
     */
    public static boolean isRead = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.test_item_require));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back arrow starts TestingReportActivity and finishes this screen, instead of
        // returning to whichever screen started it.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TestItemsAndDemandFourthActivity.this, TestingReportActivity.class);
                startActivity(intent);
                finish();
            }
        });

        getBaseContext().getResources().getColorStateList(R.color.black);
        FinishActivityManager.getManager().addActivity(this);

        orderVoucherId = "";
        // Reset here because the flag is static and may still hold the previous launch's value.
        isRead=false;

        // Each extra is copied only if present, so a missing extra keeps the default set in the
        // field.
        if (getIntent().hasExtra(VoucherIdKey))
            bundleVoucherId = getIntent().getStringExtra(VoucherIdKey);

        if (getIntent().hasExtra(TestItemsAndDemandUtils.ITEM_LEVEL_KEY)) {
            itemLevel = getIntent().getStringExtra(TestItemsAndDemandUtils.ITEM_LEVEL_KEY);
        }
        if (getIntent().hasExtra(TestItemsAndDemandUtils.ITEM_PAR_ID)) {
            itemParId = getIntent().getStringExtra(TestItemsAndDemandUtils.ITEM_PAR_ID);
        }

        Log.e("tag", "itemParId = " + itemParId + "itemLevel = " + itemLevel);
        if (getIntent().hasExtra(ISREADKEY))
            isRead = getIntent().getBooleanExtra(ISREADKEY,false);



    }

    @Override
    protected int requestLayout() {
        // Reuses the activity_my_voucher layout, which must contain all four ids bound above or
        // the binding fails.
        return R.layout.activity_my_voucher;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    /**
     * Builds the list, adapter and refresh listeners, then starts the first query. onResume calls
     * it on every resume, so each return to this screen replaces the adapter and reloads the
     * level.
     */
    public void initView() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TestItemAndDemandAdapter(this, mHandler, null);
        mAdapter.setOnSelected(this);
        // Reads the static flag here, after onCreate has set it for this launch.
        mAdapter.setRead(isRead);
        recyclervieworder.setAdapter(mAdapter);


        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the same query with the level and parent id from the
                // intent.
                getItemAndDemand(itemLevel, itemParId);
            }

            // Load-more only ends the footer animation. The query has no paging and returns the
            // whole level in one response.
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });

        // Loads straight away rather than through autoRefresh, so the first load shows no refresh
        // header.
        getItemAndDemand(itemLevel, itemParId);
    }


    /**
     * Fetches the entries for level and id and routes the reply to the list, the empty view or the
     * login screen. Every branch of both callbacks calls finishRefresh, so the pull header stops
     * whether the call succeeds, returns an error code or throws.
     */
    private void getItemAndDemand(String level, String id) {
        JRetrofitHelper.queryItemProjects(level, id)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TestItemAndDemandBean>() {
                    @Override
                    public void call(TestItemAndDemandBean testItemAndDemandBean) {
                        mRefreshLayout.finishRefresh();
                        // Only an error field equal to "success" counts as a good reply; every
                        // other value takes the error branch.
                        if (testItemAndDemandBean.getError().equals("success")) {
                            // An empty list only shows the no-data view and does not call
                            // setDatas, so the adapter keeps its previous rows while hidden.
                            if (testItemAndDemandBean.getData().size() > 0) {
                                showErrorView(false);
                                mAdapter.setDatas(testItemAndDemandBean.getData());
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            // The error path always shows the empty view first, then picks a
                            // reaction by result code.
                            showErrorView(true);
                            // For 101004 a dialog shows the server message, and the logout steps
                            // run only after the user confirms it.
                            if (testItemAndDemandBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(TestItemsAndDemandFourthActivity.this, testItemAndDemandBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Clears the local database, shared preferences and the
                                        // RongIM connection before finishing, so the login screen
                                        // starts with no stored data from the last user.
                                        Intent intent = new Intent(TestItemsAndDemandFourthActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandFourthActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (testItemAndDemandBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TestItemsAndDemandFourthActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandFourthActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other code only toasts the server message and leaves the
                                // user on this screen.
                                JToastUtils.show(testItemAndDemandBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + testItemAndDemandBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error shows the empty view with the same no-data text as an
                        // empty reply, and no toast.
                        showErrorView(true);
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * getStringExtra returns null when the extra is absent, so after onResume this can be null
     * even though onCreate set it to an empty string.
     */
    private String orderVoucherId = "";

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        orderVoucherId = getIntent().getStringExtra(VoucherIdKey);
    }


    /**
     * Builds a transparent-style dialog from dialog_confirm_view with title as its text. Both
     * buttons only dismiss it, and its size is set after show() from the dp270 and dp150
     * dimensions.
     */
    private void showConfirmDialog(String title, String strPositive, String strNgtive, String strSure, final int type){
        View view  = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this,R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_info = (TextView)ButterKnife.findById(view,R.id.txt_info);
        Button bt_cancel = (Button)ButterKnife.findById(view,R.id.bt_canel);

        Button bt_ok = (Button) ButterKnife.findById(view,R.id.btn_confirm);
        txt_info.setText(title);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp270);
        attributes.height = getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(attributes);
    }
    /**
     * true hides the list and shows the empty layout with the no-data text, whatever the cause;
     * false restores the list and leaves the text as it was.
     */
    private void showErrorView(boolean isShowErrorView) {
        if (isShowErrorView) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    /**
     * Sends a recover request for VoucherId. On success it toasts the recover string and calls
     * autoRefresh, which fires onRefresh and so queries the current level again; other result
     * codes go to RequestError.
     */
    public void recoverOrder(String VoucherId) {

        JRetrofitHelper.recoverOrder(VoucherId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {

                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.recover));
                            mRefreshLayout.autoRefresh();
                        }else {
                            RequestError.requestError(TestItemsAndDemandFourthActivity.this,jRetrofitBaseBean.getResultCode(),jRetrofitBaseBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    @Override
    public void selected(String voucherId) {
        Intent intent=new Intent();
        intent.putExtra(VoucherIdKey,voucherId);
        setResult(0,intent);
        finish();
    }
}
