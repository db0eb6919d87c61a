/*
 * Shows one level of a tree of test items and their requirements and lets the user pick an entry
 * to hand back to the caller. onCreate reads the level, parent id, voucher id and read-only flag
 * from the launching intent. Each onResume puts back the shared path held in
 * TestItemsAndDemandActivity.selectedItemAndDemand, rebuilds the adapter and asks the server for
 * that level's items. A reply either fills the list or shows the empty view, and some result codes
 * send the user back to login. When the adapter reports a choice, the voucher id is returned as
 * the activity result and the screen closes.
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
 * Receives row choices through TestItemAndDemandAdapter.OnSelected; the adapter is also given the
 * next-level activity class for rows that go deeper.
 */
public class TestItemsAndDemandSecondActivity extends JBaseHeaderActivity implements BaseQuickAdapter.OnItemChildClickListener, TestItemAndDemandAdapter.OnSelected {

    /**
     * Intent extra key used both for the incoming voucher id and for the id returned in
     * selected().
     */
    public static String VoucherIdKey = "VoucherIdKey";
    public static String ISREADKEY = "isReadkey";
    /**
     * Static, so it is shared by every instance; onCreate resets it to false before reading the
     * extra, so an older instance's flag does not carry over.
     */
    public static boolean isRead;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    private ClassicsHeader mClassicsHeader;
    private TestItemAndDemandAdapter mAdapter;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Handed to the adapter in initView; handleMessage has no body, so messages sent to it change
     * nothing here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private int sign = 0;
    private int num = 10;
    private int index = 0;
    /*选择返回的订单Id*/
    private String orderVoucherId = "";
    private String path = "";

    /*上一页面传过来的订单Id*/
    private String bundleVoucherId = "";

    /*等级，默认为0*/
    private String itemLevel = "0";
    /*父节点的Id*/
    private String itemParId = "0";

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        // The layout must contain the four ids bound to the fields above, or binding fails when
        // the views are looked up.
        return R.layout.activity_my_voucher;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default icon is removed first so that the back icon set below replaces it instead of
        // being added next to it.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.test_item_require));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBaseContext().getResources().getColorStateList(R.color.black);
        FinishActivityManager.getManager().addActivity(this);
        // The path of the levels above this one, put back on each resume so that a row chosen
        // after coming back from a deeper level does not add to that level's path.
        path = TestItemsAndDemandActivity.selectedItemAndDemand;
        orderVoucherId = "";
        // Without this reset, a read-only flag left by another instance would still apply when
        // this intent has no ISREADKEY extra.
        isRead = false;
        // Each missing extra leaves its default: with no level or parent extras the request asks
        // for level "0" under parent "0".
        if (getIntent().hasExtra(VoucherIdKey)) {
            bundleVoucherId = getIntent().getStringExtra(VoucherIdKey);
        }

        if (getIntent().hasExtra(TestItemsAndDemandUtils.ITEM_LEVEL_KEY)) {
            itemLevel = getIntent().getStringExtra(TestItemsAndDemandUtils.ITEM_LEVEL_KEY);
        }

        if (getIntent().hasExtra(TestItemsAndDemandUtils.ITEM_PAR_ID)) {
            itemParId = getIntent().getStringExtra(TestItemsAndDemandUtils.ITEM_PAR_ID);
        }

        Log.e("tag","itemParId = " + itemParId + "itemLevel = " + itemLevel);

        if (getIntent().hasExtra(ISREADKEY)) {
            isRead = getIntent().getBooleanExtra(ISREADKEY, false);//只读取默认为false
        }

    }

    /**
     * Runs on every onResume, so each return to this screen builds a new adapter and listener and
     * sends a fresh request for the same level.
     */
    public void initView() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TestItemAndDemandAdapter(this, mHandler,TestItemsAndDemandThirdActivity.class);
        mAdapter.setOnSelected(this);
        mAdapter.setRead(isRead);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The request takes no paging values and brings the whole level at once, so
                // load-more only closes the footer.
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads the same level and parent; it is also what
                // recoverOrder's autoRefresh triggers.
                index = 0;
                num = 10;
                getItemAndDemand(itemLevel,itemParId);
            }
        });
        getItemAndDemand(itemLevel, itemParId);
    }

    /**
     * 获取试验需求
     * @param itemLevel
     */
    private void getItemAndDemand(String itemLevel,String parId) {
        Log.e("tag","itemLevel =" + itemLevel);
        Log.e("tag","parId = " + parId);
        // The request passes through JRxUtils.rxRetrofitHelper with a failure text; the two
        // Action1 objects below handle the parsed bean and any thrown error.
        JRetrofitHelper
                .queryItemProjects(itemLevel,parId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TestItemAndDemandBean>() {
                    @Override
                    public void call(TestItemAndDemandBean bean) {
                        // The refresh is finished before any branch, so the spinner stops whatever
                        // the reply holds.
                        mRefreshLayout.finishRefresh();
                        if (bean.getError().equals("success")) {
                            // A successful reply with an empty list shows the empty view instead
                            // of an empty RecyclerView.
                            if (bean.getData().size() > 0) {
                                showErrorView(false);
                                mAdapter.setDatas(bean.getData());
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            showErrorView(true);//显示没有数据时的界面
                            // For 101004 the message is shown in a dialog and the logout steps run
                            // only when it is confirmed; for 101003 they run at once.
                            if (bean.getResultCode().equals("101004")) {//提示后跳转到登录界面
                                RadioDialog.getInstance().showErrorDialog(TestItemsAndDemandSecondActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TestItemsAndDemandSecondActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // The local database, preferences and RongIM connection
                                        // are cleared before finish, so the login screen starts
                                        // with no old session.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandSecondActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) { //跳转到登录界面
                                Intent intent = new Intent(TestItemsAndDemandSecondActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandSecondActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error shows the same empty view as an empty reply.
                        showErrorView(true);
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Puts the shared path back to this level's value, undoing anything a deeper screen added
        // before returning here.
        TestItemsAndDemandActivity.selectedItemAndDemand = path;
        initView();
        // getStringExtra returns null when the extra is absent, so this can overwrite the empty
        // string set in onCreate with null.
        orderVoucherId = getIntent().getStringExtra(VoucherIdKey);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Inflates dialog_confirm_view into a transparent-styled AlertDialog with relation as its
     * text; both buttons only dismiss it.
     */
    private void showConfirmDialog(String relation, String dialogTitle, final String okText, final String cancelText, final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txtInfo = ButterKnife.findById(view, R.id.txt_info);
        Button btnOk = ButterKnife.findById(view, R.id.bt_canel);
        Button btnCancel = ButterKnife.findById(view, R.id.btn_confirm);
        txtInfo.setText(relation);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();

            }
        });
        // Gravity and size are set after show(), sizing the window from the dp270 and dp150
        // dimensions.
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams attr = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        attr.width = getResources().getDimensionPixelSize(R.dimen.dp270);
        attr.height = getResources().getDimensionPixelSize(R.dimen.dp150);
        dialogWindow.setAttributes(attr);

    }

    /**
     * Swaps the list and the empty view; true also sets the no_data text.
     */
    private void showErrorView(boolean isShowError) {
        if (isShowError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复点单
     */
    public void recoverOrder(String id) {
        // On success a toast is shown and autoRefresh reloads the level through onRefresh; other
        // result codes go to RequestError.
        JRetrofitHelper
                .recoverOrder(id)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.recover));
                            mRefreshLayout.autoRefresh();
                        }else {
                            RequestError.requestError(TestItemsAndDemandSecondActivity.this,bean.getResultCode(),bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored here, leaving the list as it was.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void selected(String voucherId) {
        Intent intent = new Intent();
        intent.putExtra(VoucherIdKey, voucherId);
        setResult(RESULT_CANCELED, intent);
        finish();

    }
}
