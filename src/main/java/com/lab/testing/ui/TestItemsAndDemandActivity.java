/*
 * Shows one level of test items and their requirements in a pull-to-refresh list, fetched from the
 * server and handed to TestItemAndDemandAdapter, which is given TestItemsAndDemandSecondActivity
 * as its next screen. onCreate only sets up the header and copies intent extras into fields.
 * onResume calls initView, which builds the adapter and refresh listeners and starts the fetch, so
 * the list is rebuilt and reloaded on every resume. Each fetch ends in showErrorView, which swaps
 * between the list and an empty-state panel, and two result codes send the user back to login
 * after wiping local data.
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

import com.lab.testing.R;
import com.lab.testing.adapter.TestItemAndDemandAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.ItemsDemandCheckBean;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class TestItemsAndDemandActivity extends JBaseHeaderActivity {
    /**
     * These four views are assigned by TestItemsAndDemandActivity_ViewBinding, looked up by id in
     * the activity's window, and are nulled again on unbind.
     */
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    private TestItemAndDemandAdapter mAdapter;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    private ClassicsHeader mClassicsHeader;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    private int sign = 0;
    private int num = 10;
    private int index = 0;
    private String orderVoucherId = "";
    private String bundleVoucherId = "";
    /**
     * Intent extra key for the voucher id; it is read into bundleVoucherId in onCreate and into
     * orderVoucherId on every resume.
     */
    public static String VoucherIdKey = "VoucherIdKey";
    /**
     * itemLevel "0" and itemParId "-1" are the query arguments for every fetch from this screen;
     * nothing here changes them, so each refresh requests the same level.
     */
    private String itemLevel = "0";
    private String itemParId = "-1";
    public static String ISREADKEY = "isReadkey";
    /**
     * isRead, selectedItemAndDemand and checkList are static, so all instances and other classes
     * in the process share one value; onCreate resets the first two, while checkList keeps
     * whatever entries it already holds.
     */
    public static boolean isRead = false;
    public static String selectedItemAndDemand = "";
    public static List<ItemsDemandCheckBean> checkList = new LinkedList<>();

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
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 101 is what the calling screen receives in onActivityResult when the
                // user leaves through the header back icon.
                setResult(101);
                finish();
            }
        });
        getBaseContext().getResources().getColorStateList(R.color.black);
        FinishActivityManager.getManager().addActivity(this);
        orderVoucherId = "";
        // Reset before the extra check so a missing ISREADKEY extra yields false instead of a
        // value left in the static field by an earlier instance.
        isRead = false;
        if (getIntent().hasExtra(VoucherIdKey)) {
            bundleVoucherId = getIntent().getStringExtra(VoucherIdKey);
        }

        if (getIntent().hasExtra(ISREADKEY)) {
            isRead = getIntent().getBooleanExtra(ISREADKEY, false);
        }
        // Cleared for the same reason: the static string would otherwise carry a selection over
        // from a previous visit.
        selectedItemAndDemand = "";
    }


    /**
     * Called from onResume, so each resume creates a new layout manager, adapter, header, footer
     * and listener and issues a fresh request; the adapter's read flag comes from isRead, so
     * onCreate must have run first.
     */
    public void initView() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TestItemAndDemandAdapter(this, mHandler, TestItemsAndDemandSecondActivity.class);
        mAdapter.setRead(isRead);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getItemAndDemand(itemLevel, itemParId);
            }

            // Load-more only ends the footer animation. Only pull-to-refresh reloads, and it
            // always fetches the whole list.
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });

        // Initial load, issued directly rather than through the refresh header.
        getItemAndDemand(itemLevel, itemParId);
    }

    /**
     * Fetches one level of items for itemLevel and parentId; the success callback ends the refresh
     * animation before anything else. An error field of "success" with a non-empty list shows and
     * fills the adapter; a success with an empty list, any other error, or a thrown failure shows
     * the empty panel. Among errors, resultCode "101003" goes straight to LoginActivity, while
     * "101004" first shows a dialog and waits for confirm.
     */
    private void getItemAndDemand(String itemLevel, String parentId) {
        JRetrofitHelper.queryItemProjects(itemLevel, parentId)
                .compose(JRxUtils.<TestItemAndDemandBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TestItemAndDemandBean>() {

                    @Override
                    public void call(TestItemAndDemandBean bean) {
                        mRefreshLayout.finishRefresh();
                        if (bean.getError().equals("success")) {
                            if (bean.getData().size() > 0) {
                                showErrorView(false);
                                mAdapter.setDatas(bean.getData());
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            // The panel is shown before branching on resultCode, so even an error
                            // that only raises a toast leaves the list hidden.
                            showErrorView(true);
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(TestItemsAndDemandActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TestItemsAndDemandActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Logout sequence: LoginActivity is started, then the
                                        // local database and shared preferences are cleared and
                                        // the RongIM connection dropped before this screen
                                        // finishes.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                // Same logout sequence as the 101004 confirm, run at once without
                                // a dialog.
                                Intent intent = new Intent(TestItemsAndDemandActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Logged for every non-success response, including both logout codes.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures reaching this callback hide the list too; the message is only
                        // logged, never shown.
                        showErrorView(true);
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });

    }


    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        // The layout must contain recyclervieworder, srl_refresh, empty_view_layout and
        // empty_view, since the binding requires each of those ids.
        return R.layout.activity_my_voucher;
    }


    @Override
    protected void onResume() {
        super.onResume();
        initView();
        // getStringExtra returns null when the extra is absent, so orderVoucherId can become null
        // here even though onCreate set it to an empty string.
        orderVoucherId = getIntent().getStringExtra(VoucherIdKey);
    }

    /**
     * Builds a confirm dialog in the transparent dialog style from dialog_confirm_view, with str
     * as its message; both buttons only dismiss it.
     */
    private void showConfirmDialog(String str, String title, String canelTitle, String confirmTitle, final int ID) {
        View areaLayout = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(areaLayout).create();
        TextView txt_info = ButterKnife.findById(areaLayout, R.id.txt_info);
        Button button = ButterKnife.findById(areaLayout, R.id.bt_canel);
        Button btnconfirm = ButterKnife.findById(areaLayout, R.id.btn_confirm);

        txt_info.setText(str);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();

            }
        });

        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });

        relationDialog.show();

        // Centering and size are applied through the dialog window after show(): width and height
        // come from the dp270 and dp150 dimension resources, already converted to pixels.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        params.width = this.getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = this.getResources().getDimensionPixelSize(R.dimen.dp150);

        window.setAttributes(params);
    }


    /**
     * The panel text is always set to no_data, so an empty result and a failed request look the
     * same to the user.
     */
    private void showErrorView(boolean show) {
        if (show) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to recover the order for voucherId. On success it toasts and calls
     * autoRefresh, which fires the onRefresh listener set in initView and fetches the list again,
     * so initView must have run first; other results go to RequestError with their code and
     * message.
     */
    public void recoverOrder(String voucherId) {

        JRetrofitHelper.recoverOrder(voucherId)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null,
                        "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {

                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.recover));
                            mRefreshLayout.autoRefresh();

                        } else {
                            RequestError.requestError(TestItemsAndDemandActivity.this, jRetrofitBaseBean.getResultCode(), jRetrofitBaseBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }


}
