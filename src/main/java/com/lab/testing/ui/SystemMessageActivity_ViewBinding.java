/*
 * Binds SystemMessageActivity's annotated fields to views found by id under a source view, the
 * window's decor view by default, after the base class binds its own. The txt_revise view is kept
 * so its click listener, which calls revise, can be removed again in unbind, which also clears
 * every bound field.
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
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private SystemMessageActivity target;

  /**
   * Keeps the txt_revise view so unbind can remove the listener set on it.
   */
  private View view2131297686;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    // The base binding runs first, so the header fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclerviewedu, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'revise'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297686 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls revise once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revise();
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind throws, as the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_revise = null;

    view2131297686.setOnClickListener(null);
    view2131297686 = null;

    super.unbind();
  }
}
