/*
 * Binds AddStaffActivity's annotated view fields to views found by id in a source view, and clears
 * them again on unbind.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddStaffActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private AddStaffActivity target;

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // With no source given, the activity window's decor view is used, so lookups search the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target, View source) {
    // The base header bindings are set up first, then this screen's own fields.
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the field type. If the view is missing it
    // fails with an error naming the quoted field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.lay_staff = Utils.findRequiredViewAsType(source, R.id.lay_staff, "field 'lay_staff'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of clearing twice. The base unbind
    // runs last, after this class's fields are cleared.
    AddStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.et_search = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.lay_staff = null;

    super.unbind();
  }
}
