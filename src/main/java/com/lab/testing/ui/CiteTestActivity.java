/*
 * Shows a searchable, pageable list of quote items and returns the ones the user checks. The
 * intent's "flag" extra picks which of two queries feeds the list. Both queries use the shared
 * index/num window and the current search text, and their callbacks fill the adapter, switch the
 * empty view and stop the refresh or load-more indicator. The adapter reports check changes
 * through mHandler, which keeps dataBeanList in step, and tapping the save text hands that list
 * back as the activity result.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.CiteTestAdapter;
import com.lab.testing.module.bean.CiteTestBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CiteTestActivity extends JBaseHeaderActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    private CiteTestAdapter mAdapter;
    /**
     * Upper bound of the requested row window. It is 10 for the first page and grows by 10 with
     * each load-more, so the callbacks also read it to tell a load-more request (above 10) from a
     * refresh.
     */
    private int num = 10;
    /**
     * Start of the requested row window. It is 0 for the first page, then num + 1 taken before num
     * grows, so the first load-more asks for 11 to 20 and the next for 21 to 30.
     */
    private int index = 0;
    /**
     * Items checked in the adapter. Refreshes and new searches do not clear it, so checks made
     * under earlier search text stay in the returned list.
     */
    private List<CiteTestBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Zero, or no extra in the intent, selects the test-form query; any other value selects the PC
     * query.
     */
    private int flag = 0;
    /**
     * Search text of the latest request; the callbacks compare their own keyword with it to drop
     * answers to older searches.
     */
    private String keword = "";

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
        setTitle(R.string.request_certification);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));
        // Read before initview because initview already issues the first query, which branches on
        // flag.
        flag = getIntent().getIntExtra("flag", 0);
        initview();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets mHandler so that checking or unchecking a row reaches dataBeanList.
        mAdapter = new CiteTestAdapter(this, mHandler);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Order matters: index is taken from the old num before num grows, e.g. num 10
                // gives index 11 and then num 20.
                index = num + 1;
                num = num + 10;
                Import(keword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 0;
                num = 10;
                Import(keword);
            }

        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence keword, int i, int i1, int i2) {
                // Every change to the text restarts from the first window with the new text. The
                // parameter shadows the field, hence the qualified assignment, and answers for
                // earlier text are dropped in the callbacks.
                index = 0;
                num = 10;
                CiteTestActivity.this.keword = keword.toString();

                Import(CiteTestActivity.this.keword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first load uses empty search text and the window 0 to 10.
        Import(keword);
    }

    /**
     * Dispatches to the query chosen by flag; both queries read index and num from the fields
     * rather than from arguments.
     */
    private void Import(String keword) {
        if (flag == 0) {
            getuideList(keword);
        } else {
            getuidePCList(keword);
        }
    }

    @OnClick(R.id.txt_revise)
    void returnData() {
        Intent intent = new Intent();
        // ArrayList is Serializable, so the cast holds; the list goes back under "citeDataBean"
        // with result code -1, which is Activity.RESULT_OK.
        intent.putExtra("citeDataBean", (Serializable) dataBeanList);
        CiteTestActivity.this.setResult(-1, intent);
        finish();
    }

    private void getuideList(String keyword) {
        JRetrofitHelper.queryQuoteTestForms(index, num, keyword)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CiteTestBean>() {
                    @Override
                    public void call(CiteTestBean citeTestBean) {
                        // keyword is the text this request was sent with and keword the field
                        // holding the latest text. A mismatch means the user typed since, so the
                        // result is discarded and only the load-more indicator is stopped.
                        if (!keyword.equals(keword)) {
                            mRefreshLayout.finishLoadmore();
                            return;
                        }
                        if (citeTestBean.getError().equals("success")) {
                            if (citeTestBean.getData().size() > 0) {
                                showErrorView(false);
                                // index is above 10 only for load-more windows, so those append
                                // while the first window replaces the adapter's rows.
                                if (index > 10) {
                                    mAdapter.addData(citeTestBean.getData());
                                } else {
                                    mAdapter.setDatas(citeTestBean.getData());
                                }
                            } else {
                                // An empty first window shows the no-data view; an empty later
                                // window keeps the rows already shown.
                                showErrorView(index <= 10);
                            }
                            // num above 10 means load-more started this request, so that indicator
                            // is stopped; otherwise the refresh indicator is.
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays enabled only when the page returned a full page of
                            // 10 rows. 10 rows keep it on and 7 rows turn it off.
                            mRefreshLayout.setEnableLoadmore(citeTestBean.getData() == null ? false : (citeTestBean.getData().size() < 10 ? false : true));
                        } else {
                            // Any error value other than "success" hides the list whatever the
                            // window, and only the result code is logged.
                            showErrorView(true);
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }

                            JLogUtils.i("错误提示", "错误：" + citeTestBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed first window hides the list; either way the indicator that
                        // started the request is stopped.
                        showErrorView(index <= 10);

                        if (num > 10) {
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    private void getuidePCList(String keyword) {
        JRetrofitHelper.queryQuotePCs(index, num, keyword)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CiteTestBean>() {
                    @Override
                    public void call(CiteTestBean citeTestBean) {
                        // Same rule as in the test-form query: an answer for older search text is
                        // dropped.
                        if (!keyword.equals(keword)) {
                            mRefreshLayout.finishLoadmore();
                            return;
                        }
                        if (citeTestBean.getError().equals("success")) {
                            if (citeTestBean.getData().size() > 0) {
                                showErrorView(false);
                                // Same paging rules as getuideList: later windows append, the
                                // first replaces, and load-more stays on only after 10 or more
                                // rows.
                                if (index > 10) {
                                    mAdapter.addData(citeTestBean.getData());
                                } else {
                                    mAdapter.setDatas(citeTestBean.getData());
                                }
                            } else {
                                showErrorView(index <= 10);
                            }
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            mRefreshLayout.setEnableLoadmore(citeTestBean.getData() == null ? false : (citeTestBean.getData().size() < 10 ? false : true));
                        } else {
                            showErrorView(true);
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }

                            JLogUtils.i("错误提示", "错误：" + citeTestBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed first window hides the list, while a failed later window keeps
                        // the rows already shown.
                        showErrorView(index <= 10);

                        if (num > 10) {
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    // Receives items checked (what == 1) or unchecked in the adapter.
    Handler mHandler = new Handler() {
        // what == 1 appends the bean in msg.obj; any other value removes the first equal element,
        // and a bean that is not in the list leaves it unchanged. A bean sent twice with what == 1
        // is stored twice.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                dataBeanList.add((CiteTestBean.DataBean) msg.obj);
            } else {
                dataBeanList.remove(msg.obj);
            }
            int position = msg.arg1;
        }

        ;
    };

    /**
     * true hides the list and shows the empty layout with the no-data text; false reverses that
     * and leaves the text as it was.
     */
    private void showErrorView(boolean showErrorView) {
        if (showErrorView) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }

    }

}
