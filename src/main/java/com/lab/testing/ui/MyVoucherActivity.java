/*
 * Lists vouchers a page at a time inside a SmartRefreshLayout. JRetrofitHelper.queryVoucherInfos
 * is called with an offset and page size. Pull-down resets the offset and running count, and
 * pull-up advances the offset by one page. The shared index decides whether a response replaces or
 * extends the adapter's list, and which loading indicator to stop. MyVoucherAdapter reports a
 * tapped voucher through selected(), which returns its id to the caller.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.adapter.MyVoucherAdapter;
import com.lab.testing.module.bean.VoucherInfoBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.MyArrayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import rx.functions.Action1;

/**
 * The customer's vouchers, a page of ten at a time.
 * <p>
 * From PersonalFragment (ISREADKEY = true) the list is only shown. From OrderPayConfirmActivity
 * (request 999, with the voucher already chosen under VoucherIdKey) tapping a row returns its id
 * under VoucherIdKey and closes the screen; OrderPayConfirmActivity reads the extra whatever the
 * result code. Back returns nothing, so the earlier choice stays.
 */
public class MyVoucherActivity extends JBaseHeaderActivity implements MyVoucherAdapter.OnSelected {

    /**
     * The same key carries the current choice in and the picked id back out.
     */
    public static String VoucherIdKey = "VoucherIdKey";
    /**
     * The boolean under this key goes to the adapter through setRead().
     */
    public static String ISREADKEY = "isReadkey";

    private RecyclerView recyclervieworder;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout allDataErrorView;
    private TextView emptyViewTv;

    private MyVoucherAdapter mAdapter;
    /**
     * Stays "" when no choice was passed in; the adapter receives it at construction.
     */
    private String bundleVoucherId = "";
    private boolean isRead = false;

    private int num = 10;   //每页请求条数
    /**
     * Offset of the next page: 0 on refresh, then 10, 20 and so on after each load-more.
     */
    private int index = 0;  //请求起始位置
    /**
     * Rows received since the last refresh; used only to decide whether the empty view is shown.
     */
    private int totalQuantity = 0;

    /**
     * Passed to the adapter, which sends no messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_my_voucher;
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
        setTitle(getString(R.string.my_voucher_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hasExtra check keeps the "" default when the extra is absent.
        if (getIntent().hasExtra(VoucherIdKey)) {
            bundleVoucherId = getIntent().getStringExtra(VoucherIdKey);
        }
        isRead = getIntent().getBooleanExtra(ISREADKEY, false);
        initView();
    }

    private void initView() {
        recyclervieworder = ButterKnife.findById(this, R.id.recyclervieworder);
        mRefreshLayout = ButterKnife.findById(this, R.id.srl_refresh);
        allDataErrorView = ButterKnife.findById(this, R.id.empty_view_layout);
        emptyViewTv = ButterKnife.findById(this, R.id.empty_view);

        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyVoucherAdapter(this, mHandler, bundleVoucherId);
        mAdapter.setRead(isRead);
        mAdapter.setOnSelected(this);
        recyclervieworder.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request, e.g. 0 to 10, so the response handler sees index >=
                // num and appends.
                index = index + num;
                queryVoucherInfos();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both reset, so the next response replaces the list and the empty-view decision
                // starts over.
                index = 0;
                totalQuantity = 0;
                queryVoucherInfos();
            }
        });
        queryVoucherInfos();
    }

    /**
     * Offset 0 replaces the list, later offsets append; load more stays on only after a full page.
     */
    private void queryVoucherInfos() {
        JRetrofitHelper.queryVoucherInfos(index, num)
                .compose(JRxUtils.<VoucherInfoBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<VoucherInfoBean>() {
                    @Override
                    public void call(VoucherInfoBean bean) {
                        finishLoading();
                        if (bean.getError().equals("success")) {
                            // totalQuantity grows by each page's size, so a later empty page
                            // doesn't hide rows already shown.
                            int size = MyArrayUtils.size(bean.getData());
                            totalQuantity = totalQuantity + size;
                            if (size > 0) {
                                showErrorView(false);
                                // Any offset of at least one page is a load-more and appends;
                                // offset 0 replaces the adapter's data, e.g. index 10 appends and
                                // index 0 replaces.
                                if (index >= num) {
                                    mAdapter.addData(bean.getData());
                                } else {
                                    mAdapter.setDatas(bean.getData());
                                }
                            } else if (totalQuantity <= 0) {
                                showErrorView(true);
                            }
                            // A short page (e.g. 7 of 10) turns load-more off. An exactly full
                            // page keeps it on, and if the next load returns 0 rows it turns off
                            // then.
                            mRefreshLayout.setEnableLoadmore(size >= num);
                        } else {
                            // On an error answer the list already shown is kept; the empty view
                            // appears only when nothing was received yet.
                            if (totalQuantity <= 0) {
                                showErrorView(true);
                            }
                            RequestError.requestError(MyVoucherActivity.this, bean.getResultCode(), bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finishLoading();
                        if (totalQuantity <= 0) {
                            showErrorView(true);
                        }
                        RequestError.throwable(MyVoucherActivity.this, throwable);
                    }
                });
    }

    private void finishLoading() {
        // The same offset test as in the handler picks whether the footer (load-more) or the
        // header (refresh) stops spinning.
        if (index >= num) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    private void showErrorView(boolean isShowErrorView) {
        if (isShowErrorView) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            // The same no-data text is used for an empty list and for a failed first load.
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * The tapped voucher is the chosen one (tapping the one already chosen keeps it).
     */
    @Override
    public void selected(String voucherId) {
        // Closes at once with the tapped id as the only result, even when the screen was opened
        // from the read-only entry point.
        Intent intent = new Intent();
        intent.putExtra(VoucherIdKey, voucherId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
