/*
 * Shows a searchable, pageable list of test application forms from the server in a RecyclerView.
 * Pull-to-refresh, load-more and each change to the search box reset or advance the shared
 * index/num window and then call getuideList. getuideList records the search text in mSearchName
 * and sends the request. The reply handler discards replies that no longer match the latest window
 * or search, then replaces or appends adapter data, toggles the empty view and stops the refresh
 * or load-more indicator. Result codes 101004 and 101003 send the user back to login.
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

public class HistoryTestActivity extends JBaseHeaderActivity {
    /**
     * Upper end of the requested window: 10 means a first-page request and anything larger means
     * load-more, which decides which indicator is finished.
     */
    private int num = 10;
    /**
     * Start of the requested window: 0 for the first page, set to num + 1 by each load-more.
     */
    private int index = 0;
    /**
     * Search text of the latest request; load-more sends it again and each reply compares its own
     * text against it.
     */
    private String mSearchName;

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
    /**
     * setDatas replaces the shown rows, addData appends to them.
     */
    private GuideTestAdapter mAdapter;


    @Override
    protected int requestLayout() {
        return R.layout.activity_history_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header shows the title with no arrow or title click, an opaque status bar over a
        // transparent action bar, and a back icon that only closes the activity.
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
            public void onClick(View view) {
                finish();
            }
        });
        initview();
    }

    private void initview() {


        // Vertical list, not reversed.
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GuideTestAdapter(this);
        recyclervieworder.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more moves the window by ten, so 0/10 becomes index 11, num 20, then
                // 21/30. The search text of the last request, if any, is sent again.
                index = num + 1;
                num = num + 10;
                getuideList(mSearchName);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to the first window and sends null, not the current search box
                // text.
                index = 0;
                num = 10;
                getuideList(null);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts at the first window with the new text, so replies
                // still in flight for older text fail the mSearchName check and are dropped.
                index = 0;
                num = 10;
                getuideList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The first load is unfiltered and uses the default 0/10 window.
        getuideList(null);
    }

    /**
     * Sends the current index/num window with content to queryImportTestForms, and handles the
     * success, error-code and failure outcomes on the shared list and refresh layout.
     */
    private void getuideList(String content) {
        // Keeps the window start as it was at send time, so the reply can tell whether it was a
        // load-more (above 10) and whether a later load-more has replaced it.
        final int reqIndex = index;
        mSearchName = content;
        JRetrofitHelper.queryImportTestForms(index, num, content)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<GuideTestBean>() {
                    @Override
                    public void call(GuideTestBean res) {
                    // && binds tighter than ||. Example: a load-more sends reqIndex 11, a second
                    // load-more moves index to 21, then the first reply arrives; 11 != 21, so it
                    // is dropped. A reply for "a" after the user typed "ab" is dropped too.
                    // TextUtils.equals counts two nulls as equal.
                    if (reqIndex > 10 && reqIndex != index || !TextUtils.equals(content, mSearchName)) {
                        mRefreshLayout.finishLoadmore();
                        return;
                    }

                    // Only an error field of exactly "success" counts as a good reply; anything
                    // else goes to the result-code branch below.
                    if (res.getError().equals("success")) {
                        // Copies the returned items into a fresh list, which is handed to the
                        // adapter.
                        List<GuideTestBean.DataBean> mList = new ArrayList<>();
                        for (int i = 0; i < res.getData().size(); i++) {
                            mList.add(res.getData().get(i));
                        }
                            if (mList.size() > 0) {
                                showErrorView(false);
                                // A window starting above 10 is a load-more page and is appended;
                                // a first-page reply replaces the adapter contents.
                                if (reqIndex > 10) {
                                    mAdapter.addData(mList);
                                } else {
                                    mAdapter.setDatas(mList);
                                }
                            } else {

                                // An empty page shows the empty view only for the first window; an
                                // empty load-more page leaves the rows already shown.
                                if (index <= 0) {
                                    showErrorView(true);
                                }
                            }

                            // After one load-more num is 20, so the footer indicator is the one
                            // stopped; at the default 10 it is the header.
                            if (num > 10) {
                                //加载更多
                                mRefreshLayout.finishLoadmore();
                            } else {
                                //刷新
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays enabled only while the returned page fills the
                            // requested range, num - index items.
                            mRefreshLayout.setEnableLoadmore(mList.size() >= num - index);//是否允许加载更多
                        } else {

                            // 101004 shows a dialog. On confirm it opens login and clears the
                            // database, preferences and the RongIM connection. 101003 does the same
                            // at once.
                            if (res.getResultCode().equals("101004")){
                                // The confirm listener is set on the same shared RadioDialog
                                // instance right after the dialog is shown.
                                RadioDialog.getInstance().showErrorDialog(HistoryTestActivity.this, res.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(HistoryTestActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(HistoryTestActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (res.getResultCode().equals("101003")){
                                Intent intent = new Intent(HistoryTestActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(HistoryTestActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                // Any other error code only shows the server message as a toast.
                                JToastUtils.show(res.getMessage());
                            }
                            // Every error code is logged, whichever branch handled it.
                            JLogUtils.i("错误提示","错误："+res.getResultCode());
                            // The indicator is stopped on every error code, including when the
                            // dialog is still open, so the list does not stay loading.
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }

                        }

                    }
                }, throwable -> {
                    // A failure on the first window shows the empty view; earlier pages stay on
                    // screen. Then it stops whichever indicator is running.
                    if (index <= 0) {
                        showErrorView(true);
                    }

                    if (num > 10) {
                        //加载更多
                        mRefreshLayout.finishLoadmore();
                    } else {
                        //刷新
                        mRefreshLayout.finishRefresh();
                    }
                    // Logs the failure text after the view and indicator have been updated.
                    JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                });
    }

    /**
     * 显示列表为空时
     *
     * @param isVisibile 是否显示
     */
    private void showErrorView(boolean isVisibile) {

        // true hides the list and shows the empty layout with the no-data text; false shows the
        // list and hides the empty layout.
        if (isVisibile) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

}
