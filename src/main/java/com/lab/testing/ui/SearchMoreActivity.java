/*
 * Shows a paged search result list for one of three search kinds (order, article or inspection),
 * chosen by the SearchType passed in the launching intent together with a keyword. onCreate picks
 * the kind's type string and title. initView then wires the list and the pull-to-refresh layout
 * and fires the first request. requestData dispatches to the matching query method, which sends
 * the keyword, the offset index and the page size num, and hands the reply to success, fail or
 * error. Those handlers share index with the refresh listener: 0 means a first page, any larger
 * value a load-more page, and failures roll it back.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lab.testing.R;
import com.lab.testing.adapter.SearchMoreAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.bean.search.SearchArticleListBean;
import com.lab.testing.module.bean.search.SearchInspectpassListBean;
import com.lab.testing.module.bean.search.SearchOrderListBean;
import com.lab.testing.module.bean.search.SearchType;
import com.lab.testing.module.http.JRetrofitHelper;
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

import java.util.List;

import rx.functions.Action1;

public class SearchMoreActivity extends JBaseHeaderActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Intent extra keys read in onCreate: the keyword comes as a String extra and the search kind
     * as a serializable SearchType extra.
     */
    public static String SEARCH_KEYWORD_KEY = "SEARCH_KEYWORD_KEY";
    public static String SEARCH_TYPE_KEY = "search_type_key";

    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    private SearchMoreAdapter mAdapter;

    private ClassicsHeader mClassicsHeader;

    private SearchType searchType;

    /**
     * Action the receiver listens for; a broadcast carrying it makes the list reload from its
     * first page while the receiver is registered.
     */
    public static final String INTENT_ORDERLIST = "com.lab.testing.refreshBallList";

    /**
     * Calls autoRefresh on the refresh layout, which runs the onRefresh listener set in initView
     * and so reloads from offset 0 with page size 10.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_ORDERLIST)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };

    Object obj = null;

    private String type;

    @Override
    protected int requestLayout() {
        return R.layout.activity_search_more;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the inherited header: a visible empty title, no arrow or title click, an opaque
        // status bar over a transparent action bar, and a back icon that closes the screen.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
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
        getBaseContext().getResources().getColorStateList(R.color.black);
        // Registers this screen with FinishActivityManager, so a shared finish-all call closes it
        // along with the other tracked screens.
        FinishActivityManager.getManager().addActivity(this);
        searchType = (SearchType) getIntent().getSerializableExtra(SEARCH_TYPE_KEY);
        // Without a search kind, no type, title or keyword is set and initView is skipped, so no
        // request is made and the list stays empty.
        if (searchType == null)
            return;
        // Each kind sets its response bean class, the type string later sent to the server, and
        // its title; any other kind leaves type null, and requestData then matches none of its
        // branches either.
        if (searchType.equals(SearchType.ORDER)) {
            obj = SearchOrderListBean.class;
            type = SearchType.ORDER.getType();
            setTitle(getResources().getString(R.string.orderform));
        } else if (searchType.equals(SearchType.ARTICLE)) {
            obj = SearchArticleListBean.class;
            type = SearchType.ARTICLE.getType();
            setTitle(getResources().getString(R.string.news_information));
        } else if (searchType.equals(SearchType.INSPECTION)) {
            obj = SearchInspectpassListBean.class;
            type = SearchType.INSPECTION.getType();
            setTitle(getResources().getString(R.string.search_inspect_entrance));
        }
        // Replaces the empty default; getStringExtra returns null when the extra is absent, and
        // that null is passed to the query as is.
        keywords = getIntent().getStringExtra(SEARCH_KEYWORD_KEY);
        initView();
    }

    public void initView() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchMoreAdapter(this, searchType);
        recyclervieworder.setAdapter(mAdapter);

        // Load-more is allowed even when the first page does not fill the screen; whether it stays
        // enabled is decided again for each reply in success.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为 经典样式
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //内容不满一页时也允许加载更多
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves the offset forward by one page before requesting, e.g. from 0 to 10 and
                // then to 20 with num 10; fail and error subtract num again when that page does
                // not arrive.
                index = index + num;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at offset 0 with page size 10, so the reply handlers treat
                // its result as a first page and replace the list.
                index = 0;
                num = 10;
                requestData();
            }
        });
        // Loads the first page at once, using index 0 and num 10 from the field initializers.
        requestData();
    }

    private String flowStatusSection = "7";

    private int sign = 0;
    /**
     * Page size and offset shared by the request methods, the refresh listener and the three reply
     * handlers. The handlers compare index with 10, which equals the first page size, so any
     * offset reached by load-more counts as a later page.
     */
    private int num = 10;
    private int index = 0;

    /**
     * Sends the request for the current search kind with the current index and num; it reads
     * searchType without a null check, so it must only run after onCreate has set it.
     */
    public void requestData() {
        if (searchType.equals(SearchType.ORDER)) {
            getQueryOrderList(type, keywords);
        } else if (searchType.equals(SearchType.ARTICLE)) {
            getArticleList(type, keywords);
        } else if (searchType.equals(SearchType.INSPECTION)) {
            getInspectionList(type, keywords);
        }
    }

    private String keywords = "";

    public void getQueryOrderList(String type, String keyword) {
        // The progress dialog opened here is closed first thing in both callbacks. The reply is
        // then split on its error field being exactly "success", and a thrown failure goes to
        // error.
        ProgressManager.showProgress(this, getResources().getString(
                R.string.submitting_data));
        JRetrofitHelper.queryAllInfoByTypeOrder(keyword, index, num, type)
                .compose(JRxUtils.<SearchOrderListBean>rxRetrofitHelper(this, null, getResources().getString(R.string.net_request_error)))
                .subscribe(new Action1<SearchOrderListBean>() {
                    @Override
                    public void call(SearchOrderListBean searchOrderListBean) {
                        ProgressManager.closeProgress();
                        if (searchOrderListBean.getError().equals("success")) {
                            success(searchOrderListBean.getTotalRows(),
                                    searchOrderListBean.getData());
                        } else {
                            fail(searchOrderListBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        error(throwable);
                    }
                });
    }

    public void getArticleList(String type, String keyword) {
        // Same flow as the order query, with the article query method and its bean type.
        ProgressManager.showProgress(this, getResources().getString(
                R.string.submitting_data));
        JRetrofitHelper.queryAllInfoByTypeArticle(keyword, index, num, type)
                .compose(JRxUtils.<SearchArticleListBean>rxRetrofitHelper(this, null, getResources().getString(R.string.net_request_error)))
                .subscribe(new Action1<SearchArticleListBean>() {
                    @Override
                    public void call(SearchArticleListBean searchArticleListBean) {
                        ProgressManager.closeProgress();
                        if (searchArticleListBean.getError().equals("success")) {
                            success(searchArticleListBean.getTotalRows(),
                                    searchArticleListBean.getData());
                        } else {
                            fail(searchArticleListBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        error(throwable);
                    }
                });
    }

    public void getInspectionList(String type, String keyword) {
        // Same flow as the order query, with the inspection query method and its bean type.
        ProgressManager.showProgress(this, getResources().getString(
                R.string.submitting_data));
        JRetrofitHelper.queryAllInfoByTypeInspector(keyword, index, num, type)
                .compose(JRxUtils.<SearchInspectpassListBean>rxRetrofitHelper(this, null, getResources().getString(R.string.net_request_error)))
                .subscribe(new Action1<SearchInspectpassListBean>() {
                    @Override
                    public void call(SearchInspectpassListBean searchInspectpassListBean) {
                        ProgressManager.closeProgress();
                        if (searchInspectpassListBean.getError().equals("success")) {
                            success(searchInspectpassListBean.getTotalRows(),
                                    searchInspectpassListBean.getData());
                        } else {
                            fail(searchInspectpassListBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        error(throwable);
                    }
                });
    }

    /**
     * Applies a successful page. A null list returns at once, before any indicator is finished or
     * data changed. Load-more stays enabled only while totalRows is at least num: totalRows 7 with
     * num 10 turns it off, while 25 keeps it on. A non-empty list replaces the adapter data on a
     * first page and is appended on a later one. An empty first page shows the empty view; an
     * empty later page leaves the list as it was.
     */
    public void success(int totalRows, List object) {
        if (object == null) return;
        mRefreshLayout.setEnableLoadmore(object != null && totalRows >= num);
        runOnUiThread(new Runnable() {
            public void run() {
                // Stops the indicator that this request started: load-more for offsets of 10 or
                // more, refresh for offset 0.
                if (index >= 10) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        if (object.size() > 0) {
            showErrorView(false);
            if (index >= 10) {
                mAdapter.addDatas(object);
            } else {
                mAdapter.setDatas(object);
            }
        } else {
            if (index <= 0)
                showErrorView(true);
        }
    }

    /**
     * Handles a reply whose error field is not "success", and first shows the empty view in every
     * case. Code 101004 opens a dialog whose confirm opens the login screen, clears the local
     * database, shared preferences and the RongIM connection, and closes this screen. Code 101003
     * does the same at once without a dialog. Any other code only toasts the server message.
     */
    public void fail(JRetrofitBaseBean jRetrofitBaseBean) {
        showErrorView(true);
        if (jRetrofitBaseBean.getResultCode().equals("101004")) {
            RadioDialog.getInstance().showErrorDialog(this, jRetrofitBaseBean.getMessage());
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                    Intent intent = new Intent(SearchMoreActivity.this, LoginActivity.class);
                    startActivity(intent);
                    JDBUtils.clear();
                    JSharedPreferenceUtils.clearSharedPreferences(SearchMoreActivity.this);
                    RongIM.getInstance().disconnect();
                    finish();
                }
            });
        } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
            startActivity(new Intent(SearchMoreActivity.this, LoginActivity.class));
            JDBUtils.clear();
            JSharedPreferenceUtils.clearSharedPreferences(SearchMoreActivity.this);
            RongIM.getInstance().disconnect();
            finish();
        } else {
            JToastUtils.show(jRetrofitBaseBean.getMessage());
        }
        // A failed load-more steps the offset back one page, e.g. from 20 to 10, so the next
        // load-more asks for the same page again.
        if (index >= 10) {
            mRefreshLayout.finishLoadmore();
            index = index - num;
        } else {
            mRefreshLayout.finishRefresh();
        }
        JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
    }

    /**
     * Handles a failure delivered to a request's error callback. A failed load-more keeps the
     * current list and rolls the offset back by num; a failed first page shows the empty view
     * instead.
     */
    public void error(Throwable e) {
        if (index >= 10) {
            mRefreshLayout.finishLoadmore();
            index = index - num;
        } else {
            showErrorView(true);
            mRefreshLayout.finishRefresh();
        }
        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered each time the screen comes to the foreground and unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(INTENT_ORDERLIST);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 显示错误界面
     *
     * @param isError
     */
    private void showErrorView(boolean isError) {
        // true hides the list and shows the empty layout with the no-data text; false shows the
        // list and hides that layout again.
        if (isError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            //数据为空状态
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
