/*
 * Looks up IntegralDetailActivity's view fields by id under a source view and sends debounced taps
 * on the date text to its date() method. unbind() reverses this: it nulls the fields, removes the
 * one click listener and then lets the header base binding clean up its own part.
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

public class IntegralDetailActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(); once unbind() sets it to null, a second unbind()
   * call throws.
   */
  private IntegralDetailActivity target;

  /**
   * Holds the date view only so unbind() can take its click listener off again.
   */
  private View viewTxtDate;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    // The base binding runs first and binds the header views that the base activity declares.
    super(target, source);

    this.target = target;

    View view;
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    // The description string is only used in the exception raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'date'");
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    viewTxtDate = view;
    // The debouncing listener drops repeat taps that come quickly after the first, so date() is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.txt_date = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // unbound activity.
    viewTxtDate.setOnClickListener(null);
    viewTxtDate = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
