/*
 * Shows a pageable, searchable list from JRetrofitHelper.importInspect in a RecyclerView backed by
 * GuideInspectAdapter, using the same index/num paging as the test-form history screen. Refresh,
 * load-more and search edits set the range and call getuideList, which stores the query text in
 * mSearchName. The response handler drops responses whose text no longer matches, then replaces or
 * appends rows, stops the matching refresh indicator and toggles the empty view. Non-success
 * responses show the empty view and log the result code.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lab.testing.R;
import com.lab.testing.adapter.GuideInspectAdapter;
import com.lab.testing.module.bean.GuideInspectBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import rx.functions.Action1;

public class HistoryInspectActivity extends JBaseHeaderActivity {


    private GuideInspectAdapter mAdapter;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * num > 10 marks a request made by load-more; refresh and search reset num to 10 and index to
     * 0.
     */
    private int num = 10;//刷新一次新增数据数量
    private int index = 0;//起始数
    /**
     * Text of the latest request, used to drop responses that belong to an older query.
     */
    private String mSearchName;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_history_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.test_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        mAdapter = new GuideInspectAdapter(this);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: index 0, num 10 becomes index 11, num 20, then index 21, num 30.
                index = num + 1;
                num = num + 10;
                getuideList(mSearchName);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 0;
                num = 10;
                getuideList(null);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends its own request. Refresh passes null and so drops the
                // search text; load-more keeps it.
                index = 0;
                num = 10;
                getuideList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getuideList(null);
    }

    /**
     * Sends one page request; the callbacks read index and num as they stand when the response
     * arrives.
     */
    private void getuideList(String name) {
        mSearchName = name;
        JRetrofitHelper.importInspect(index, num, name).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<GuideInspectBean>() {
                    @Override
                    public void call(GuideInspectBean bean) {
                        // This check runs before the success test, so responses from an older
                        // query are dropped whatever their result, and only the footer indicator
                        // is stopped. Two null names compare equal under TextUtils.equals.
                        if (!TextUtils.equals(name, mSearchName)) {
                            mRefreshLayout.finishLoadmore();
                            return;
                        }
                        if (bean.getError().equals("success")) {
                            if (bean.getData().size() > 0) {
                                showErrorView(false);

                                // index is 0 after refresh or search, which replaces the adapter
                                // contents; it is 11 or more after load-more, which appends.
                                if (index > 10) {
                                    mAdapter.addData(bean.getData());
                                } else {
                                    mAdapter.setDatas(bean.getData());
                                }
                            } else {
                                // An empty first batch shows the empty view; an empty load-more
                                // batch keeps rows from earlier batches.
                                if (index <= 10) {
                                    showErrorView(true);
                                }
                            }

                            // A refresh or search leaves num at 10 and finishes the header; a
                            // load-more request has num of 20 or more and finishes the footer.
                            // Example for the next step: after the first load-more, num - index is
                            // 20 - 11 = 9, so a page of 9 or more rows keeps load-more enabled,
                            // and a null data list turns it off.
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays on only while the batch fills the requested range.
                            mRefreshLayout.setEnableLoadmore(!(bean.getData() == null
                                    || bean.getData().size() < num - index));
                        } else {
                            // Non-success responses show the empty view, stop the indicator and
                            // log the result code. There is no sign-out handling here.
                            showErrorView(true);
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed first batch shows the empty view; either way it stops
                        // whichever indicator num points to.
                        if (index <= 10) {
                            showErrorView(true);
                        }
                        if (num > 10) {
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * true hides the list and shows the empty layout with the no-data string; false shows the list
     * again without touching the adapter.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
