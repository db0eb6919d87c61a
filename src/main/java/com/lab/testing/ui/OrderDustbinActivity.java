/*
 * Lists the user's orders in one fixed status section, with search, pull-to-refresh and load-more,
 * and lets each row be cancelled, deleted or recovered after a confirm dialog. getOrderList is the
 * single loader: onResume, the refresh listener, the search box and a successful cancel or delete
 * each set the shared index and num range before calling it. Its callbacks read index to decide
 * between replacing and appending rows, and between closing the header and the footer. The adapter
 * posts row actions to mHandler, which records the action in sign and opens showConfirmDialog; the
 * dialog's confirm button reads sign to call Del or recoverOrder. A broadcast with
 * INTENT_ORDERLIST triggers a refresh while the receiver is registered.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lab.testing.R;
import com.lab.testing.adapter.OrderDustbinAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.OrderInfoBean;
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
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

public class OrderDustbinActivity extends JBaseHeaderActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.et_search)
    EditText et_search;   //搜索条件
    private ClassicsHeader mClassicsHeader;
    private OrderDustbinAdapter mAdapter;
    /**
     * Status section sent with every list request; no code in this class assigns it another value.
     */
    private String flowStatusSection = "7";
    /**
     * Shared between mHandler and the confirm dialog: 0 for cancel, 1 for delete, 2 for recover.
     * Del also reads it to pick its success toast.
     */
    private int sign = 0;                  //标记用户点击单项是取消、删除还是恢复
    /**
     * Despite its name, this is the upper end of the requested row range once load-more has run:
     * 10, then 20, then 30.
     */
    private int num = 10;                    //每页展示条数
    /**
     * With num, the requested range of rows, both ends included: 0..10, then 11..20. 0 means a
     * fresh first page, and any response arriving with index >= 10 is treated as load-more.
     */
    private int index = 0;                    //初始页
    /**
     * Last text typed into et_search; refresh, load-more, resume and the reload after a cancel or
     * delete all reuse it.
     */
    private String keywords = "";                  //检索条件
    /**
     * Action used by the receiver's filter; any broadcast with it triggers autoRefresh while the
     * receiver is registered.
     */
    public static final String INTENT_ORDERLIST = "com.lab.testing.refreshBallList";


    /**
     * autoRefresh starts the layout's header refresh, which runs onRefresh below and so reloads
     * the list from row 0.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_ORDERLIST)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };
    /**
     * Handles row actions that the adapter sends, with the row position in arg1 and the row's
     * DataBean in obj; other what values are ignored. Each branch sets sign before it opens the
     * dialog, because the confirm button reads sign only when it is pressed. Each branch also
     * passes the operation string that is later sent to the server.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {                       //取消
                int position = msg.arg1;
                final OrderInfoBean.DataBean dataBean = (OrderInfoBean.DataBean) msg.obj;
                sign = 0;
                showConfirmDialog(getString(R.string.whether_cancle), dataBean.getOrderId(), dataBean.getFlowStatus(), "cancel", position);
            } else if (msg.what == 0) {                 //删除
                int position = msg.arg1;
                final OrderInfoBean.DataBean dataBean = (OrderInfoBean.DataBean) msg.obj;
                sign = 1;
                showConfirmDialog(getString(R.string.whether_delete), dataBean.getOrderId(), dataBean.getFlowStatus(), "del", position);
            } else if (msg.what == 2) {                 //恢复
                int position = msg.arg1;
                final OrderInfoBean.DataBean dataBean = (OrderInfoBean.DataBean) msg.obj;
                sign = 2;
                // On this path only orderId matters, because confirm calls recoverOrder, which
                // takes neither flowStatus nor the operation string.
                showConfirmDialog(getString(R.string.whether_recover), dataBean.getOrderId(), dataBean.getFlowStatus(), "recover", position);
            }
        }
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_my_dustin;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.my_dustbin));
        setTitleArrowVisible(false);  //是否显示三角形
        setTitleClickListener(null);

        setActionBarVisible(true); //显示操作栏

        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        //返回按钮
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon only closes the keyboard; it does not finish the activity.
                closeKeyboard(OrderDustbinActivity.this);
            }
        });
        getBaseContext().getResources().getColorStateList(R.color.black);


        // Adds this activity to the list that FinishActivityManager keeps.
        FinishActivityManager.getManager().addActivity(OrderDustbinActivity.this);
        initView();
    }

    public void initView() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets mHandler so that row buttons can post cancel, delete and recover
        // messages to it.
        mAdapter = new OrderDustbinAdapter(this, mHandler);
        recyclervieworder.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新事件
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The range moves on by ten rows: from 0..10, the first load-more asks for rows
                // 11..20 and the second for rows 21..30.
                index = num + 1;
                num = num + 10;
                getOrderList(flowStatusSection, keywords);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first range makes the callback replace the list rather than
                // append to it.
                index = 0;
                num = 10;
                getOrderList(flowStatusSection, keywords);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, clearing the box included, stores the text and reloads from row 0,
                // so each keystroke issues a request.
                keywords = s.toString();
                index = 0;
                num = 10;
                getOrderList(flowStatusSection, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches rows index..num for the given section and keyword. The callbacks read the fields
     * index and num when the response arrives, so they follow whatever range was set last.
     */
    private void getOrderList(String flowStatusSection, String keyword) {
        JRetrofitHelper.OrderInfos(flowStatusSection, index, num, keyword).compose(JRxUtils.<OrderInfoBean>rxRetrofitHelper(OrderDustbinActivity.this,
                null, "请求失败")).subscribe(new Action1<OrderInfoBean>() {
            @Override
            public void call(OrderInfoBean orderInfoBean) {
                // Any error value other than success goes to the else branch, which shows the
                // empty view and handles the result code.
                if (orderInfoBean.getError().equals("success")) {
                    // A non-empty page shows the list. index >= 10 marks a load-more response,
                    // whose rows are appended, while a first-page response replaces the adapter's
                    // rows.
                    if (orderInfoBean.getData().size() > 0) {
                        showErrorView(false);
                        if (index >= 10) {

                            mAdapter.addData(orderInfoBean.getData());
                        } else {
                            mAdapter.setDatas(orderInfoBean.getData());
                        }


                    } else {
                        // An empty load-more page keeps the rows already shown; only an empty
                        // first page shows the no-data view.
                        if (index > 0) {
                        } else {
                            showErrorView(true);
                        }

                    }

                    // Closes whichever indicator started the request: the footer for load-more,
                    // the header for refresh.
                    if (index >= 10) {
                        mRefreshLayout.finishLoadmore();
                    } else {
                        mRefreshLayout.finishRefresh();

                    }

                    // A short page means there are no more rows. For example, 7 rows for the range
                    // 11..20 disables load-more, while 10 keeps it on.
                    if (orderInfoBean.getData() == null || orderInfoBean.getData().size() < num - index) {
                        // On the first range num - index is 10, so any page of 0 to 9 rows turns
                        // load-more off.
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        mRefreshLayout.setEnableLoadmore(true);
                    }

                } else {
                    // The no-data view is shown for every server error, before the result code is
                    // checked.
                    showErrorView(true);
                    // For result code 101004 the server message is shown in a dialog, and the
                    // local state is cleared only when that dialog is confirmed. Confirming starts
                    // the login screen, clears the local database and the shared preferences,
                    // drops the RongIM connection and finishes this activity.
                    if (orderInfoBean.getResultCode().equals("101004")) {
                        RadioDialog.getInstance().showErrorDialog(OrderDustbinActivity.this, orderInfoBean.getMessage());
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {

                                Intent intent = new Intent(OrderDustbinActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(OrderDustbinActivity.this);
                                RongIM.getInstance().disconnect();   // 断开融云连接
                                finish();
                            }
                        });
                    } else if (orderInfoBean.getResultCode().equals("101003")) {
                        // Result code 101003 runs the same steps at once, with no dialog.
                        Intent intent = new Intent(OrderDustbinActivity.this, LoginActivity.class);
                        startActivity(intent);
                        JDBUtils.clear();
                        JSharedPreferenceUtils.clearSharedPreferences(OrderDustbinActivity.this);
                        RongIM.getInstance().disconnect();   // 断开融云连接
                        finish();
                    } else {
                        // Any other result code only shows the server message as a toast.
                        JToastUtils.show(orderInfoBean.getMessage());
                    }

                    JLogUtils.i("错误提示", "错误：" + orderInfoBean.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                // A failed first page shows the same "no data" view as an empty result. A failed
                // load-more keeps the loaded rows and steps the range back.
                if (index >= 10) {
                    mRefreshLayout.finishLoadmore();
                    num = num - 10;
                    // Worked example: after a failed request for rows 21..30, num drops to 20 and
                    // index becomes 11; after a failed request for rows 11..20, num returns to 10
                    // and index to 0.
                    index = num > 10 ? num - 9 : 0;
                } else {
                    showErrorView(true);
                    mRefreshLayout.finishRefresh();
                }
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume, the first included, reloads the first page with the current search text.
        index = 0;
        num = 10;
        getOrderList(flowStatusSection, keywords);
        IntentFilter intentFilter = new IntentFilter(INTENT_ORDERLIST);
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Operation is passed through unchanged ("cancel" or "del" from the handler). The progress
     * dialog is closed on success, on server error and on a thrown error.
     */
    private void Del(String orderId, String flowStatus, String operation, final int position) {
        ProgressManager.showProgress(OrderDustbinActivity.this, "");
        JRetrofitHelper.cancelOrDelOrderInfo(orderId, flowStatus, operation).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(OrderDustbinActivity.this,
                "请求失败", "请求失败")).subscribe(new Action1<JRetrofitBaseBean>() {
            @Override
            public void call(JRetrofitBaseBean baseBean) {
                if (baseBean.getError().equals("success")) {
                    ProgressManager.closeProgress();
                    // sign picks the toast: 0 gives the cancel text, and any other value gives the
                    // delete text.
                    JToastUtils.show(sign == 0 ? "取消成功" : getString(R.string.delete_succeed));
                    // Reloads from the first row, as far as the list had come, with the current
                    // search text.
                    index = 0;
                    getOrderList(flowStatusSection, keywords);
                } else {
                    ProgressManager.closeProgress();
                    JToastUtils.show(baseBean.getMessage());
                    JLogUtils.i("错误提示", "登陆错误：" + baseBean.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();

                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }

    /**
     * Builds a confirm dialog with str as its message. Cancel only dismisses it; confirm dismisses
     * it and then acts on sign. sign 0 or 1 calls Del with the operation, 2 calls recoverOrder,
     * and any other value does nothing.
     */
    private void showConfirmDialog(String str, String orderId, String flowStatus, String operation, final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txtInfo = ButterKnife.findById(view, R.id.txt_info);
        Button btnCancel = ButterKnife.findById(view, R.id.bt_canel);
        Button btnConfirm = ButterKnife.findById(view, R.id.btn_confirm);
        txtInfo.setText(str);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                if (sign == 0 || sign == 1){
                    Del(orderId, flowStatus, operation, position);
                }else if (sign == 2){
                    recoverOrder(orderId);
                }
            }
        });

        // The window is sized after show(), from the dp270 and dp150 dimension resources, and
        // centred on screen.
        relationDialog.show();

        Window window = relationDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);
    }

    /**
     * 错误提示，暂无数据
     *
     * @param isError
     */
    private void showErrorView(boolean isError) {
        // true hides the list and shows the empty layout with the no-data text; false reverses the
        // visibility and leaves the text as it is.
        if (isError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
    //恢复取消订单
    public void recoverOrder(String orderId) {
        // Sends only the order id. On success it shows the recover toast, and autoRefresh reloads
        // from row 0; a server error is handed to RequestError with its code and message.
        JRetrofitHelper.recoverOrder(orderId).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(OrderDustbinActivity.this,
                null, "请求失败")).subscribe(new Action1<JRetrofitBaseBean>() {
            @Override
            public void call(JRetrofitBaseBean baseBean) {
                if (baseBean.getError().equals("success")) {
                    JToastUtils.show(getString(R.string.recover));
                    mRefreshLayout.autoRefresh();
                } else {
                    RequestError.requestError(OrderDustbinActivity.this, baseBean.getResultCode(), baseBean.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            // A thrown error leaves the list unchanged and shows nothing to the user.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
