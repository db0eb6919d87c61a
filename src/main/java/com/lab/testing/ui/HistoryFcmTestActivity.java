/*
 * Shows a pageable, searchable list of records from JRetrofitHelper.queryImportTestForms in a
 * RecyclerView backed by GuideTestAdapter. Pull-to-refresh, load-more and every edit of the search
 * box set the shared index/num range and call getuideList, which stores the query text in
 * mSearchName before sending. The response handler uses index to choose between replacing and
 * appending rows, uses num to choose which refresh indicator to stop, and toggles the empty view
 * through showErrorView. Result codes 101004 and 101003 send the user to LoginActivity after
 * clearing local stores and disconnecting RongIM.
 */
package com.lab.testing.ui;

import android.content.Intent;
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
import com.lab.testing.adapter.GuideTestAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.GuideTestBean;
import com.lab.testing.module.http.JRetrofitHelper;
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

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HistoryFcmTestActivity extends JBaseHeaderActivity {


    private GuideTestAdapter mAdapter;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * num and index together form the requested range. Refresh and search reset them to 10 and 0,
     * and each load-more moves them forward, so num > 10 means the current request came from
     * load-more.
     */
    private int num = 10;//刷新一次新增数据数量
    private int index = 0;//起始数
    /**
     * Query text of the latest request; the response handler compares it with the text its own
     * request was sent with.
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

    /**
     * The adapter is attached before the getuideList call at the end, because the response handler
     * writes into mAdapter.
     */
    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL
                , false));
        mAdapter = new GuideTestAdapter(this);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Worked example: from the starting index 0, num 10, the first load-more asks for
                // index 11, num 20 and the second for index 21, num 30. index above 10 makes the
                // handler append rather than replace.
                index = num + 1;
                num = num + 10;
                // Load-more keeps the current search text.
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
                // Every text change sends its own request with the current text. Refresh passes
                // null, so it queries without the search text.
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
     * Sends one page request and handles its result in the subscriber. index and num are fields,
     * so the callbacks read whatever values they hold when the response arrives.
     */
    private void getuideList(final String name) {
        mSearchName = name;
        // The request goes through JRxUtils.rxRetrofitHelper before subscribing; the first Action1
        // receives response beans and the second receives errors.
        JRetrofitHelper.queryImportTestForms(index, num, name).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<GuideTestBean>() {
                    @Override
                    public void call(GuideTestBean bean) {
                        if (bean.getError().equals("success")) {
                            // A newer request has changed mSearchName since this one was sent, so
                            // this response is dropped and only the footer indicator is stopped.
                            // TextUtils.equals treats two nulls as equal, so a refresh response
                            // still matches after another refresh.
                            if (!TextUtils.equals(name, mSearchName)) {
                                mRefreshLayout.finishLoadmore();
                                return;
                            }
                            // Rows are copied into a new list, so the adapter receives a list
                            // separate from the bean's own.
                            List<GuideTestBean.DataBean> data = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                data.add(bean.getData().get(i));
                            }

                            if (data.size()> 0) {
                                showErrorView(false);

                                // index is 0 after refresh or search and 11 or more after
                                // load-more, so the first page replaces the adapter contents and
                                // later pages are appended.
                                if (index > 10) {
                                    mAdapter.addData(data);
                                } else {
                                    mAdapter.setDatas(data);
                                }
                            } else if (index  <= 0){
                                showErrorView(true);
                            }

                            // num is still 10 for a refresh or search request, so the header is
                            // finished; any load-more request has num of 20 or more, so the footer
                            // is finished. Example for the next step: after the first load-more,
                            // num - index is 20 - 11 = 9, so a page of 9 or more rows keeps
                            // load-more enabled.
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays on only while the batch fills the requested range
                            // (num - index items). A shorter batch is taken as the end of the list.
                            mRefreshLayout.setEnableLoadmore(data.size() >= num - index);
                        } else {
                            // Result code 101004 shows an error dialog with the server message and
                            // signs out only once the user confirms it.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance()
                                        .showErrorDialog(HistoryFcmTestActivity.this,
                                                bean.getMessage());
                                RadioDialog.getInstance()
                                        .setOnConfimListener(new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                // Sign-out steps: open LoginActivity, call
                                                // JDBUtils.clear, clear shared preferences,
                                                // disconnect RongIM, then finish this screen.
                                                Intent intent = new Intent(
                                                        HistoryFcmTestActivity.this,
                                                        LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(
                                                        HistoryFcmTestActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        });
                            } else if (bean.getResultCode().equals("101003")) {
                                // Result code 101003 signs out at once with the same steps and
                                // shows no dialog.
                                Intent intent = new Intent(
                                        HistoryFcmTestActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(
                                        HistoryFcmTestActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other result code only shows the server message as a toast.
                                JToastUtils.show(bean.getMessage());
                            }

                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed first batch shows the empty view; either way it stops
                        // whichever indicator num points to.
                        if (index <= 0) {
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
     * again. The adapter's data is left as it is.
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
