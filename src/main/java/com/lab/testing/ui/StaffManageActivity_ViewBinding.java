/*
 * Binds StaffManageActivity's six annotated view fields to views found in its layout, and connects
 * the add-staff header view's click to addstaff. The one-argument constructor searches under the
 * activity window's decor view. unbind clears the fields and the click listener, then releases the
 * parent binding. A second unbind call throws, because the first one sets target to null.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffManageActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private StaffManageActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View reviseButtonView;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the description names the field in
    // that error. A layout lacking one of these ids therefore fails when binding, not later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerviewstaff = Utils.findRequiredViewAsType(source, R.id.recyclerviewstaff, "field 'recyclerviewstaff'", RecyclerView.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'addstaff'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    reviseButtonView = view;
    // The debouncing listener ignores a second tap delivered before the first is handled, so a
    // quick double tap opens the add-staff screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addstaff();
      }
    });
  }

  @Override
  public void unbind() {
    StaffManageActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields so a repeat call is
    // caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.et_search = null;
    target.recyclerviewstaff = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_revise = null;

    reviseButtonView.setOnClickListener(null);
    reviseButtonView = null;

    super.unbind();
  }
}
