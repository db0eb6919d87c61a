/*
 * Shows one monthly statement and lets the user go on to pay it. The statement id and task id are
 * read from the launching Intent. The statement is fetched through JRetrofitHelper.queryOrderList
 * on creation and again on every pull-to-refresh. A successful reply fills the total, the title
 * and the MonthlyBillAdapter list. An empty list, an unsuccessful reply or a failed request shows
 * the empty view instead. Tapping the payment text opens PaymentModeActivity in monthly-pay mode
 * for the same statement id.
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
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.MonthlyBillAdapter;
import com.lab.testing.module.bean.MonthlyBillBean;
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

import rx.functions.Action1;

/**
 *@description    月结账单
 **/
public class MonthlyBillActivity extends JBaseHeaderActivity {

    /**
     * These view fields are assigned by MonthlyBillActivity_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;

    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.recyclerviebill)
    RecyclerView recyclerview;
    @BindView(R.id.txt_toalfee)
    TextView txt_toalfee;
    @BindView(R.id.txt_payment)
    TextView txt_payment;
    private MonthlyBillAdapter mAdapter;

    private int num = 10;
    private int index = 0;
    /**
     * The empty default is overwritten in onCreate, and getStringExtra returns null when the extra
     * is absent, so this may hold null afterwards.
     */
    private String monthlyStatementId = "";
    private String taskId = "";

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_monthly_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base header's icon is cleared first, so only the back icon installed below, whose
        // click finishes the activity, remains.
        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        // The status bar is fully opaque while the action bar background is fully transparent.
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);

        // Both extras must be read before initview, because initview issues the first query with
        // monthlyStatementId.
        monthlyStatementId = getIntent().getStringExtra("monthlyStatementId");
        taskId = getIntent().getStringExtra("taskId");

        initview();
    }


    private void initview() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MonthlyBillAdapter(this);
        recyclerview.setAdapter(mAdapter);

        // The first load runs right away with a progress dialog; a refresh reruns the same full
        // query rather than paging.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        queryOrderList(monthlyStatementId);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryOrderList(monthlyStatementId);
            }
        });
    }

    @OnClick(R.id.txt_payment)
    void paymodel() {
        Intent intent = new Intent(this, PaymentModeActivity.class);
        intent.putExtra("PayTypeKey", PaymentModeActivity.PayType.MONTHLY_PAY);
        intent.putExtra("monthlyStatementId", monthlyStatementId);
        startActivity(intent);
    }

    /**
     * The parameter shadows the field of the same name; both callers pass that field.
     */
    private void queryOrderList(String monthlyStatementId) {
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.queryOrderList(monthlyStatementId).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<MonthlyBillBean>() {
                    @Override
                    public void call(MonthlyBillBean monthlyBillBean) {
                        // Both callbacks stop the refresh animation and close the progress dialog,
                        // so neither stays on screen after any outcome.
                        mRefreshLayout.finishRefresh();
                        ProgressManager.closeProgress();
                        // The total is shown even when the list is empty, e.g. a totalAmount of
                        // 120.5 displays as ￥120.5, and the title comes from desc.
                        if (monthlyBillBean.getError().equals("success")) {
                            txt_toalfee.setText("￥" + monthlyBillBean.getTotalAmount());
                            if (monthlyBillBean.getData() != null && monthlyBillBean.getData().size() > 0) {
                                showErrorView(false);
                                // setDatas is given the full new list on each load.
                                mAdapter.setDatas(monthlyBillBean.getData());
                            } else {
                                showErrorView(true);
                            }
                            setTitle(monthlyBillBean.getDesc());
                        } else {
                            // On a non-success reply, the result code and message are passed to
                            // RequestError after the empty view is shown.
                            showErrorView(true);
                            RequestError.requestError(MonthlyBillActivity.this, monthlyBillBean.getResultCode(), monthlyBillBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request also shows a network-failure toast and logs the
                        // throwable's message.
                        showErrorView(true);
                        ProgressManager.closeProgress();
                        mRefreshLayout.finishRefresh();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * When true, the list is hidden and the empty layout is shown with the no-data text; when
     * false, the reverse, and the text is left as it was.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclerview.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

}
