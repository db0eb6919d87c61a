/*
 * Searches as the user types. Each text change stores the text in keywords and calls queryAllInfo,
 * and pull-to-refresh repeats the query for the current non-empty keywords. Each response is
 * compared with keywords when it arrives, so results for text that has since changed are dropped
 * and don't overwrite newer ones. showErrorView switches between the result list and an
 * empty-state view. A current response stops the refresh indicator itself, and errors pass the
 * layout to RequestError. The back icon and the back key both hide the soft keyboard.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lab.testing.R;
import com.lab.testing.adapter.SearchInfoAdapter;
import com.lab.testing.module.bean.search.HomeSearchBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.KeyBoardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import rx.functions.Action1;

public class SearchInfoActivity extends JBaseHeaderActivity{
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.lay_search)
    LinearLayout lay_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    private SearchInfoAdapter mAdapter;
    /**
     * Starts empty, so refresh does nothing until the user types; after that it holds the latest
     * text of et_search.
     */
    private String keywords = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_history_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.search);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override public void onClick(View v) {
                KeyBoardUtils.hideSoftKeyboard(SearchInfoActivity.this);
                finish();
            }
        });
        initview();
    }

    private void initview(){
        // Makes the search bar visible and sets its hint.
        lay_search.setVisibility(View.VISIBLE);
        et_search.setHint(getString(R.string.search_home));
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchInfoAdapter(this);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Load-more has an empty handler; refresh re-queries only when keywords is non-empty.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (keywords!=null&&!keywords.equals("")){
                    queryAllInfo(keywords);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keywords is updated before the query so the response check compares against this
                // exact text; clearing the field still sends a query with "".
                keywords = s.toString();
                queryAllInfo(keywords);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    private void queryAllInfo(final String keyword){
        JRetrofitHelper.queryAllInfo(keyword)
                .compose(JRxUtils.<HomeSearchBean>rxRetrofitHelper(this, null,"请求失败"))
                .subscribe(new Action1<HomeSearchBean>() {
                    @Override
                    public void call(HomeSearchBean bean) {
                        // Example: typing "a" then "ab" sends two requests; if the "a" response
                        // arrives last, "a" does not equal "ab" and it returns here, also skipping
                        // finishRefresh.
                        if (!keyword.equals(keywords)) {
                            return;
                        }
                        if (bean.getError().equals("success")) {
                            // Null data shows the empty-state view; otherwise the list is shown
                            // and the whole bean is handed to the adapter.
                            if (bean ==null||bean.getData()==null){
                                showErrorView(true);
                            }else{
                                showErrorView(false);
                                mAdapter.setDatas(bean);
                            }
                            // The refresh indicator is stopped here for a success response.
                            // On a throwable, the layout is handed to RequestError.throwable.
                            mRefreshLayout.finishRefresh();
                        } else {
                            // A non-success answer shows the empty-state view, stops the indicator
                            // and logs the result code.
                            showErrorView(true);
                            mRefreshLayout.finishRefresh();
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error for outdated text leaves the current view alone, but
                        // RequestError.throwable receives the layout on every error.
                        if (keyword.equals(keywords)) {
                            showErrorView(true);
                        }
                        RequestError.throwable(throwable,mRefreshLayout);
                    }
                });
    }


    /**
     * true hides the list and shows the no_data text; false shows the list and hides the empty
     * layout, leaving its text as it was.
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

    /**
     * Returns the latest search text, "" before any typing.
     */
    public String getKeywords(){
        return keywords;
    }

    @Override
    protected void onStop() {
        Log.e("tag","onStop ");
        super.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The keyboard is hidden for every back-key event, and normal dispatch follows, so back
        // still leaves the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            KeyBoardUtils.hideSoftKeyboard(this);
        }
        return super.dispatchKeyEvent(event);
    }
}
