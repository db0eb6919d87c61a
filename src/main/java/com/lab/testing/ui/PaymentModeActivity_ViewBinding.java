/*
 * Binds PaymentModeActivity's voucher text field and connects click handlers on three views to
 * updateVoucher, alipay and wechatpay. Header views are bound by the superclass binding. unbind
 * removes each listener, clears the field and may be called only once.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class PaymentModeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private PaymentModeActivity target;

  /**
   * These three fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view2131297721;

  private View view2131297548;

  private View view2131297732;

  @UiThread
  public PaymentModeActivity_ViewBinding(PaymentModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentModeActivity_ViewBinding(final PaymentModeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The voucher view serves both as the txtVoucher field and as the trigger for updateVoucher.
    view = Utils.findRequiredView(source, R.id.txt_update_voucher, "field 'txtVoucher' and method 'updateVoucher'");
    target.txtVoucher = Utils.castView(view, R.id.txt_update_voucher, "field 'txtVoucher'", TextView.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVoucher();
      }
    });
    // The two payment views get click handlers only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.txt_alipay_payment, "method 'alipay'");
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_wechat_payment, "method 'wechatpay'");
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatpay();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentModeActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVoucher = null;

    // Each listener is removed before its view reference is cleared.
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;

    super.unbind();
  }
}
