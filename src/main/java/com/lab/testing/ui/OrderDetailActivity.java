/*
 * Shows the details of one order, lets the user act on it, and keeps the screen in step with the
 * server. Each fetch goes through getOrderList. A response whose error field is "success" replaces
 * orderDetailBeans, and initview then redraws every text, button visibility and the progress-step
 * list from it. Fetches run on every onResume, on pull-to-refresh, on the INTENT_ORDERDETAIL
 * broadcast and after the order description is saved. The static isRead flag, read from the launch
 * intent, hides the action buttons at the end of initview and makes several click handlers return
 * early, while the other click handlers read the last stored bean to open quotation, form,
 * payment, file and chat screens.
 */
package com.lab.testing.ui;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.IM.model.OrderInfo;
import com.lab.testing.IM.model.RongUserInfoBean;
import com.lab.testing.R;
import com.lab.testing.adapter.OrderStatusAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.module.bean.OrderStatusBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestConfig;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.DynamicTimeFormat;
import com.lab.testing.utils.IntentUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class OrderDetailActivity extends JBaseHeaderActivity {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerViewpros)
    RecyclerView recyclerViewpros;
    @BindView(R.id.txt_order_number)
    TextView txt_order_number;
    @BindView(R.id.txt_order_desc)
    TextView txt_order_desc;
    @BindView(R.id.txt_order_date)
    TextView txt_order_date;
    @BindView(R.id.txt_order_status)
    TextView txt_order_status;
    @BindView(R.id.txt_application)
    TextView txt_application;
    @BindView(R.id.txt_quotation)
    TextView txt_quotation;
    @BindView(R.id.txt_form)
    TextView txt_form;
    @BindView(R.id.txt_payment)
    TextView txt_payment;
    @BindView(R.id.txt_final)
    TextView txt_final;
    /**
     * This view is bound to R.id.btn_download, the same id that downDialog listens on, and it is
     * hidden in read-only mode.
     */
    @BindView(R.id.btn_download)
    TextView txt_download;
    @BindView(R.id.txt_waybill_number)
    TextView txt_waybill_number;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txt_paymenttail)
    TextView txt_paymenttail;
    @BindView(R.id.txt_tail)
    TextView txt_tail;
    @BindView(R.id.txt_customer)
    TextView txt_customer;
    @BindView(R.id.lay_payment)
    LinearLayout lay_payment;
    @BindView(R.id.lay_tailmoney)
    LinearLayout lay_tailmoney;
    @BindView(R.id.lay_waybill)
    LinearLayout lay_waybill;
    @BindView(R.id.txt_orderTypeValue)
    TextView txt_orderTypeValue;
    @BindView(R.id.txt_desc)
    TextView txt_desc;
    @BindView(R.id.lay_amount)
    LinearLayout lay_amount;
    @BindView(R.id.txt_subscription)
    TextView txt_subscription;
    @BindView(R.id.lay_subscription)
    LinearLayout lay_subscription;
    /**
     * Copy button for the waybill number; initview shows it only when the response carries an
     * express number.
     */
    @BindView(R.id.txt_cpoy)
    TextView txt_cpoy;
    @BindView(R.id.txt_state_description)
    TextView txt_state_description;
    @BindView(R.id.txt_report_form)
    TextView txt_report_form;

    private ClassicsHeader mClassicsHeader; //经典刷新头
    private OrderStatusAdapter orderStatusAdapter; //状态适配器

    /**
     * Both are passed unchanged to every fetch. orderType here comes from the intent, not from the
     * response, and it alone decides whether txt_final can show.
     */
    private String orderId = "";
    private String orderType = "";

    /**
     * Starts as an empty bean and is replaced only when a fetch returns "success", so every click
     * handler works on the last successful response.
     */
    private OrderDetailBean orderDetailBeans = new OrderDetailBean();
    /**
     * Shared by every redraw: initview clears it, fills it with fresh step beans and hands it to a
     * new OrderStatusAdapter.
     */
    private List<OrderStatusBean> orderStatusBeanList = new ArrayList<>();
    private OrderStatusBean orderStatusBean = new OrderStatusBean();
    /**
     * Broadcast action this screen listens for; any broadcast with this action makes the screen
     * fetch the order again.
     */
    public static final String INTENT_ORDERDETAIL = "com.lab.testing.OrderDetail";
    /**
     * Name of the boolean intent extra; a value of true opens the screen in read-only mode.
     */
    public static String ORDER_DETAIL_ENTER_KEY = "OrderDetailEnterKey";
    /**
     * This is static, so every instance of this screen shares one value. Each instance sets it
     * again from its own intent in onCreate and onResume.
     */
    public static boolean isRead = false;

    @Override
    protected boolean requestNavigationIcon() { //需要返回按钮
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default icon is cleared and the back icon is set below; the listener given here
        // calls closeKeyboard.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);                //标题
        setTitle(getString(R.string.orderform));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);                            //设置是否显示ActionBar,默认显示
        setStatusBarBackgroundAlpha(1.0F);                      //设置状态栏颜色透明度
        setActionBarBackgroundAlpha(0.0F);                      //设置标题栏颜色透明度
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, view -> {
            closeKeyboard(this);
        });

        // Missing extras give null here, which replaces the "" defaults of the fields.
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");

        IntentFilter intentFilter = new IntentFilter(INTENT_ORDERDETAIL);
        // Registered once per instance here and unregistered in onDestroy; the two calls must stay
        // paired, since unregistering a receiver that was never registered throws.
        registerReceiver(mReceiver, intentFilter);

        // Read-only mode is on only when the extra is present and true; any other launch resets
        // the shared flag to false.
        if (getIntent().hasExtra(ORDER_DETAIL_ENTER_KEY)) {
            // 判断是否为查看者
            isRead = getIntent().getBooleanExtra(ORDER_DETAIL_ENTER_KEY, false);
        } else {
            isRead = false;
        }
    }


    @Override
    protected int requestLayout() {
        return R.layout.activity_order_detail;
    }


    /**
     * Runs after each successful fetch and redraws everything from orderDetailBeans. Later blocks
     * overwrite visibilities set by earlier ones, so the order of the blocks decides the final
     * state, and the read-only block at the end overrides them all. Each call also re-installs the
     * layout manager, the refresh listener and a new adapter.
     */
    private void initview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewpros.setLayoutManager(linearLayoutManager);

        // The refresh header is cast to ClassicsHeader, so the layout must use that header type or
        // this cast throws.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY + " MM-dd HH:mm", DynamicTimeFormat.locale));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY + " %s"));
        mClassicsHeader.setEnableLastTime(true);

        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The old steps are dropped before the fetch; they come back only when the response
            // succeeds and initview runs again.
            orderStatusBeanList.clear();
            getOrderList(orderId, orderType); // 获取列表数据
            // The spinner stops after a fixed 2000 ms whether or not the response has arrived, and
            // the last-update time in the header is stamped at that moment.
            mRefreshLayout.getLayout().postDelayed(() -> {
                if (mClassicsHeader != null) {
                    mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                }
                mRefreshLayout.finishRefresh();
            }, 2000);
        });


        // Texts and the first visibility decisions run only when the response carries data; the
        // blocks after this one sit outside this check.
        if (orderDetailBeans.getData() != null && !orderDetailBeans.getData().equals("")) {
            //订单状态
            txt_order_status.setText(orderDetailBeans.getData().getFormStatusDesc());
            //订单描述
            txt_order_desc.setText(getString(R.string.order_desc) + orderDetailBeans.getData().getOrderDesc());

            //订单编号
            txt_order_number.setText(orderDetailBeans.getData().getOrderNo());

            //订单日期
            txt_order_date.setText(orderDetailBeans.getData().getCreateTime());

            // 订单类型
            txt_orderTypeValue.setText(orderDetailBeans.getData().getOrderTypeValue());

            // 订单描述
            txt_desc.setText(orderDetailBeans.getData().getOrderUserDesc());

            //订单状态描述
            txt_state_description.setText(orderDetailBeans.getData().getTaskDesc());

            // The waybill row appears only at flow status "6". Inside it, the copy button appears
            // only with an express number; otherwise the row shows the "nothing" string.
            if (orderDetailBeans.getData().getFlowStatus() != null && orderDetailBeans.getData().getFlowStatus().equals("6")) {
                lay_waybill.setVisibility(View.VISIBLE);
                if (orderDetailBeans.getData().getExpressNumber() != null && !orderDetailBeans.getData().getExpressNumber().equals("")) {
                    txt_waybill_number.setText(orderDetailBeans.getData().getExpressNumber());
                    txt_cpoy.setVisibility(View.VISIBLE);
                } else {
                    txt_waybill_number.setText(getString(R.string.nothing));
                    txt_cpoy.setVisibility(View.GONE);
                }
            } else {
                lay_waybill.setVisibility(View.GONE);
            }

            //申请表
            if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")) {
                // The application button shows when a form id is present, and the quotation button
                // below shows when a quotation id is present.
                txt_application.setVisibility(View.VISIBLE);
            } else {
                txt_application.setVisibility(View.GONE);
            }

            //报价单
            if (orderDetailBeans.getData().getQuotationId() != null && !orderDetailBeans.getData().getQuotationId().equals("")) {
                txt_quotation.setVisibility(View.VISIBLE);
            } else {
                txt_quotation.setVisibility(View.GONE);
            }

            //付款
            if (orderDetailBeans.getData().getQuotationId() != null && orderDetailBeans.getData().getQuotationOperateStatus() != null && orderDetailBeans.getData().getQuotationOperateStatus().equals("3")) {
                // First payment decision: the button shows when a quotation id exists and the
                // quotation operate status is "3". The blocks below can still change it.
                txt_payment.setVisibility(View.VISIBLE);
            } else {
                txt_payment.setVisibility(View.GONE);
            }

            // Special flow status "2" swaps payment for the form button and hides the amount row
            // with INVISIBLE, which keeps its space; any other value hides the form button and
            // removes the amount row with GONE.
            if (orderDetailBeans.getData().getSpecialFlowStatus() != null && !orderDetailBeans.getData().getSpecialFlowStatus().equals("")
                    && orderDetailBeans.getData().getSpecialFlowStatus().equals("2")) {
                lay_amount.setVisibility(View.INVISIBLE);
                txt_payment.setVisibility(View.GONE);
                txt_form.setVisibility(View.VISIBLE);
            } else {
                txt_form.setVisibility(View.GONE);
                lay_amount.setVisibility(View.GONE);
            }
        }

        //尾部信息
        if (orderDetailBeans.getData().getIsPaidFee() != null && orderDetailBeans.getData().getIsPaidFee().equals("1")) {
            // With isPaidFee "1" the balance row shows the unpaid fee, or an empty text when none
            // is sent; otherwise the row is removed.
            lay_tailmoney.setVisibility(View.VISIBLE);
            if (orderDetailBeans.getData().getUnpaidFee() != null && !orderDetailBeans.getData().getUnpaidFee().equals("")) {
                txt_tail.setText(orderDetailBeans.getData().getUnpaidFee());
            } else {
                txt_tail.setText("");
            }
        } else {
            lay_tailmoney.setVisibility(View.GONE);
        }

        // Operate status "3" or "8" re-shows the amount row and the payment button, overriding the
        // special-flow block above. Example: special flow "2" with operate status "3" hides
        // payment in that block, then shows it again here.
        if ((orderDetailBeans.getData().getQuotationOperateStatus() != null
                && (orderDetailBeans.getData().getQuotationOperateStatus().equals("3") || orderDetailBeans.getData().getQuotationOperateStatus().equals("8")))) {
            lay_amount.setVisibility(View.VISIBLE);
            txt_payment.setVisibility(View.VISIBLE);
            // A pay type other than "2" shows the total fee only. Pay type "2", or a null pay
            // type, shows the total plus the paid fee in the deposit row when a paid fee exists;
            // otherwise the amount is blank and the deposit row is removed. In the first case the
            // deposit row keeps whatever visibility it had.
            if (orderDetailBeans.getData().getPayType() != null && !orderDetailBeans.getData().getPayType().equals("2")) {
                if (orderDetailBeans.getData().getTotalFee() != null && !orderDetailBeans.getData().getTotalFee().equals("")) {
                    txt_amount.setText(orderDetailBeans.getData().getTotalFee());
                } else {
                    txt_amount.setText("");
                }
            } else if (orderDetailBeans.getData().getPaidFee() != null && !orderDetailBeans.getData().getPaidFee().equals("")) {
                txt_amount.setText(orderDetailBeans.getData().getTotalFee());
                lay_subscription.setVisibility(View.VISIBLE);
                txt_subscription.setText(orderDetailBeans.getData().getPaidFee());
            } else {
                txt_amount.setText("");
                lay_subscription.setVisibility(View.GONE);
            }
        } else {
            txt_payment.setVisibility(View.GONE);
        }

        // The final-file button needs the intent's orderType "3" and a non-empty flow status other
        // than "0", "1" or "6"; for example, flow status "3" shows it and "6" hides it.
        if (orderDetailBeans.getData().getFlowStatus() != null
                && !orderDetailBeans.getData().getFlowStatus().equals("") && orderType.equals("3")) {
            if (orderDetailBeans.getData().getFlowStatus().equals("0")
                    || orderDetailBeans.getData().getFlowStatus().equals("1")
                    || orderDetailBeans.getData().getFlowStatus().equals("6")) {
                txt_final.setVisibility(View.GONE);
            } else {
                txt_final.setVisibility(View.VISIBLE);
            }
        } else {
            txt_final.setVisibility(View.GONE);
        }

        // The step list is picked by the response's order type: "1" and "3" build the same seven
        // steps, and "2" builds eight. Any other type, or an empty form id, leaves
        // orderStatusAdapter as an earlier call left it, which is null before any list has been
        // built.
        if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("1")) {
            orderStatusBeanList.clear();
            for (int i = 0; i < 7; i++) {
                OrderStatusBean orderStatusBean = new OrderStatusBean();
                if (i == 0) {
                    // The first step is created with its fourth flag true and the last step with
                    // its fifth flag true; every other step passes false for both.
                    orderStatusBean.OrderStatusBean(3, false, false,
                            true, false,
                            getString(R.string.initiate_order),
                            R.drawable.icon_launch_order_true, R.drawable.icon_launch_order_false);
                } else if (i == 1) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.trial_by),
                            R.drawable.icon_trail_true, R.drawable.icon_trail_false
                    );

                } else if (i == 2) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.through_review),
                            R.drawable.icon_review_passtrue, R.drawable.icon_review_passfalse);
                } else if (i == 3) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.assign_inspectors),
                            R.drawable.icon_appoint_true, R.drawable.icon_appoint_false);
                } else if (i == 4) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.field_inspection),
                            R.drawable.icon_scene_inspect_true, R.drawable.icon_scene_inspect_false);
                } else if (i == 5) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.upcheck),
                            R.drawable.icon_inspect_pass_true, R.drawable.icon_inspect_pass_false);
                } else if (i == 6) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, true,
                            getString(R.string.report_send),
                            R.mipmap.icon_report_send_true, R.mipmap.icon_report_send_false);
                }
                orderStatusBeanList.add(orderStatusBean);
            }

            // Only the number of "-"-separated segments in flowDesc is used, not their text.
            // Example: "a-b-c" gives 3 segments, so steps 0 and 1 get current and next complete,
            // step 2 gets current complete only, and steps 3 to 6 keep their defaults. A null or
            // empty flowDesc marks no step.
            List<String> statusList = new ArrayList<>();
            if (orderDetailBeans.getData().getFlowDesc() != null && !orderDetailBeans.getData().getFlowDesc().equals("")) {
                String str = orderDetailBeans.getData().getFlowDesc();
                String[] arrayStr = str.split("-");
                for (int a = 0; a < arrayStr.length; a++) {
                    statusList.add(arrayStr[a]);
                }
            }
            // Each segment index must exist in orderStatusBeanList, so flowDesc may have at most 7
            // segments here, or get(j) throws.
            for (int j = 0; j < statusList.size(); j++) {
                if (j == statusList.size() - 1) {
                    orderStatusBeanList.get(j).setCurrentComplete(true);
                    orderStatusBeanList.get(j).setNextComplete(false);
                } else {
                    orderStatusBeanList.get(j).setCurrentComplete(true);
                    orderStatusBeanList.get(j).setNextComplete(true);
                }
            }

            orderStatusAdapter = new OrderStatusAdapter(this, orderStatusBeanList);
        } else if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("3")) {
            // Same seven steps and the same marking as for order type "1".
            orderStatusBeanList.clear();
            for (int i = 0; i < 7; i++) {
                OrderStatusBean orderStatusBean = new OrderStatusBean();
                if (i == 0) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            true, false,
                            getString(R.string.initiate_order),
                            R.drawable.icon_launch_order_true, R.drawable.icon_launch_order_false);
                } else if (i == 1) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.trial_by),
                            R.drawable.icon_trail_true, R.drawable.icon_trail_false
                    );

                } else if (i == 2) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.through_review),
                            R.drawable.icon_review_passtrue, R.drawable.icon_review_passfalse);
                } else if (i == 3) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.assign_inspectors),
                            R.drawable.icon_appoint_true, R.drawable.icon_appoint_false);
                } else if (i == 4) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.field_inspection),
                            R.drawable.icon_scene_inspect_true, R.drawable.icon_scene_inspect_false);
                } else if (i == 5) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, false,
                            getString(R.string.upcheck),
                            R.drawable.icon_inspect_pass_true, R.drawable.icon_inspect_pass_false);
                } else if (i == 6) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, true,
                            getString(R.string.report_send),
                            R.mipmap.icon_report_send_true, R.mipmap.icon_report_send_false);
                }
                orderStatusBeanList.add(orderStatusBean);
            }

            List<String> statusList = new ArrayList<>();
            if (orderDetailBeans.getData().getFlowDesc() != null && !orderDetailBeans.getData().getFlowDesc().equals("")) {
                String str = orderDetailBeans.getData().getFlowDesc();
                String[] arrayStr = str.split("-");
                for (int a = 0; a < arrayStr.length; a++) {
                    statusList.add(arrayStr[a]);
                }
            }
            for (int j = 0; j < statusList.size(); j++) {
                if (j == statusList.size() - 1) {
                    orderStatusBeanList.get(j).setCurrentComplete(true);
                    orderStatusBeanList.get(j).setNextComplete(false);
                } else {
                    orderStatusBeanList.get(j).setCurrentComplete(true);
                    orderStatusBeanList.get(j).setNextComplete(true);
                }
            }
            orderStatusAdapter = new OrderStatusAdapter(this, orderStatusBeanList);
        } else if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("2")) {
            orderStatusBeanList.clear();
            // Order type "2" builds eight steps, with its own labels and icons between the review
            // step and the report-sending step.
            for (int i = 0; i < 8; i++) {
                OrderStatusBean orderStatusBean = new OrderStatusBean();
                if (i == 0) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            true, false,
                            getString(R.string.initiate_order),
                            R.drawable.icon_launch_order_true, R.drawable.icon_launch_order_false);
                } else if (i == 1) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            false, false,
                            getString(R.string.trial_by),
                            R.drawable.icon_trail_true, R.drawable.icon_trail_false
                    );

                } else if (i == 2) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            false, false,
                            getString(R.string.sample_received),
                            R.drawable.icon_received_sampel_true, R.drawable.icon_received_sampel_false);
                } else if (i == 3) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            false, false,
                            getString(R.string.laboratory_pretreatment),
                            R.drawable.icon_laboratory_true, R.drawable.icon_laboratory_false);
                } else if (i == 4) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            false, false,
                            getString(R.string.instrumental_analysis),
                            R.drawable.icon_instrument_true, R.drawable.icon_instrument_false);
                } else if (i == 5) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            false, false,
                            getString(R.string.sop),
                            R.drawable.icon_analyse_finish_true, R.drawable.icon_analyse_finish_false);
                } else if (i == 6) {
                    orderStatusBean.OrderStatusBean(4, false, false,
                            false, false,
                            getString(R.string.write_repor),
                            R.drawable.icon_report_issue_true, R.drawable.icon_report_issue_false);
                } else if (i == 7) {
                    orderStatusBean.OrderStatusBean(3, false, false,
                            false, true,
                            getString(R.string.report_send),
                            R.mipmap.icon_report_send_true, R.mipmap.icon_report_send_false);
                }
                orderStatusBeanList.add(orderStatusBean);
            }


            // Same segment-count marking as above, over eight steps, so up to 8 segments fit.
            List<String> statusList = new ArrayList<>();
            if (orderDetailBeans.getData().getFlowDesc() != null && !orderDetailBeans.getData().getFlowDesc().equals("")) {
                String str = orderDetailBeans.getData().getFlowDesc();
                String[] arrayStr = str.split("-");
                for (int a = 0; a < arrayStr.length; a++) {
                    statusList.add(arrayStr[a]);
                }
            }
            for (int j = 0; j < statusList.size(); j++) {
                if (j == statusList.size() - 1) {
                    orderStatusBeanList.get(j).setCurrentComplete(true);
                    orderStatusBeanList.get(j).setNextComplete(false);
                } else {
                    orderStatusBeanList.get(j).setCurrentComplete(true);
                    orderStatusBeanList.get(j).setNextComplete(true);
                }
            }

            orderStatusAdapter = new OrderStatusAdapter(this, orderStatusBeanList);
        }
        // Set on every redraw; before any step list has been built, this passes null.
        recyclerViewpros.setAdapter(orderStatusAdapter); //状态适配器


        // Runs last, so read-only mode hides the chat, payment, form, description, download and
        // final-file buttons no matter what the blocks above decided.
        if (isRead) {
            //如果是查看入口，屏蔽客服、尾款、填写等功能
            txt_customer.setVisibility(View.GONE);
            txt_payment.setVisibility(View.GONE);
            txt_form.setVisibility(View.GONE);
            txt_desc.setVisibility(View.GONE);
            txt_download.setVisibility(View.GONE);
            txt_final.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the waybill text shown on screen to the system clipboard and confirms with a toast.
     */
    @OnClick(R.id.txt_cpoy)
    void copy() {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setText(txt_waybill_number.getText().toString());
        JToastUtils.show(getString(R.string.copy_success));
    }

    /**
     * Opens a private chat with the order's assigned service user. Flow status "0", "4" or "5"
     * only shows a toast, and a missing service user shows a different toast. Before opening the
     * chat it sends the order card and sets the current chat user from the stored chat account.
     */
    @OnClick(R.id.txt_customer)
    void customer() {
        // 如果为查看入口，所有操作都不可用
        if (isRead) {
            return;
        }

        //客服
        if (orderDetailBeans.getData().getFlowStatus().equals("0")
                || orderDetailBeans.getData().getFlowStatus().equals("4")
                || orderDetailBeans.getData().getFlowStatus().equals("5")) {
            JToastUtils.show(getString(R.string.allocation_customer));
        } else {
            // The stored chat account may be null; then the current user info is cleared instead
            // of set.
            RongUserInfoBean rongUserInfoBean = JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class);
            if (orderDetailBeans.getData().getServiceInfoJson() != null && !orderDetailBeans.getData().getServiceInfoJson().equals("")
                    && orderDetailBeans.getData().getServiceInfoJson() != null && !orderDetailBeans.getData().getServiceInfoJson().equals("")) {
                // The order card is handed to the chat library first and the chat screen opens
                // right after; the result of the send arrives through its callback.
                sendmessage();
                if (rongUserInfoBean != null && rongUserInfoBean.getData().getCustomerRongUser() != null
                        && !rongUserInfoBean.getData().getCustomerRongUser().equals("")) {
                    // The portrait is passed as null when no portrait address is stored, so
                    // Uri.parse is never given null.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserId(), rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserName(), rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri() == null ? null : Uri.parse(rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri())));
                } else {
                    RongIM.getInstance().setCurrentUserInfo(null);
                }
                // The chat partner's id and name both come from the order's service info.
                RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, orderDetailBeans.getData().getServiceInfoJson().getUserId(), orderDetailBeans.getData().getServiceInfoJson().getUserName());
            } else {
                JToastUtils.show(getString(R.string.unassigned_customer));
            }
        }
    }

    /**
     * Opens the upload-form screen for the intent's orderId.
     */
    @OnClick(R.id.txt_form)
    void updateScForm() {
        // 如果为查看入口，所有操作都不可用
        if (isRead) {
            return;
        }

        IntentUtils.toUploadForm(this, orderId);
    }

    /**
     * Passes the whole order data object to the payment confirmation screen under
     * OrderDetailBeankey.
     */
    @OnClick(R.id.txt_payment)
    void amount() {
        // 如果为查看入口，所有操作都不可用
        if (isRead) {
            return;
        }

        //支付款
        Intent intent = new Intent(this, OrderPayConfirmActivity.class);
        intent.putExtra(OrderPayConfirmActivity.OrderDetailBeankey, orderDetailBeans.getData());
        startActivity(intent);
    }

    /**
     * Opens the same payment confirmation screen for the remaining balance; the "tail" extra with
     * value 1 is added only when isPaidFee is "1".
     */
    @OnClick(R.id.txt_paymenttail)
    void tailpay() {
        //支付余款
        Intent intent = new Intent(this, OrderPayConfirmActivity.class);
        intent.putExtra(OrderPayConfirmActivity.OrderDetailBeankey, orderDetailBeans.getData());
        if (orderDetailBeans.getData().getIsPaidFee() != null
                && orderDetailBeans.getData().getIsPaidFee().equals("1")) {
            intent.putExtra("tail", 1);
        }
        startActivity(intent);
    }

    /**
     * Chooses the quotation screen by the response's order type: "2" opens the test quotation, "1"
     * the inspection quotation and "3" the certificate quotation, each with the quotation id under
     * its own extra key. Other types, or an empty quotation id, do nothing.
     */
    @OnClick(R.id.txt_quotation)
    void quotation() {
        if (orderDetailBeans.getData().getQuotationId() != null && !orderDetailBeans.getData().getQuotationId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("2")) {
            //去检测报价单
            Intent intent = new Intent(this, QuotaionTestActivity.class);
            intent.putExtra("testQuotationId", orderDetailBeans.getData().getQuotationId());
            startActivity(intent);
        } else if (orderDetailBeans.getData().getQuotationId() != null && !orderDetailBeans.getData().getQuotationId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("1")) {
            Intent intent = new Intent(this, QuotationInspectActivity.class);
            intent.putExtra("inspectQuotationId", orderDetailBeans.getData().getQuotationId());
            startActivity(intent);
        } else if (orderDetailBeans.getData().getQuotationId() != null && !orderDetailBeans.getData().getQuotationId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("3")) {
            //去认证报价单
            Intent intent = new Intent(this, QuotationCocActivity.class);
            intent.putExtra("certificateQuotationId", orderDetailBeans.getData().getQuotationId());
            startActivity(intent);
        }
    }

    /**
     * Opens an edit dialog seeded with the current description. When the dialog finishes, the new
     * text is shown at once and then saved on the server, whose success triggers a full reload.
     */
    @OnClick(R.id.txt_desc)
    void orderdesc() {
        // 如果为查看入口，所有操作都不可用
        if (isRead) {
            return;
        }

        RadioDialog.getInstance().showEditDialog(this, txt_desc.getText().toString());
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String content) {
                txt_desc.setText(content);
                modifyOrderUserDesc(orderId, content);
            }
        });
    }

    /**
     * Opens the final-file screen with the form id under "certificateFormId"; the button is
     * visible only under the conditions set in initview.
     */
    @OnClick(R.id.txt_final)
    void updatefinal() {
        Intent intent = new Intent(this, FinalFileActivity.class);
        intent.putExtra("certificateFormId", orderDetailBeans.getData().getFormId());
        startActivity(intent);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     */
    private void getOrderList(String orderId, String orderType) {
        // The progress dialog stays up for the whole call, and both the result and the error
        // callbacks close it. Only an error field of "success" updates the stored bean and
        // redraws; any other result keeps the old bean.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.orderDetail(orderId, orderType)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            orderDetailBeans = bean;
                            initview();
                        } else {
                            // Result code "101004" asks for confirmation first, while "101003"
                            // runs the same sign-out at once: open login, clear the local database
                            // and shared preferences, disconnect chat and close this screen. Other
                            // codes only show the server message.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(OrderDetailActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(OrderDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(OrderDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Every non-success result code is logged, including the two sign-out
                            // cases.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode()); //错误提示
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed call only closes the progress dialog and logs; the screen keeps
                        // the data it already shows.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 修改订单描述
     *
     * @param orderId
     */
    private void modifyOrderUserDesc(String orderId, String orderDesc) {
        // The parameter orderId shadows the field, which is why the reload below names the field
        // explicitly; both hold the same value when called from orderdesc.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.modifyOrderUserDesc(orderId, orderDesc)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        // A successful save reloads the whole order so the screen shows the
                        // server's stored text; any other result only closes the progress dialog.
                        if (bean.getError().equals("success")) {
                            getOrderList(OrderDetailActivity.this.orderId, orderType);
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

    /**
     * 将文件路径转换成Multipart 数据
     *
     * @param key
     * @param filePaths
     * @return
     */
    private static List<MultipartBody.Part> files2Parts(String key, String[] filePaths, MediaType mediaType) {
        // Builds one multipart part per file path, all under the same form key, using each file's
        // name as the part file name and the given media type. An empty array gives an empty list;
        // the files are wrapped here and read only when the request body is written.
        List<MultipartBody.Part> parts = new ArrayList<>(filePaths.length);
        for (String filePath : filePaths) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Picks the application-form screen by order type and, for type "2", by form type: "1" opens
     * inspection, "2" with form type "1" opens testing, "2" with form type "2" opens the FCMS
     * form, and "3" opens certification. Read-only mode is forwarded to each under
     * InspectActivity.IS_READ_KEY. An empty form id, or any other combination, opens nothing.
     */
    @OnClick(R.id.txt_application)
    void applicationInfo() {
        if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("1")) {
            Intent intent = new Intent(this, InspectActivity.class);
            if (isRead) {
                // 查看入口
                intent.putExtra(InspectActivity.IS_READ_KEY, true);
            }
            // Only the inspection form also receives the operate status and the order id.
            intent.putExtra("inspectOperateStatus", orderDetailBeans.getData().getOperateStatus());
            intent.putExtra("inspectFormId", orderDetailBeans.getData().getFormId());
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("2")
                && orderDetailBeans.getData().getFormType().equals("1")) {
            //去检测申请表单
            Intent intent = new Intent(this, TestingActivity.class);
            if (isRead) {
                // 查看入口
                intent.putExtra(InspectActivity.IS_READ_KEY, true);
            }
            intent.putExtra("testFormId", orderDetailBeans.getData().getFormId());
            startActivity(intent);
        } else if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("2")
                && orderDetailBeans.getData().getFormType().equals("2")) {
            //FCMS申请表单
            Intent intent = new Intent(this, FcmsTestActivity.class);
            if (isRead) {
                // 查看入口
                intent.putExtra(InspectActivity.IS_READ_KEY, true);
            }
            intent.putExtra("testFormId", orderDetailBeans.getData().getFormId());
            startActivity(intent);
        } else if (orderDetailBeans.getData().getFormId() != null && !orderDetailBeans.getData().getFormId().equals("")
                && orderDetailBeans.getData().getOrderType().equals("3")) {
            //去认证申请
            Intent intent = new Intent(this, RequestCertificationActivity.class);
            if (isRead) {
                // 查看入口
                intent.putExtra(InspectActivity.IS_READ_KEY, true);
            }
            intent.putExtra("certificateFormId", orderDetailBeans.getData().getFormId());
            startActivity(intent);
        }
    }

    /**
     * Opens the file list for the order id taken from the response, not the one from the intent.
     */
    @OnClick(R.id.btn_download)
    void downDialog() {
        // 如果为查看入口，所有操作都不可用
        if (isRead) {
            return;
        }

        Intent intent = new Intent(this, FileListDownloadActivity.class);
        intent.putExtra(RequestConfig.ORDER_ID_KEY, orderDetailBeans.getData().getOrderId());
        startActivity(intent);
    }

    /**
     * Builds a bottom sheet with four options: application file, quotation, report and close. Each
     * file option opens a web preview with a preview address, a download address, a file name and
     * the preview title, and a missing path shows a toast instead.
     */
    private void downloadtDialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_view, null);

        TextView payWx = ButterKnife.findById(view, R.id.txt_apply);
        // The dialog is stored as each option's tag, while the listeners themselves use the
        // captured dialog variable.
        payWx.setTag(dialog);
        payWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the application and close options dismiss the sheet; the quotation and
                // report options leave it open behind the preview.
                dialog.dismiss();

                if (orderDetailBeans.getData().getFileArray() != null && !orderDetailBeans.getData().getFileArray().equals("")
                        && orderDetailBeans.getData().getFileArray().size() > 0) {
                    // Only the first entry of the file array is previewed. Here the preview
                    // address gets the host-prefixed path, while the quotation and report options
                    // below put the raw path in the preview address and prefix the host only for
                    // the download address.
                    String dowloadPath = JRetrofitHelper.HOST + orderDetailBeans.getData().getFileArray().get(0).getUrl();
                    String url = "http://ow365.cn/?i=OW365_APP_ID&ssl=1&furl=" + dowloadPath;

                    Intent intent = new Intent(OrderDetailActivity.this, MAppWebViewActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("url", url);
                    intent.putExtra("dowloadurl", JRetrofitHelper.HOST + orderDetailBeans.getData()
                            .getFileArray().get(0).getUrl());
                    intent.putExtra("fileName", getString(R.string.pdf_application));
                    intent.putExtra("title", getString(R.string.preview));
                    startActivity(intent);
                } else {
                    JToastUtils.show(getString(R.string.no_application));
                }
            }
        });

        TextView applyoffer = ButterKnife.findById(view, R.id.txt_offer);
        applyoffer.setTag(dialog);
        applyoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBeans.getData().getQuotationPath() != null && !orderDetailBeans.getData().getQuotationPath().equals("")) {
                    String appofferurl = "http://ow365.cn/?i=OW365_APP_ID&n=3&furl=" + orderDetailBeans.getData().getQuotationPath();
                    Intent intent = new Intent(OrderDetailActivity.this, MAppWebViewActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("url", appofferurl);
                    intent.putExtra("dowloadurl", JRetrofitHelper.HOST + orderDetailBeans.getData().getQuotationPath());
                    intent.putExtra("fileName", getString(R.string.pdf_quotation));
                    intent.putExtra("title", getString(R.string.preview));
                    startActivity(intent);
                } else {
                    JToastUtils.show(getString(R.string.no_quotation));
                }
            }
        });

        TextView applyreport = ButterKnife.findById(view, R.id.txt_report);
        applyreport.setTag(dialog);
        applyreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBeans.getData().getReportPath() != null && !orderDetailBeans.getData().getReportPath().equals("")) {

                    String reporturl = "http://ow365.cn/?i=OW365_APP_ID&n=3&furl=" + orderDetailBeans.getData().getReportPath();
                    Intent intent = new Intent(OrderDetailActivity.this, MAppWebViewActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("url", reporturl);
                    intent.putExtra("dowloadurl", JRetrofitHelper.HOST + orderDetailBeans.getData().getReportPath());
                    intent.putExtra("fileName", getString(R.string.pdf_report));
                    intent.putExtra("title", getString(R.string.preview));
                    startActivity(intent);
                } else {
                    JToastUtils.show(getString(R.string.no_report));
                }
            }
        });

        TextView others = ButterKnife.findById(view, R.id.txt_close);
        others.setTag(dialog);
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Handles only request code 137 and collects the path of each returned media item into a list;
     * a null data intent is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 137) {
            if (data != null) {
                List<MediaBean> mediaBeans = data.getParcelableArrayListExtra("data");
                List<String> pathList = new ArrayList<>();
                pathList.clear();
                for (int i = 0; i < mediaBeans.size(); i++) {
                    pathList.add(mediaBeans.get(i).getPath());
                }
            }

        }
    }

    /**
     * Sends an order card built from the order id, number and description as a private message to
     * the service user, but only when a stored chat account exists. On success the order id and
     * number are saved through setOrderIm; attach and error events are only logged.
     */
    private void sendmessage() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo = orderInfo.setOrderInfo(orderDetailBeans.getData().getOrderId(),
                orderDetailBeans.getData().getOrderNo(), orderDetailBeans.getData().getOrderDesc());
        if (JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class) != null) {
            Message destination = Message.obtain(orderDetailBeans.getData().getServiceInfoJson().getUserId(), Conversation.ConversationType.PRIVATE, orderInfo);
            RongIM.getInstance().sendMessage(destination, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    JLogUtils.e("onAttached", message.toString());
                }

                @Override
                public void onSuccess(Message message) {
                    JSharedPreferenceUtils.setOrderIm(orderDetailBeans.getData().getOrderId(),
                            orderDetailBeans.getData().getOrderNo());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    JLogUtils.e("错误", message.toString());
                }
            });
        }
    }

    /**
     * Reloads the order when a broadcast arrives; the filter in onCreate admits only
     * INTENT_ORDERDETAIL, and the action check repeats that condition.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_ORDERDETAIL)) {
                getOrderList(orderId, orderType);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the register call in onCreate.
        unregisterReceiver(mReceiver); //销毁广播
        super.onDestroy();
    }

    /**
     * The fetch runs here rather than in onCreate, so the order is loaded on first show and again
     * each time the user comes back, for example from the payment or form screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Another open instance may have changed the static flag while this one was paused, so it
        // is restored from this intent before the fetch redraws the buttons.
        isRead = getIntent().getBooleanExtra(ORDER_DETAIL_ENTER_KEY, false);
        getOrderList(orderId, orderType);
    }
}
