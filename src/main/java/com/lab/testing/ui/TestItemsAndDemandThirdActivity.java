/*
 * Shows one level of the test item and requirement list, for the level and parent id taken from
 * the launch intent, in a pull-to-refresh list fed by getItemAndDemand. onCreate reads the intent
 * extras and saves the shared selected path. onResume writes that path back to
 * TestItemsAndDemandActivity.selectedItemAndDemand, then calls initView, which builds a new
 * adapter and starts the first request. The adapter is given this activity as its OnSelected
 * listener and TestItemsAndDemandFourthActivity as the next-level class. A chosen row comes back
 * through selected, which returns it to the caller and closes this screen.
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

/***
 * 第三级的检测项目和要求列表
 */

public class TestItemsAndDemandThirdActivity extends JBaseHeaderActivity implements BaseQuickAdapter.OnItemChildClickListener, TestItemAndDemandAdapter.OnSelected {

    /**
     * Intent extra key for the voucher id. It is read from the launch intent in onCreate and
     * onResume, and selected uses it to return the chosen row.
     */
    public static String VoucherIdKey = "VoucherIdKey";
    /**
     * Intent extra key for the read-only flag read in onCreate.
     */
    public static String ISREADKEY = "isReadkey";
    /**
     * Static, so one value is shared by every instance. onCreate resets it to false before reading
     * the extra, and initView passes it to each new adapter.
     */
    public static boolean isRead = false;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 暂无数据view
     */
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;

    @BindView(R.id.empty_view)
    TextView emptyViewTv;


    private TestItemAndDemandAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

        }
    };

    private int sign = 0;

    private int num = 10;
    private int index = 0;
    /**
     * Set to "" in onCreate, then overwritten from the intent on every resume. It becomes null
     * when the intent has no VoucherIdKey extra, because getStringExtra returns null for a missing
     * key.
     */
    private String orderVoucherId = "";
    private String path = "";
    /**
     * Stays "" when the launch intent has no VoucherIdKey extra.
     */
    private String bundleVoucherId="";
    /**
     * Level and parent id default to "0" when the intent lacks them. Together they decide which
     * rows queryItemProjects returns.
     */
    private String itemLevel="0";
    private String itemParId="0";

    @Override
    protected int requestLayout() {
        // The layout must contain recyclervieworder, srl_refresh, empty_view_layout and
        // empty_view, because the binding class requires all four.
        return R.layout.activity_my_voucher;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default navigation icon is cleared here and replaced further down with a back arrow
        // that finishes this screen.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.test_item_require));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);


        // The status bar is made fully opaque and the action bar fully transparent.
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
        // Resetting before reading the extra keeps a value left by an earlier instance from
        // surviving when this intent has no ISREADKEY.
        isRead = false;
        if (getIntent().hasExtra(TestItemsAndDemandThirdActivity.VoucherIdKey)) {
            bundleVoucherId = getIntent().getStringExtra(TestItemsAndDemandThirdActivity.VoucherIdKey);
        }

        if (getIntent().hasExtra(TestItemsAndDemandUtils.ITEM_LEVEL_KEY)) {

            itemLevel = getIntent().getStringExtra(TestItemsAndDemandUtils.ITEM_LEVEL_KEY);
        }
        if (getIntent().hasExtra(TestItemsAndDemandUtils.ITEM_PAR_ID)) {

            itemParId = getIntent().getStringExtra(TestItemsAndDemandUtils.ITEM_PAR_ID);
        }

        Log.e("tag","itemParId = "+itemParId+"itemLevel = "+itemLevel);
        if (getIntent().hasExtra(TestItemsAndDemandThirdActivity.ISREADKEY)) {
            isRead = getIntent().getBooleanExtra(TestItemsAndDemandThirdActivity.ISREADKEY, false);
        }

    }


    /**
     * Called from onResume, so each return to this screen creates a new adapter, refresh header
     * and footer, and starts a new server request. The list is therefore always reloaded after
     * coming back from a deeper level.
     */
    public void initView() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new TestItemAndDemandAdapter(TestItemsAndDemandThirdActivity.this, mHandler, TestItemsAndDemandFourthActivity.class);
        mAdapter.setOnSelected(this);
        mAdapter.setRead(isRead);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(TestItemsAndDemandThirdActivity.this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(TestItemsAndDemandThirdActivity.this));

        // Pulling down refetches the same level and parent id. Load-more is closed at once without
        // a request, since each request takes no page arguments.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getItemAndDemand(itemLevel, itemParId);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
            }
        });
        // Initial load. Its result arrives asynchronously in the subscriber of getItemAndDemand.
        getItemAndDemand(itemLevel, itemParId);

    }


    /*
     * 按级别和父级id查询检测项目和要求
     * */
    private void getItemAndDemand(String item_level, String itemParId) {


        // The call goes through JRxUtils.rxRetrofitHelper with "请求失败" as its failure text. The
        // first Action1 handles any decoded response; the second handles thrown errors such as
        // network failures.
        JRetrofitHelper.queryItemProjects(item_level, itemParId)
                .compose(JRxUtils.rxRetrofitHelper(TestItemsAndDemandThirdActivity.this, null, "请求失败"))
                .subscribe(new Action1<TestItemAndDemandBean>() {
                    @Override
                    public void call(TestItemAndDemandBean testItemAndDemandBean) {
                        // The refresh header is closed first in both callbacks, so it never stays
                        // spinning, whatever the response.
                        mRefreshLayout.finishRefresh();
                        if (testItemAndDemandBean.getError().equals("success")) {
                            // With three rows the list shows those three. With zero rows only the
                            // empty view is shown and setDatas is not called, so the adapter keeps
                            // its previous rows, hidden.
                            if (testItemAndDemandBean.getData().size() > 0) {
                                showErrorView(false);
                                mAdapter.setDatas(testItemAndDemandBean.getData());
                            } else {
                                showErrorView(true);

                            }
                        } else {

                            // Every non-success response first shows the empty view, then acts on
                            // the result code.
                            showErrorView(true);
                            // For 101004 a dialog shows the server message, and the logout steps
                            // run only when the user confirms it.
                            if (testItemAndDemandBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(TestItemsAndDemandThirdActivity.this, testItemAndDemandBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // The login screen is started, then the local database and
                                        // shared preferences are cleared and the RongIM connection
                                        // is closed, before this screen finishes.
                                        Intent mIntenr = new Intent(TestItemsAndDemandThirdActivity.this, LoginActivity.class);
                                        startActivity(mIntenr);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandThirdActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();

                                    }
                                });

                            } else if (testItemAndDemandBean.getResultCode().equals("101003")) {
                                // For 101003 the same logout steps run at once, without a dialog.
                                Intent mIntenr = new Intent(TestItemsAndDemandThirdActivity.this, LoginActivity.class);
                                startActivity(mIntenr);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TestItemsAndDemandThirdActivity.this);

                                RongIM.getInstance().disconnect();
                                finish();

                            } else {
                                // Any other failure code only shows the server message as a toast.
                                JToastUtils.show(testItemAndDemandBean.getMessage());
                            }

                            // The result code is logged after whichever branch ran.
                            JLogUtils.i("错误提示", "错误：" + testItemAndDemandBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error shows the empty view and logs the message, without a
                        // toast.
                        showErrorView(true);

                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return, before initView reloads the list.
        TestItemsAndDemandActivity.selectedItemAndDemand = path;
        initView();
        orderVoucherId = getIntent().getStringExtra(TestItemsAndDemandThirdActivity.VoucherIdKey);

    }

    /**
     * Shows message in a dialog centred and sized by the dp270 and dp150 dimension resources. Both
     * buttons only dismiss it.
     */
    private void showConfirmDialog(String message, String nextTime, String
            installDistance, String isAdjust, int animationId) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txtInfo = ButterKnife.findById(dialogView, R.id.txt_info);
        Button nextTimeBt = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button currentBt = ButterKnife.findById(dialogView, R.id.btn_confirm);
        txtInfo.setText(message);
        nextTimeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relationDialog.dismiss();
            }
        });

        currentBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relationDialog.dismiss();
            }
        });
        relationDialog.show();

        // The size is applied after show(), once the dialog window exists with its view set.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);


    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * true hides the list and shows the empty layout with the no_data text. false shows the list
     * and hides the empty layout.
     */
    private void showErrorView(boolean isError) {
        if (isError) {

            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));

        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }


    }



    /**
     * A success response shows the recover toast and calls autoRefresh, which triggers onRefresh
     * and so reruns getItemAndDemand. Other responses are passed to RequestError.requestError with
     * their result code and message.
     */
    public void recoverOrder(String orderSn) {

        JRetrofitHelper
                .recoverOrder(orderSn).compose(JRxUtils.rxRetrofitHelper(TestItemsAndDemandThirdActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.recover));
                            mRefreshLayout.autoRefresh();

                        } else {
                            RequestError.requestError(TestItemsAndDemandThirdActivity.this, bean.getResultCode(), bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Called by the adapter when a row is chosen. The chosen string is returned under VoucherIdKey
     * with RESULT_CANCELED, so a caller that wants it has to read the extra without checking for
     * RESULT_OK.
     */
    @Override
    public void selected(String dataBean) {
        Intent intent = new Intent();
        intent.putExtra(VoucherIdKey, dataBean);
        setResult(RESULT_CANCELED, intent);
        finish();


    }


}
