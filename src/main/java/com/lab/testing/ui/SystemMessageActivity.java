/*
 * Shows the user's system messages as a paged list, ten per request, in a MessageAdapter inside a
 * pull-to-refresh layout. The fields index, num and totalQuantity hold the paging state: a
 * refresh, onResume or a successful delete resets them and loads the first page, while load-more
 * advances index by num before querying. querySysMessageInfoList uses index to decide whether to
 * replace or append the rows and which animation to finish. A delete starts in the adapter, which
 * is given a MyHandler; its confirm dialog then calls deleteSysMessageInfo. The "all read" button
 * and the INTENT_REFRESH broadcast both lead to a new refresh of the list.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.MessageAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.SystemMessagesBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MyArrayUtils;
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class SystemMessageActivity extends JBaseHeaderActivity {

    /**
     * Action of the broadcast that refreshes this list; TaskInfoActivity declares the same string,
     * so one such broadcast reaches both screens while each has its receiver registered.
     */
    public static final String INTENT_REFRESH= "com.lti.inpsect.Refresh";

    @BindView(R.id.recyclerviewedu)
    RecyclerView recyclervieworder;
    private MessageAdapter mAdapter;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;      //空数据提示

    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    private int num = 10;   //每页请求条数
    /**
     * Besides being the offset, index tells the callbacks which kind of load is running: a value
     * of 10 or more is treated as a load-more, anything lower as a refresh.
     */
    private int index = 0;  //请求起始位置

    /**
     * Sum of the page sizes received since the last reset, e.g. pages of 10 and 4 give 14; revise
     * and the empty-view check both read it.
     */
    private int totalQuantity = 0;//数据总量

    /**
     * Handler given to the adapter; a message with what 1 carries a message id in obj and leads to
     * a confirm dialog whose OK deletes that message. The context is held weakly and is cast back
     * to SystemMessageActivity, so it must be built with this activity, as initview does.
     */
    static  class MyHandler extends Handler {

        WeakReference<Context> weakReference = null;

        public MyHandler(Context activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Context context = weakReference.get();
            // obj is read before what is checked, so any message sent to this handler must carry a
            // non-null obj.
            final String id = msg.obj.toString();
            if(msg.what == 1){
                RadioDialog.getInstance().showErrorDialog(context,context.getString(R.string.delete_message));
                RadioDialog.getInstance().setOnConfimListener(
                        new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {
                                ((SystemMessageActivity)context).deleteSysMessageInfo(id);
                            }
                        }
                );
            }
        }
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_system_message_view;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; any other action is ignored, and
     * INTENT_REFRESH starts the same refresh a pull-down would.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if(intent.getAction().equals(INTENT_REFRESH)){
                mRefreshLayout.autoRefresh(); //开启自动刷新
            }
        }
    };

    /**
     * mContext is the activity itself and serves as the dialog context in revise.
     */
    Context mContext=this; //上下文对象
    /**
     * Read once in initview to build the handler; at that point get() returns this activity.
     */
    WeakReference<SystemMessageActivity> weakReference = new WeakReference<>(SystemMessageActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.system_messages));
        // txt_revise becomes the "all read" button; its click is wired to revise by the view
        // binding.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getResources().getString(R.string.all_read));
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SystemMessageActivity.this.finish();
            }
        });
        // Sets up the list and refresh callbacks; no data is requested here, the first load comes
        // from onResume.
        initview();
        //注册Receiver
        final IntentFilter filter = new IntentFilter(INTENT_REFRESH);
        // Stays registered until onDestroy, so broadcasts also arrive while the screen is in the
        // background.
        this.registerReceiver(mReceiver, filter);
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the handler so that a delete request from a row comes back here through
        // MyHandler.
        mAdapter = new MessageAdapter(this,new MyHandler(weakReference.get()));
        recyclervieworder.setAdapter(mAdapter);
        // 刷新设置
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            //刷新加载更多监听
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 加载更多
                index = index+num;
                // index was advanced just before, e.g. from 0 to 10, so this asks the server for
                // entries from 10 on and the success path appends them.
                querySysMessageInfoList();
            }
            //刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 请求数据
                initConfigForRefresh();
                // After the reset index is 0, so the reply replaces the adapter data and finishes
                // the refresh header.
                querySysMessageInfoList();
            }
        });

    }

    /*
     * 刷新请求时的一些配置
     */
    public void initConfigForRefresh() {
        // totalQuantity is cleared too, so after a reload it counts only the pages fetched since.
        index = 0;
        num = 10;
        totalQuantity = 0;
    }

    /**
     * 标记全部已读
     */
    @OnClick(R.id.txt_revise)
    public void revise(){
        // With nothing loaded since the last reset the click does nothing; otherwise a confirm
        // dialog asks before marking all messages read.
        if(totalQuantity>0) {
            RadioDialog instance = RadioDialog.getInstance();
            instance.showErrorDialog(mContext, getResources().getString(R.string.whether_had_all_read));
            instance.setOnConfimListener(
                    new RadioDialog.OnConfimListener() {
                        @Override
                        public void onConfim() {
                            setSysMessageRead();
                            // The refresh starts right away, not in the success callback of the
                            // mark-read request, so both requests run at the same time.
                            mRefreshLayout.autoRefresh(); //开启自动刷新
                        }
                    }
            );
        }
    }

    /**
     * 标记全部已读
     */
    private void setSysMessageRead(){
        JRetrofitHelper.updateAllSysMessageInfoToIsHandle()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        // Only an error field equal to "success" counts as done; any other reply
                        // is passed to RequestError with its result code and message.
                        if(bean.getError().equals("success")){
                            JToastUtils.show(getResources().getString(R.string.all_read));
                        } else {
                            RequestError.error(SystemMessageActivity.this,bean.getResultCode(),bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RequestError.throwable(throwable);
                    }
                });
    }

    /**
     * 获取系统消息列表
     */
    private void querySysMessageInfoList() {
        // index and num go to the server as offset and page size; with the defaults the first
        // request is (0, 10).
        JRetrofitHelper.querySysMessageInfoList(index, num)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<SystemMessagesBean>() {
                    @Override
                    public void call(final SystemMessagesBean bean) {
                        if (bean.getError().equals("success")) {
                            int size = MyArrayUtils.size(bean.getData());
                            // Running total, e.g. a first page of 10 and a load-more of 3 make 13.
                            totalQuantity = totalQuantity+size;
                            if(size>0) {
                                showErrorView(false);
                                // An offset of 10 or more means a load-more, whose rows are
                                // appended; the first page replaces whatever the adapter held.
                                if (index >= 10) {
                                    mAdapter.addData(bean.getData());
                                } else {
                                    mAdapter.setDatas(bean.getData());
                                }
                            }else {
                                // An empty page shows the no-data view only when nothing has been
                                // loaded since the reset; an empty load-more after earlier pages
                                // keeps the list on screen.
                                if(totalQuantity<=0){
                                    showErrorView(true);
                                }
                            }
                            if (index >= 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays on only after a full page: 10 rows with num 10 keep
                            // it, 4 rows or no data turn it off.
                            mRefreshLayout.setEnableLoadmore(bean.getData() != null && (bean.getData().size() >= num));
                        } else {
                            // With result code "101004" the server message is shown in a dialog
                            // and the logout steps run only once the user confirms; with "101003"
                            // they run at once; other codes only show the message.
                            if(bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(SystemMessageActivity.this,bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(
                                        new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                Intent intent = new Intent(SystemMessageActivity.this,LoginActivity.class);
                                                startActivity(intent);
                                                // Logout clears the local database and shared
                                                // preferences, disconnects RongIM and closes this
                                                // screen after starting LoginActivity.
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        }
                                );
                            }else if(bean.getResultCode().equals("101003")){
                                Intent intent = new Intent(SystemMessageActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(bean.getMessage());
                            }
                            if (index >= 10) {
                                mRefreshLayout.finishLoadmore();
                                // A rejected load-more is undone the same way as a network
                                // failure, e.g. index 20 goes back to 10.
                                index = index - num;
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            JLogUtils.i("错误提示", "错误："+bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // A failed load-more steps the offset back, so the next one asks for the
                        // same page.
                        if (index >= 10) {
                            mRefreshLayout.finishLoadmore();
                            index = index - num;
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        // Unlike a rejected reply, a network failure always shows the same fixed
                        // toast and never the server message.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 删除一条消息
     */
    private void deleteSysMessageInfo(String id) {
        // On success the list reloads from the first page, which replaces what is shown.
        JRetrofitHelper.deleteSysMessageInfo(id)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(final JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.delete_succeed));
                            // After the reset the list is reloaded from offset 0, so the deleted
                            // row disappears.
                            initConfigForRefresh();
                            querySysMessageInfoList();
                        } else {
                            if(bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(SystemMessageActivity.this,bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(
                                        new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                Intent intent = new Intent(SystemMessageActivity.this,LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        }
                                );
                            }else if(bean.getResultCode().equals("101003")){
                                Intent intent = new Intent(SystemMessageActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // A rejected delete leaves the list and paging state as they were.
                            JLogUtils.i("错误提示", "错误："+bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // A network failure during delete is only logged; the user sees no message
                        // and the list is unchanged.
                        JLogUtils.i("接口错误提示", "接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * onResume also follows onCreate, so this is what loads the list when the screen first opens,
     * and it reloads it on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page, as a refresh does.
        initConfigForRefresh();
        querySysMessageInfoList();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; unregistering a receiver that is not registered
        // throws, so this must run exactly once per onCreate.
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
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        }else{
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
