/*
 * Shows one status section of orders as a paged, searchable list and lets the user cancel or
 * delete an order. The section comes from the arguments, and pull-to-refresh, load-more, the
 * search box and a broadcast receiver all lead to getOrderList. getOrderList asks the server for
 * the rows from index to num and either replaces or appends them in OrderInfoAdapter. The adapter
 * reports cancel and delete taps through mHandler, which opens a confirmation dialog whose confirm
 * button calls cancleDel, and a successful cancel or delete reloads the first page. index, num,
 * keywords and sign are shared fields that these paths reset or read, and the views must be bound
 * in onViewCreated before onActivityCreated uses them.
 */
package com.lab.testing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lab.testing.R;
import com.lab.testing.adapter.OrderInfoAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.bean.OrderInfoBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.LoginActivity;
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

import rx.functions.Action1;

public class OrderFormListFragment extends JBaseTabFragment implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.et_search)
    EditText et_search;
    private OrderInfoAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;
    private String flowStatusSection;
    /**
     * Set to 0 for a cancel and 1 for a delete just before the confirm dialog opens; cancleDel
     * reads it only to pick the success toast.
     */
    private int sign = 0;
    /**
     * num is the end and index the start of the requested range; the first page is index 0, num
     * 10, and each load-more moves them to num+1 and num+10, so the ranges run 0-10, 11-20, 21-30.
     */
    private int  num=10;
    private int index=0;
    /**
     * Last search text; refresh and load-more reuse it, while the first load and the reload after
     * a cancel or delete pass null instead.
     */
    private String keywords="";
    /**
     * A broadcast with this action makes the list pull a fresh first page through autoRefresh,
     * which ends in the onRefresh callback below.
     */
    public static final String INTENT_ORDERLIST = "com.lab.testing.refreshBallList";
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(INTENT_ORDERLIST)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };
    /**
     * Stores the section in the arguments bundle so the value survives fragment re-creation and is
     * read back in onActivityCreated.
     */
    public static OrderFormListFragment newInstance(String flowStatusSection) {
        Bundle bundle = new Bundle();
        bundle.putString("flowStatusSection", flowStatusSection);
        OrderFormListFragment fragment = new OrderFormListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist_view, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills the @BindView fields before onActivityCreated calls initview, which
        // would otherwise work on null views.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the fragment was created through newInstance; with no arguments set,
        // getArguments() returns null and this line throws.
        flowStatusSection = getArguments().getString("flowStatusSection");
        initview();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(INTENT_ORDERLIST);
        // Registered here and unregistered in onDestroyView; the two must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        getActivity().registerReceiver(mReceiver, mIntentFilter);
    }

    @Override
    public void onDestroyView() {
        // Unregistering when the views go away keeps onReceive from calling autoRefresh on a
        // layout that is no longer shown.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new OrderInfoAdapter(getContext(),mHandler);
        recyclervieworder.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: from index 0, num 10, the first load-more requests index 11, num 20.
                index=num+1;
                num=num+10;
                getOrderList(flowStatusSection,keywords);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh returns to the first page and detaches and then reattaches the
                // adapter, so the RecyclerView drops its current item views before the new data
                // arrives.
                index=0;
                num=10;
                recyclervieworder.setAdapter(null);
                recyclervieworder.setAdapter(mAdapter);
                getOrderList(flowStatusSection,keywords);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change of text resets paging and sends a request, so one request goes out
                // per keystroke.
                keywords=charSequence.toString();
                index=0;
                num=10;
                getOrderList(flowStatusSection,charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false below also leaves the search key to the editor's default
                // handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    keywords=v.getText().toString();
                    index=0;
                    num=10;
                    getOrderList(flowStatusSection,v.getText().toString());
                }
                return false;
            }
        });
        // The first load sends null keywords even though the field starts as an empty string.
        getOrderList(flowStatusSection,null);
    }


    /**
     * Requests the rows of the current index-to-num range and updates the list and the refresh
     * layout. The keywords parameter shadows the field, so each caller decides which filter is
     * sent.
     */
    private void getOrderList(String flowStatusSection,String keywords) {
        JRetrofitHelper.OrderInfos(flowStatusSection, index, num,keywords)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<OrderInfoBean>() {
                    @Override
                    public void call(OrderInfoBean orderInfoBean) {
                        // A reply counts as success only when its error field equals "success"; a
                        // null error field makes this line throw.
                        if (orderInfoBean.getError().equals("success")) {
                            ((OrderFormFragment)OrderFormListFragment.this.getParentFragment()).getCountAndTotalFee();
                            if(orderInfoBean.getData().size()>0){
                                showErrorView(false);
                                // Only a load-more page (index 11 or above) is appended; index 0
                                // replaces the list, so a refresh or a new search discards the old
                                // rows.
                                if(index>10){
                                    mAdapter.addData(orderInfoBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }else {
                                    mAdapter.setDatas(orderInfoBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // An empty load-more page leaves the existing rows on screen; only
                                // an empty first page switches to the empty view.
                                if(index<=0){
                                    showErrorView(true);
                                }
                            }

                            // num above 10 means the request came from load-more, so the footer is
                            // closed; otherwise the header is. The next statement then needs at
                            // least num-index rows to keep load-more on: 10 on the first page and
                            // 9 for index 11, num 20.
                            if(num>10){
                                mRefreshLayout.finishLoadmore();
                            }else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays enabled only when the returned list fills the
                            // requested range from index to num.
                            mRefreshLayout.setEnableLoadmore(orderInfoBean.getData()==null||orderInfoBean.getData().size()<num-index?false:true);
                        } else {
                            // Any non-success reply shows the empty view before the result code is
                            // handled.
                            showErrorView(true);
                            // This code shows a dialog first and logs out only after the user
                            // confirms; 101003 below logs out at once, and any other code only
                            // toasts the server message.
                            if (orderInfoBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(getContext(), orderInfoBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logging out opens LoginActivity, clears the local
                                        // database and shared preferences, disconnects the RongIM
                                        // session and finishes the host activity.
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getContext().startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getActivity());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (orderInfoBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getActivity());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                JToastUtils.show(orderInfoBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + orderInfoBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed first-page request hides the list behind the empty view. A
                        // failed load-more keeps the loaded list and steps the range back.
                        if(num>10){
                            mRefreshLayout.finishLoadmore();
                            // Example: a failed request for index 21, num 30 sets num 20 and index
                            // 11, which is the range of the last good page; a failure from index
                            // 11, num 20 returns to index 0 and num 10.
                            num=num-10;
                            index=num>10?num-9:0;
                        }else {
                            showErrorView(true);
                            mRefreshLayout.finishRefresh();
                        }
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Sends a cancel or delete for one order with the type string chosen in mHandler, while a
     * progress dialog is shown; each of the three outcome paths closes it.
     */
    private void cancleDel(String orderId, String status, final String type,int position) {
        ProgressManager.showProgress(getContext(),"");
        JRetrofitHelper.cancelOrDelOrderInfo(orderId, status, type)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            if(sign==1){
                                JToastUtils.show(getString(R.string.delete_succeed));
                            }else {
                                JToastUtils.show("取消成功");
                            }
                            // After a cancel or delete, the list reloads from the first page with
                            // no keyword filter.
                            index=0;
                            num=10;
                            getOrderList(flowStatusSection,null);
                        } else {
                            ProgressManager.closeProgress();
                            JToastUtils.show(jRetrofitBaseBean.getMessage());
                            JLogUtils.i("错误提示", "登陆错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Receives taps from OrderInfoAdapter: what 1 means cancel and any other value means delete,
     * with the row position in arg1 and the order's DataBean in obj. The DataBean cast throws if
     * obj holds another type.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                final int postion=msg.arg1;
                OrderInfoBean.DataBean dataBean= (OrderInfoBean.DataBean) msg.obj;
                // sign records which action the pending dialog is for; a second tap before
                // confirming overwrites it.
                sign=0;
                showConfirmDialog(getString(R.string.whether_cancle),dataBean.getOrderId(),dataBean.getFlowStatus(),"cancel",postion);
            } else {
                final int postion = msg.arg1;
                OrderInfoBean.DataBean dataBean = (OrderInfoBean.DataBean) msg.obj;
                sign=1;
               showConfirmDialog(getString(R.string.whether_delete),dataBean.getOrderId(),dataBean.getFlowStatus(),"del",postion);
            }
        }
    };

    /**
     * Builds a centred confirmation dialog; confirm dismisses it and then starts cancleDel, while
     * cancel only dismisses it.
     */
    private void showConfirmDialog(String info, final String orderId, final String flowStatus, final String type, final int postion) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(getContext(), R.style.JDialog_Transparent)
                .setView(view).create();
        TextView txt_info = ButterKnife.findById(view, R.id.txt_info);
        Button btn_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        txt_info.setText(info);
        btn_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                cancleDel(orderId,flowStatus,type,postion);
            }
        });
        relationDialog.show();
        // The window size is set after show(), using the dp270 and dp150 dimension resources for
        // width and height.
        Window window = relationDialog.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams. width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        layoutParams.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(layoutParams);
    }

    /**
     * Shows either the list or the empty view, never both; the empty text is always the no_data
     * string, for server errors and request failures as well.
     */
    private void showErrorView(boolean isshow) {
        if (isshow) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

}
