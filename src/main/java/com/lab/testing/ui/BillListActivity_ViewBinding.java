/*
 * Connects BillListActivity's bound fields to views in its layout and routes taps on txt_date to
 * date(), then undoes all of it in unbind(). Each view is looked up by id as required, so a layout
 * missing any of them fails when binding. unbind() can run only once; it nulls the fields and
 * detaches the click listener before the base class unbinds.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillListActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private BillListActivity target;

  private View txtDateView;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    // The base class binds its own header views first.
    super(target, source);

    this.target = target;

    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    View view;
    // One lookup serves both the txt_date field and its click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'date'");
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    // Kept so unbind() can detach the listener later.
    txtDateView = view;
    // Debounced, so rapid repeated taps do not open several month pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.txt_date = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.et_search = null;
    target.txt_search = null;

    // The listener is removed as well, so the view no longer refers back to the activity.
    txtDateView.setOnClickListener(null);
    txtDateView = null;

    super.unbind();
  }
}
