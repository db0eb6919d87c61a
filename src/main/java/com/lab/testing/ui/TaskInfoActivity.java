/*
 * Shows the user's unprocessed tasks as a paged list, ten per request, in a TaskInfoAdapter inside
 * a pull-to-refresh layout. index and num hold the paging state: refresh and onResume set index to
 * 0 and load the first page, while load-more advances index by num and passes the last current row
 * position so the list scrolls there after appending. queryNoHandleTaskInfos uses index to decide
 * whether to replace or append and which animation to finish, and the INTENT_REFRESH broadcast
 * triggers a refresh. Unlike the system message screen, there is no running total; whether the
 * no-data view appears depends on index alone.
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

import com.lab.testing.R;
import com.lab.testing.adapter.TaskInfoAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.HandleTaskInfoBean;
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

import rx.functions.Action1;

/**
 * 未处理任务
 */
public class TaskInfoActivity extends JBaseHeaderActivity {
    /**
     * Same action string as SystemMessageActivity.INTENT_REFRESH, so one broadcast refreshes both
     * screens while their receivers are registered.
     */
    public static final String INTENT_REFRESH= "com.lti.inpsect.Refresh";

    @BindView(R.id.recyclerviewedu)
    RecyclerView recyclerviewedu;
    private TaskInfoAdapter mAdapter;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;      //空数据提示

    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    private int num = 10;   //每页请求条数
    /**
     * Also tells the callbacks which load is running: 10 or more means load-more, lower means the
     * first page.
     */
    private int index = 0;  //请求起始位置

    @Override
    protected int requestLayout() {
        return R.layout.activity_task_view;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if(intent.getAction().equals(INTENT_REFRESH)){
                mRefreshLayout.autoRefresh(); //开启自动刷新
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.unprocessed_task));
        // The title is shown without its arrow and with no click listener, so it is plain text
        // here.
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TaskInfoActivity.this.finish();
            }
        });
        initview();
        //注册Receiver
        final IntentFilter filter = new IntentFilter(INTENT_REFRESH);
        this.registerReceiver(mReceiver, filter);
    }

    private void initview() {
        recyclerviewedu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaskInfoAdapter(this);
        recyclerviewedu.setAdapter(mAdapter);
        // 刷新设置
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            //刷新加载更多监听
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 加载更多
                index = index+num;
                // The position is the last row before the new page, e.g. 10 rows give 9, so after
                // appending, the list stays at the row the user reached.
                queryNoHandleTaskInfos(mAdapter.getItemCount()-1);
            }
            //刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 请求数据
                index = 0;
                num = 10;
                // Position 0 brings the list back to the top once the first page arrives.
                queryNoHandleTaskInfos(0);
            }
        });

    }

    /**
     * 获取未处理任务
     */
    private void queryNoHandleTaskInfos(final int postion) {
        JRetrofitHelper.queryNoHandleTaskInfos(index, num)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<HandleTaskInfoBean>() {
                    @Override
                    public void call(final HandleTaskInfoBean bean) {
                        if (bean.getError().equals("success")) {
                            if(bean.getData().size()>0) {
                                showErrorView(false);
                                if (index >= 10) {
                                    mAdapter.addData(bean.getData());
                                } else {
                                    mAdapter.setDatas(bean.getData());
                                }
                                // Scrolling happens only when the page had rows; an empty page
                                // leaves the list where it was.
                                recyclerviewedu.scrollToPosition(postion);
                            }else {
                                // An empty page shows the no-data view only at offset 0; an empty
                                // load-more keeps the earlier rows.
                                if(index<=0){
                                    showErrorView(true);
                                }
                            }
                            if (index >= 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays on only after a full page, e.g. 10 rows with num 10;
                            // fewer rows turn it off.
                            mRefreshLayout.setEnableLoadmore(bean.getData() != null && (bean.getData().size() >= num));
                        } else {
                            // Any rejected reply, first page or load-more, swaps the list for the
                            // no-data view before the code-specific handling below.
                            showErrorView(true);
                            // With result code "101004" the server message appears in a dialog and
                            // logout runs on confirm; with "101003" logout runs at once; other
                            // codes are shown as a toast.
                            if(bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(TaskInfoActivity.this,bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(
                                        new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                Intent intent = new Intent(TaskInfoActivity.this,LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(TaskInfoActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        }
                                );
                            }else if(bean.getResultCode().equals("101003")){
                                Intent intent = new Intent(TaskInfoActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TaskInfoActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(bean.getMessage());
                            }
                            if (index >= 10) {
                                mRefreshLayout.finishLoadmore();
                                // Steps a rejected load-more back, e.g. from 20 to 10, so the next
                                // load-more requests the same page.
                                index = index - num;
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            JLogUtils.i("错误提示", "错误："+bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // A network failure is only logged, with no message to the user. A failed
                        // first page shows no data; a failed load-more keeps the list and steps the
                        // offset back.
                        if (index >= 10) {
                            mRefreshLayout.finishLoadmore();
                            index = index - num;
                        } else {
                            showErrorView(true);
                            mRefreshLayout.finishRefresh();
                        }
                        JLogUtils.i("接口错误提示", "接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Also runs after onCreate, so this makes the first load and repeats it each time the screen
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page and scrolls to the top.
        index = 0;
        // Only index is reset here; num keeps its current value.
        queryNoHandleTaskInfos(0);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate and must run once per onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 空数据提示
     */
    private void showErrorView(boolean bol){
        // true hides the list and shows the no-data text; false shows the list and hides the empty
        // layout.
        if(bol){
            recyclerviewedu.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        }else{
            recyclerviewedu.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
