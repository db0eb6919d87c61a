/*
 * Connects an OrderDetailActivity to the views of its window. The constructor first lets the
 * superclass bind its header views, then looks up each required view by resource id and stores it
 * in a field of the activity. For ten of those views it also installs a click listener that
 * forwards taps to a no-argument method on the activity. unbind() reverses this: it nulls every
 * activity field it set, detaches the ten listeners through views held in this class's own fields,
 * then hands off to the superclass. A binding can be unbound only once; a second call throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 订单详情
 */

public class OrderDetailActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks the binding as already
   * released.
   */
  private OrderDetailActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, because unbind nulls the activity
   * fields before it removes the listeners and needs its own reference to reach them.
   */
  private View txtApplicationView;
  private View txtQuotationView;
  private View txtPaymentView;
  private View txtCustomerView;
  private View txtPaymenttailView;
  private View txtDescView;
  private View txtFormView;
  private View btnDownloadView;
  private View txtFinalView;
  private View txtCpoyView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window and not just the content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The superclass binds first, so its views exist before any of the fields below; unbind
    // mirrors this by calling the superclass last.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted description names the field in that error.
    target.txt_order_status = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txt_order_status'", TextView.class);
    target.txt_order_desc = Utils.findRequiredViewAsType(source, R.id.txt_order_desc, "field 'txt_order_desc'", TextView.class);
    target.txt_order_date = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'txt_order_date'", TextView.class);
    target.txt_order_number = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'txt_order_number'", TextView.class);
    View view;
    // Clickable views are found once as a plain View, then cast for the activity field, and the
    // same object is kept for unbind. The description names both the field and the target method
    // so a missing view points at each.
    view = Utils.findRequiredView(source, R.id.txt_application, "field 'txt_application' and method 'applicationInfo'");
    target.txt_application = Utils.castView(view, R.id.txt_application, "field 'txt_application'", TextView.class);
    txtApplicationView = view;
    // The debouncing listener suppresses a rapid second click, so applicationInfo is not run twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applicationInfo();
      }
    });

    view = Utils.findRequiredView(source, R.id.txt_quotation, "field 'txt_quotation' and method 'quotation'");
    target.txt_quotation = Utils.castView(view, R.id.txt_quotation, "field 'txt_quotation'", TextView.class);
    txtQuotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quotation();
      }
    });

    target.txt_report_form = Utils.findRequiredViewAsType(source, R.id.txt_report_form, "field 'txt_report_form'", TextView.class);
    target.txt_orderTypeValue = Utils.findRequiredViewAsType(source, R.id.txt_orderTypeValue, "field 'txt_orderTypeValue'", TextView.class);


    // Same find, cast, keep and listen pattern; taps here call amount().
    view = Utils.findRequiredView(source, R.id.txt_payment, "field 'txt_payment' and method 'amount'");
    target.txt_payment = Utils.castView(view, R.id.txt_payment, "field 'txt_payment'", TextView.class);
    txtPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.amount();
      }
    });

    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);

    target.lay_payment = Utils.findRequiredViewAsType(source, R.id.lay_payment, "field 'lay_payment'", LinearLayout.class);

    target.recyclerViewpros = Utils.findRequiredViewAsType(source, R.id.recyclerViewpros, "field 'recyclerViewpros'", RecyclerView.class);


    view = Utils.findRequiredView(source, R.id.txt_customer, "field 'txt_customer' and method 'customer'");
    target.txt_customer = Utils.castView(view, R.id.txt_customer, "field 'txt_customer'", TextView.class);
    txtCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customer();
      }
    });

    target.lay_amount = Utils.findRequiredViewAsType(source, R.id.lay_amount, "field 'lay_amount'", LinearLayout.class);

    target.lay_tailmoney = Utils.findRequiredViewAsType(source, R.id.lay_tailmoney, "field 'lay_tailmoney'", LinearLayout.class);

    target.txt_tail = Utils.findRequiredViewAsType(source, R.id.txt_tail, "field 'txt_tail'", TextView.class);

    // The tail-payment text view gets its own listener, separate from txt_payment, and calls
    // tailpay().
    view = Utils.findRequiredView(source, R.id.txt_paymenttail, "field 'txt_paymenttail' and method 'tailpay'");
    target.txt_paymenttail = Utils.castView(view, R.id.txt_paymenttail, "field 'txt_paymenttail'", TextView.class);
    txtPaymenttailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tailpay();
      }
    });

    target.lay_subscription = Utils.findRequiredViewAsType(source, R.id.lay_subscription, "field 'lay_subscription'", LinearLayout.class);

    target.txt_subscription = Utils.findRequiredViewAsType(source, R.id.txt_subscription, "field 'txt_subscription'", TextView.class);
    target.txt_state_description = Utils.findRequiredViewAsType(source, R.id.txt_state_description, "field 'txt_state_description'", TextView.class);


    view = Utils.findRequiredView(source, R.id.txt_desc, "field 'txt_desc' and method 'orderdesc'");
    target.txt_desc = Utils.castView(view, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    txtDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderdesc();
      }
    });

    view = Utils.findRequiredView(source, R.id.txt_form, "field 'txt_form' and method 'updateScForm'");
    target.txt_form = Utils.castView(view, R.id.txt_form, "field 'txt_form'", TextView.class);
    txtFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateScForm();
      }
    });

    // Here the resource id is btn_download while the activity field is txt_download and it is cast
    // to TextView, so the layout view must be a TextView or a subclass. The kept reference
    // btnDownloadView follows the id name.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'txt_download' and method 'downDialog'");
    target.txt_download = Utils.castView(view, R.id.btn_download, "field 'txt_download'", TextView.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downDialog();
      }
    });

    view = Utils.findRequiredView(source, R.id.txt_final, "field 'txt_final' and method 'updatefinal'");
    target.txt_final = Utils.castView(view, R.id.txt_final, "field 'txt_final'", TextView.class);
    txtFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatefinal();
      }
    });

    // The view with id srl_refresh is stored as mRefreshLayout; the type check requires the layout
    // to hold a SmartRefreshLayout there.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);

    //运单号部分
    target.lay_waybill = Utils.findRequiredViewAsType(source, R.id.lay_waybill, "field 'lay_waybill'", LinearLayout.class);
    target.txt_waybill_number = Utils.findRequiredViewAsType(source, R.id.txt_waybill_number, "field 'txt_waybill_number'", TextView.class);

    // Taps on this view call copy() on the activity.
    view = Utils.findRequiredView(source, R.id.txt_cpoy, "field 'txt_cpoy' and method 'copy'");
    target.txt_cpoy = Utils.castView(view, R.id.txt_cpoy, "field 'txt_cpoy'", TextView.class);
    txtCpoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a repeated unbind finds
    // null and throws instead of touching released views.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views it no longer owns once unbound.
    target.txt_order_status = null;
    target.txt_order_desc = null;
    target.txt_order_date = null;
    target.txt_order_number = null;

    target.txt_application = null;
    target.txt_quotation = null;
    target.txt_report_form = null;
    target.txt_orderTypeValue = null;

    target.txt_payment = null;
    target.txt_amount = null;
    target.lay_payment = null;

    target.recyclerViewpros = null;
    target.txt_customer = null;

    target.lay_amount = null;
    target.lay_tailmoney = null;
    target.txt_tail = null;
    target.txt_paymenttail = null;

    target.lay_subscription = null;
    target.txt_subscription = null;
    target.txt_state_description = null;

    target.txt_desc = null;
    target.txt_form = null;
    target.txt_download = null;
    target.txt_final = null;


    target.mRefreshLayout = null;


    target.lay_waybill = null;
    target.txt_waybill_number = null;
    target.txt_cpoy = null;


    // Listeners are removed through this class's kept references, since the activity fields were
    // nulled above. Each listener holds the activity, so leaving it attached would keep the
    // activity reachable from the views.
    txtApplicationView.setOnClickListener(null);
    txtApplicationView = null;
    txtQuotationView.setOnClickListener(null);
    txtQuotationView = null;
    txtPaymentView.setOnClickListener(null);
    txtPaymentView = null;
    txtCustomerView.setOnClickListener(null);
    txtCustomerView = null;
    txtPaymenttailView.setOnClickListener(null);
    txtPaymenttailView = null;
    txtDescView.setOnClickListener(null);
    txtDescView = null;
    txtFormView.setOnClickListener(null);
    txtFormView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    txtFinalView.setOnClickListener(null);
    txtFinalView = null;
    txtCpoyView.setOnClickListener(null);
    txtCpoyView = null;

    // Runs after this class's cleanup, the reverse of the constructor, where the superclass bound
    // first.
    super.unbind();
  }
}
