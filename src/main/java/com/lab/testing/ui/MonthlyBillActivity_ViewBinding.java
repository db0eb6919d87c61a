/*
 * Connects MonthlyBillActivity's fields and its payment click to the views of its layout. Each
 * view is found by id under the source view, cast to its field's type and assigned. ButterKnife's
 * Utils throws if a required view is missing, so the layout must already be set. txt_payment's
 * click is routed to paymodel. unbind clears every field and the listener, and may run only once.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthlyBillActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MonthlyBillActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View paymodelView;

  @UiThread
  public MonthlyBillActivity_ViewBinding(MonthlyBillActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyBillActivity_ViewBinding(final MonthlyBillActivity target, View source) {
    // The base header bindings are made first, before this class's own views are looked up.
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerviebill, "field 'recyclerview'", RecyclerView.class);
    target.txt_toalfee = Utils.findRequiredViewAsType(source, R.id.txt_toalfee, "field 'txt_toalfee'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.txt_payment, "field 'txt_payment' and method 'paymodel'");
    target.txt_payment = Utils.castView(view, R.id.txt_payment, "field 'txt_payment'", TextView.class);
    paymodelView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap opens the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymodel();
      }
    });
  }

  @Override
  public void unbind() {
    MonthlyBillActivity target = this.target;
    // A second unbind fails here instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.recyclerview = null;
    target.txt_toalfee = null;
    target.txt_payment = null;

    paymodelView.setOnClickListener(null);
    paymodelView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
