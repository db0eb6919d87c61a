/*
 * Binds UpdateDiaActivity's description text, layout column and confirm button. Taps on confirm,
 * cancel and the web link all go to its single onClick, which switches on the view id. Views are
 * searched under the decor view by default, and a missing or mistyped id fails with the quoted
 * description. unbind nulls the three fields and detaches the three listeners, and it throws if
 * called a second time.
 */
package com.lab.testing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;

public class UpdateDiaActivity_ViewBinding implements Unbinder {
  private UpdateDiaActivity target;

  private View updateConfirmView;
  private View updateCancleView;
  private View updateGoWebView;

  @UiThread
  public UpdateDiaActivity_ViewBinding(UpdateDiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDiaActivity_ViewBinding(final UpdateDiaActivity target, View source) {
    this.target = target;

    View view;
    target.updateDescription = Utils.findRequiredViewAsType(source, R.id.updata_description, "field 'updateDescription'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updata_confirm, "field 'updateConfirm' and method 'onClick'");
    target.updateConfirm = Utils.castView(view, R.id.updata_confirm, "field 'updateConfirm'", TextView.class);
    updateConfirmView = view;
    // p0 is the tapped view, passed on so that onClick can tell the three targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and the web link have no activity field, so only their listener references are kept.
    view = Utils.findRequiredView(source, R.id.updata_cancle, "method 'onClick'");
    updateCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_go_web, "method 'onClick'");
    updateGoWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateDescription = null;
    target.ll = null;
    target.updateConfirm = null;

    updateConfirmView.setOnClickListener(null);
    updateConfirmView = null;
    updateCancleView.setOnClickListener(null);
    updateCancleView = null;
    updateGoWebView.setOnClickListener(null);
    updateGoWebView = null;
  }
}
