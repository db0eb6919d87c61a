/*
 * Shows the user's payment accounts as a paged pull-to-refresh list, fetched in windows through
 * JRetrofitHelper.getPayerList(index, num). A pull-down, a matching broadcast and a successful
 * delete all reset the window to the first one and reload. A pull-up moves the window forward and
 * appends the new items. Row actions arrive as messages on mHandler, which is handed to
 * MyPayerAdapter. They either open PayerDetailActivity or, when the launching intent carried a
 * non-zero flag, return the chosen entry as the activity result. A failure answer with result code
 * 101004 or 101003 sends the user to LoginActivity after local data is cleared.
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
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.MyPayerAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.GetMyPayerBean;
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
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action0;
import rx.functions.Action1;

public class MyPayerActivity extends JBaseHeaderActivity {
    /**
     * Action of the broadcast that makes an open list reload itself; the receiver calls
     * autoRefresh, which runs the same onRefresh path as a pull-down.
     */
    public static final String INTENT_PALIST = "com.lab.testing.refreshBallList";
    @BindView(R.id.recyclerviewstuden)
    RecyclerView recyclerviewstuden;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;//空界面
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    private MyPayerAdapter mAdapter;
    /**
     * Read from the launching intent's "flag" extra, default 0; with 0 a row tap opens a detail
     * screen, and any other value makes this screen return the tapped entry to its caller.
     */
    private int flag=0;
    /**
     * index and num are the two bounds sent to getPayerList, shared by the swipe listener, the
     * response callbacks and finishFailedLoad; they go 0/10, then 11/20, then 21/30 as pages load.
     */
    private int index = 0;
    private int num = 10;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MyPayerActivity.INTENT_PALIST)) {
                mRefreshLayout.autoRefresh();
            }

        }
    };


    @Override
    protected int requestLayout() {
        return R.layout.activity_payer;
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
        setTitle(getString(R.string.billing_info));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initview must run before getPayerList, because the response callbacks use mAdapter and
        // the refresh header and footer it sets up.
        initview();
        flag=getIntent().getIntExtra("flag", 0);
        getPayerList();
        // 广播接收者intent 过滤，只接收和指定action相同的intent
        IntentFilter filter = new IntentFilter(INTENT_PALIST);
        registerReceiver(mReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; without it the receiver would stay registered
        // after this activity is destroyed.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Sets up the vertical list and its adapter, and wires both swipe gestures to getPayerList
     * after each one moves the window.
     */
    private void initview() {
        recyclerviewstuden.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyPayerAdapter(this,mHandler);
        recyclerviewstuden.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // From 0/10 the first pull-up gives index 11 and num 20; an index above 10 is what
                // later makes the response append instead of replace.
                index = num + 1;
                num = num + 10;
                getPayerList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first window; index 0 lets an empty answer show the empty view.
                index = 0;
                num = 10;
                getPayerList();
            }
        });

    }
    @OnClick(R.id.txt_test)
    void testclick() {
        // Opens the detail screen without any flag extra.
        startActivity(new Intent(MyPayerActivity.this,PayerDetailActivity.class));
    }
    @OnClick(R.id.btn_new)
    void addPayer() {
        Intent intent=new Intent(MyPayerActivity.this, PayerDetailActivity.class);
        // flag 1 marks a new-entry request, unlike the 0 and 2 that mHandler sends for existing
        // entries.
        intent.putExtra("flag", 1);
       startActivity(intent);
    }

    /*获取付款账号列表*/
    private void getPayerList() {
        String customerId = RoleUtils.getUserId();
        String token = RoleUtils.getToken();
        String loginName = RoleUtils.getCustomerInfoBean().getLoginName();
        JRetrofitHelper.getPayerList(index, num)
                .compose(JRxUtils.<GetMyPayerBean>rxRetrofitHelper(MyPayerActivity.this, null, "请求失败"))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        //请求结束（无论错误还是成功）执行
                    }
                })
                .subscribe(new Action1<GetMyPayerBean>() {
                    @Override
                    public void call(GetMyPayerBean dataBean) {
                        //请求成功执行
                        if (dataBean.getError().equals("success")) {
                            if (dataBean.getData().size() > 0) {
                                showErrorView(false);
                                // Load-more windows start at 11 or later, so their items are
                                // appended; the first window replaces the adapter's contents.
                                if (index>10) {
                                    mAdapter.addData(dataBean.getData());
                                } else {
                                    mAdapter.setDatas(dataBean.getData());
                                }
                            } else if (index <= 0) {
                                showErrorView(true);
                            }
                            // Same test as finishFailedLoad, because only load-more requests push
                            // num above 10.
                            if (num>10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Fewer items than the requested range (num - index) means nothing
                            // more to fetch. Load-more stays off until a later answer fills it.
                            if (dataBean.getData()==null||dataBean.getData().size() < num - index) {
                                mRefreshLayout.setEnableLoadmore(false);
                            } else {
                                mRefreshLayout.setEnableLoadmore(true);
                            }
                        } else {
                            showErrorView(true);
                            // Result code 101004 shows a dialog and logs out only once it is
                            // confirmed; 101003 logs out at once; any other code only shows the
                            // server's message.
                            if (dataBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(MyPayerActivity.this,dataBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout runs in this order: open LoginActivity, clear the
                                        // local database and shared preferences, disconnect the
                                        // RongIM session, then close this screen.
                                        Intent intent = new Intent(MyPayerActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(MyPayerActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (dataBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(MyPayerActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(MyPayerActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(dataBean.getMessage());
                            }
                            // Stops the spinner and rolls back a failed load-more window, so the
                            // next pull-up asks for the same range again.
                            finishFailedLoad();
                            JLogUtils.i("错误提示", "错误：" + dataBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A network or parsing failure on the first window shows the empty view;
                    // entries already on screen stay.
                    @Override
                    public void call(Throwable throwable) {
                        //异常执行
                        if (index <= 0) {
                            showErrorView(true);
                        }
                        finishFailedLoad();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Undoes the window step made by onLoadmore: num 30 and index 21 become 20 and 11, from which
     * the next pull-up recomputes 21/30, while 20/11 drops back to 10/0. A failed first-window
     * refresh only stops the header.
     */
    private void finishFailedLoad() {
        if (num > 10) {
            mRefreshLayout.finishLoadmore();
            num = num - 10;
            // num - 9 gives the index that onLoadmore set for that num, so 20 gives 11; at num 10
            // the index returns to 0.
            index = num > 10 ? num - 9 : 0;
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request 999 started from mHandler returns here; its result goes only to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    //删除弹框
    private void showConfirmDialog(String message,final String paymentId){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txtInfo = ButterKnife.findById(view, R.id.txt_info);
        Button btnCanel = ButterKnife.findById(view, R.id.bt_canel);
        Button btnConfirm = ButterKnife.findById(view, R.id.btn_confirm);
        txtInfo.setText(message);
        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                // The progress overlay is closed in both the success and the error callback of the
                // delete request.
                ProgressManager.showProgress(MyPayerActivity.this, getString(R.string.deleting));
                JRetrofitHelper.deletePayer(paymentId)
                        .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(MyPayerActivity.this, null, "请求失败"))
                        .subscribe(new Action1<JRetrofitBaseBean>() {
                            @Override
                            public void call(JRetrofitBaseBean baseBean) {
                                ProgressManager.closeProgress();
                                if (baseBean.getError().equals("success")) {
                                    JToastUtils.show(getString(R.string.delete_succeed));
                                    // Reloads from the first window.
                                    index = 0;
                                    num = 10;
                                    getPayerList();
                                } else {
                                    JToastUtils.show(baseBean.getMessage());
                                    JLogUtils.i("错误提示", "登陆错误：" + baseBean.getResultCode());

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show(getString(R.string.network_failed));
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                            }
                        });
           }
        });


        // The size is applied after show(), to the window the dialog has at that point; width and
        // height come from the dp270 and dp150 dimension resources.
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        p.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        p.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        dialogWindow.setAttributes(p);  //设置生效
    }
    /*是否显示空视图*/
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclerviewstuden.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewstuden.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);

        }
    }
    /**
     * Handler given to MyPayerAdapter in initview; message 1 carries a payment id in msg.obj,
     * while messages 0 and 2 carry a GetMyPayerBean.DataBean.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //点击删除弹框
                showConfirmDialog(getString(R.string.delete_pay),msg.obj.toString());
            }else  if(msg.what==0){
                GetMyPayerBean.DataBean dataBean= (GetMyPayerBean.DataBean) msg.obj;
                if(flag==0) {
                    Intent intent = new Intent(MyPayerActivity.this, PayerDetailActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("paymentId", dataBean.getPaymentId());
                   // Opens the detail screen with flag 0 under request code 999.
                   startActivityForResult(intent,999);
                }else{
                    // In picking mode the tapped entry goes back to the caller as the "dataBean"
                    // extra with RESULT_OK, and this screen closes.
                    Intent intent=new Intent();
                    intent.putExtra("dataBean",dataBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }else if(msg.what==2){
                GetMyPayerBean.DataBean dataBean= (GetMyPayerBean.DataBean) msg.obj;
                if(flag==0) {
                    // flag 2 opens the detail screen with a plain start, so no result comes back.
                    Intent intent=new Intent(MyPayerActivity.this, PayerDetailActivity.class);
                     intent.putExtra("flag",2);
                     intent.putExtra("paymentId", dataBean.getPaymentId());
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("dataBean",dataBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }
    };
}
