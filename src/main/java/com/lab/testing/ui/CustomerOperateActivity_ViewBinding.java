/*
 * Connects CustomerOperateActivity to its layout: the constructor finds click_test and click_fcms
 * in source, casts each to ImageView, stores them in the activity's fields and sends their clicks
 * to test() and fcms(). The view2131296467 and view2131296465 fields keep the two views so
 * unbind() can detach their listeners. It does this after clearing the activity's fields and
 * before the base binding unbinds.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class CustomerOperateActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private CustomerOperateActivity target;

  private View view2131296467;

  private View view2131296465;

  @UiThread
  public CustomerOperateActivity_ViewBinding(CustomerOperateActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerOperateActivity_ViewBinding(final CustomerOperateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks click_test, findRequiredView throws with this description instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.click_test, "field 'click_test' and method 'test'");
    target.click_test = Utils.castView(view, R.id.click_test, "field 'click_test'", ImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_fcms, "field 'click_fcms' and method 'fcms'");
    target.click_fcms = Utils.castView(view, R.id.click_fcms, "field 'click_fcms'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fcms();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_test = null;
    target.click_fcms = null;

    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;

    super.unbind();
  }
}
