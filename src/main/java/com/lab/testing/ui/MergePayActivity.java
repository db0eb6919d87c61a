/*
 * Lists the user's unpaid orders, lets them tick some or all of them while a running total is
 * kept, and passes the ticked order ids to PaymentModeActivity for one combined payment.
 * queryNoPayOrderInfos loads the orders into mergeBeanList and the adapter. mHandler, handed to
 * the adapter, takes a message per row toggle and recomputes the total and the select-all box.
 * check() applies the select-all box to every row, and merge() joins the flagged ids. A broadcast
 * with INTENT_MERGEORDERLIST reloads the list; the receiver is registered in initview and
 * unregistered in onDestroy.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.MergePayAdapter;
import com.lab.testing.module.bean.MergePayBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述：合并支付
 */
public class MergePayActivity extends JBaseHeaderActivity{

    @Override
    protected int requestLayout() {
        return R.layout.activity_merge_pay;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerviebill)
    RecyclerView recyclerview;

    @BindView(R.id.txt_total_fee)
    TextView txt_toalfee;

    @BindView(R.id.btn_merge)
    TextView btn_merge;

    @BindView(R.id.cb_item)
    CheckBox cb_order;

    /***暂无数据相关***/
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;

    private int num = 10;
    private int index = 0;
    private String monthlyStatementId = "";
    private MergePayAdapter mAdapter;
    /**
     * Action string that both registers mReceiver's filter and is matched in onReceive; a sender
     * must use this exact value to reach the screen.
     */
    public static final String INTENT_MERGEORDERLIST = "com.lab.testing.refreshBallList";
    /**
     * Rows currently shown; each row's flag marks it as selected, and the total, the select-all
     * box and merge() all read these flags.
     */
    private List<MergePayBean.DataBean> mergeBeanList = new ArrayList<>();
    /**
     * 接收刷新订单列表广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_MERGEORDERLIST)) {
                // Starts the refresh header, whose onRefresh set in initview calls
                // queryNoPayOrderInfos again.
                mRefreshLayout.autoRefresh();
            }
        }
    };

    /**
     * Row toggle handler: what == 1 selects row arg1 and any other value deselects it, so arg1
     * must be a valid index into mergeBeanList.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            BigDecimal bd=new BigDecimal("0");
            if(msg.what == 1){
               mergeBeanList.get(msg.arg1).setFlag(true);
            }else{
               mergeBeanList.get(msg.arg1).setFlag(false);
            }
            // The total is rebuilt from every flagged row rather than adjusted by one fee, so it
            // cannot drift from the flags.
            for(int i=0; i<mergeBeanList.size(); i++){
                if( mergeBeanList.get(i).isFlag() == true ){
                    bd = bd.add(mergeBeanList.get(i).getPayFee());
                }
            }

            // The select-all box ends up checked only when the total is non-zero and every row is
            // flagged; a zero total or any unflagged row clears it.
            if(bd.compareTo(BigDecimal.valueOf(0)) == 0 && checkOrder(mergeBeanList)){
                cb_order.setChecked(false);
            }else if(bd.compareTo(BigDecimal.valueOf(0)) != 0 && checkOrder(mergeBeanList)){
                cb_order.setChecked(true);
            }else {
                cb_order.setChecked(false);
            }
            // Rounds half up to two places, then goes through double, so trailing zeros drop:
            // flagged fees 1.005 and 2 give 3.005, then 3.01, shown as "3.01", while 3.10 is shown
            // as "3.1".
            txt_toalfee.setText(String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.merge_pay);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // Registers this screen with FinishActivityManager so it can be closed together with other
        // registered screens.
        FinishActivityManager.getManager().addActivity(this);
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read from the launching intent; it stays null if the extra is absent.
        monthlyStatementId = getIntent().getStringExtra("monthlyStatementId");
        initview();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy; registration happens in initview, which onCreate
        // always reaches.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview(){
        recyclerview.setLayoutManager(new LinearLayoutManager(this ,LinearLayoutManager.VERTICAL,false));
        mAdapter = new MergePayAdapter(this, mHandler);
        recyclerview.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Initial load runs once here; later loads come from pull-to-refresh or the broadcast.
        queryNoPayOrderInfos();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryNoPayOrderInfos();

            }

            // Load-more does nothing, because the whole unpaid list arrives in one request.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        IntentFilter filter = new IntentFilter(INTENT_MERGEORDERLIST);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Returns true only when every row is flagged, and also true for an empty list, which is why
     * the handler also requires a non-zero total before checking the box.
     */
    private boolean checkOrder(List<MergePayBean.DataBean> datas){
        boolean flag = false;
        for(int i=0; i<datas.size(); i++){
            if(datas.get(i).isFlag() == false){
                flag =  false;
                return flag;
            }
        }
        flag = true;
        return flag;

    }

    @OnClick(R.id.btn_merge)
    void merge(){
        // Builds "id1,id2," from the flagged rows; the trailing comma is removed before the ids
        // are sent.
        StringBuffer orderIds = new StringBuffer();
        for (int i = 0; i < mergeBeanList.size(); i++) {
            if( mergeBeanList.get(i).isFlag() ) {
                orderIds.append(mergeBeanList.get(i).getOrderId()).append(",");
            }
        }
        // An empty buffer means nothing is selected; returning here also keeps deleteCharAt below
        // from being called with index -1, which would throw.
        if( orderIds.toString().equals("")){
            JToastUtils.show("请选择要支付的订单");
            return;
        }

        Intent intent = new Intent(MergePayActivity.this, PaymentModeActivity.class);
        // MERGE_PAY tells PaymentModeActivity to treat orderIds as several orders paid at once.
        intent.putExtra("PayTypeKey", PaymentModeActivity.PayType.MERGE_PAY);
        intent.putExtra("orderIds",orderIds.deleteCharAt(orderIds.length()-1).toString());
        startActivity(intent);
    }

    @OnClick(R.id.cb_item)
    void check(){
        // Select-all handler: copies the box's new state onto every row, then recomputes the total
        // the same way as mHandler.
        BigDecimal bd = new BigDecimal("0");;
        if( cb_order.isChecked()){
            for(int i=0; i<mergeBeanList.size(); i++){
                  mergeBeanList.get(i).setFlag(true);
            }
        }else{
            for(int i=0; i<mergeBeanList.size(); i++){
                mergeBeanList.get(i).setFlag(false);
            }
        }
        for(int i=0; i<mergeBeanList.size(); i++){
            if( mergeBeanList.get(i).isFlag() == true ){
                bd = bd.add(mergeBeanList.get(i).getPayFee());
            }
        }
        // A fresh adapter is set so that every row is redrawn with the flags just changed.
        mAdapter = new MergePayAdapter(this, mHandler);
        mAdapter.setDatas(mergeBeanList);
        recyclerview.setAdapter(mAdapter);
        txt_toalfee.setText(String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
    }


    /**
     * 查询待付款订单
     */
    private void queryNoPayOrderInfos() {
        // The progress dialog and the refresh header are both closed in the success and the
        // failure callbacks.
        ProgressManager.showProgress(MergePayActivity.this, getString(R.string.loading));
        JRetrofitHelper.queryNoPayOrderInfos()
                .compose(JRxUtils.<MergePayBean>rxRetrofitHelper(MergePayActivity.this, null, "请求失败"))
                .subscribe(new Action1<MergePayBean>() {
                    @Override
                    public void call(MergePayBean mergePayBean) {
                        mRefreshLayout.finishRefresh();
                        ProgressManager.closeProgress();
                        // Only the "success" error value counts as a result; any other value shows
                        // the no-data view, keeps the previous mergeBeanList and lets RequestError
                        // handle the result code and message.
                        if (mergePayBean.getError().equals("success")) {
                            // A success result with null or empty data shows the no-data view and
                            // leaves nothing to select.
                            if (mergePayBean.getData() == null || mergePayBean.getData().size() <= 0) {
                                showErrorView(true);
                                mergeBeanList = new ArrayList<>();
                            }else {
                                showErrorView(false);
                                // mergeBeanList and the adapter get the same list reference from
                                // the response.
                                mergeBeanList = mergePayBean.getData();
                                mAdapter.setDatas(mergePayBean.getData());
                            }
                        } else {
                            showErrorView(true);
                            RequestError.requestError(MergePayActivity.this, mergePayBean.getResultCode(), mergePayBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or stream failure: hides the list, stops the progress dialog and
                        // the refresh header, and shows a generic failure toast.
                        showErrorView(true);
                        ProgressManager.closeProgress();
                        mRefreshLayout.finishRefresh();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 暂无数据提示
     *
     * @param flag true显示暂无数据，false 隐藏暂无数据
     */
    private void showErrorView(boolean flag) {
        // True hides the list and shows the no-data layout with its text; false does the reverse.
        if (flag) {

            recyclerview.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
