/*
 * Connects OrderFormListFragment's view fields to the views of an inflated layout and later clears
 * them again. The constructor looks up each id in source and assigns the view to the target, and
 * unbind sets the same five fields back to null. The fields are therefore usable only between
 * these two calls.
 */
package com.lab.testing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFormListFragment_ViewBinding implements Unbinder {
  private OrderFormListFragment target;

  @UiThread
  public OrderFormListFragment_ViewBinding(OrderFormListFragment target, View source) {
    this.target = target;

    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFormListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.et_search = null;
  }
}
