/*
 * Shows a searchable, paged list from queryImportCertificateCocForms through GuideInspectAdapter.
 * The fields index and num hold the range for the next request: refresh and each search-text
 * change reset them to the first page, and load-more moves them forward. getuideList stores the
 * key and stamps every request with a sequence number, so a reply to a superseded request only
 * ends its refresh or load-more animation. Replies for the first page replace the adapter's data
 * and replies for later pages append to it, while load-more is switched off once a reply returns
 * fewer items than requested.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

public class HistoryCocActivity extends JBaseHeaderActivity {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    /**
     * Replaced on the first page and appended to on later pages.
     */
    private GuideInspectAdapter mAdapter;
    /**
     * num and index hold the range sent with the next request; they start at 10 and 0, and refresh
     * and search-text changes reset them to these values.
     */
    private int num = 10;
    private int index = 0;
    /**
     * Search key of the latest request, reused by load-more; null means no search text.
     */
    private String mKey;
    /**
     * Incremented for every request; a reply whose captured number no longer matches is stale.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.request_certification);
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
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GuideInspectAdapter(this);
        recyclervieworder.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Refresh goes back to the first page and passes a null key, so it requests without the
        // search text. Load-more keeps the key of the last request.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 0;
                num = 10;
                getuideList(null);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Move the requested range forward by one page
                index = num + 1;
                // Example: from the start (index 0, num 10), the first load-more requests (11, 20)
                // and the next (21, 30).
                num = num + 10;
                getuideList(mKey);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts from the first page with the current text; replies to
                // earlier keystrokes are dropped by the sequence check in getuideList.
                index = 0;
                num = 10;
                getuideList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // First load, without a search key.
        getuideList(null);

    }

    private void getuideList(String keystr) {
        // Saved before the request so a later load-more repeats the same search.
        mKey = keystr;
        // index and num are copied now because the listeners can change them before this reply
        // arrives; the callbacks decide page and animation only from these copies.
        final int reqIndex = index;
        final int reqNum = num;
        final int reqSeq = ++mRequestSeq;
        JRetrofitHelper.queryImportCertificateCocForms(index, num, keystr).compose(JRxUtils.<GuideInspectBean>rxRetrofitHelper(this, null,
                "请求失败")).subscribe(new Action1<GuideInspectBean>() {
            @Override
            public void call(GuideInspectBean bean) {
                // A newer request has been sent, so only the matching animation is ended; num
                // above 10 can only come from load-more, so that case ends the footer.
                if (reqSeq != mRequestSeq) {
                    if (reqNum > 10) {
                        mRefreshLayout.finishLoadmore();
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                    return;
                }
                if (bean.getError().equals("success")) {
                    if (bean.getData().size() > 0) {
                        showErrorView(false);
                        // index is 0 for the first page and 11 or more after load-more, so "above
                        // 10" separates appending from replacing.
                        if (reqIndex > 10) {
                            mAdapter.addData(bean.getData());
                        } else {
                            mAdapter.setDatas(bean.getData());
                        }
                    } else if (reqIndex <= 10) {
                        showErrorView(true);
                    }
                    if (reqNum > 10) {
                        mRefreshLayout.finishLoadmore();
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                    // Load-more stays enabled only while the response fills the requested range.
                    mRefreshLayout.setEnableLoadmore(!(bean.getData() == null || bean.getData().size() < reqNum - reqIndex));
                } else {
                    // A server failure shows the empty view on any page, load-more included,
                    // hiding the list already shown.
                    showErrorView(true);
                    if (reqNum > 10) {
                        mRefreshLayout.finishLoadmore();
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                    JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // A failed request hides the list only if it is still the latest and asked for the
                // first page; in every case it ends its own animation.
                if (reqSeq == mRequestSeq && reqIndex <= 10) {
                    showErrorView(true);
                }
                if (reqNum > 10) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    mRefreshLayout.finishRefresh();
                }

                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
            }
        });
    }


    /**
     * Switches only between the list and the empty view, whose text is always the no_data string.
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


    @Override
    protected int requestLayout() {
        return R.layout.activity_history_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
}
