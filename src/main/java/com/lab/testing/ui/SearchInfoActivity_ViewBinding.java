/*
 * Binds SearchInfoActivity's seven view fields by id from the given root, using the decor view
 * when only the activity is passed. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and the description string names the field. No click listeners
 * are set, so unbind only nulls the fields before the base class unbinds. Calling unbind a second
 * time throws because target is cleared first.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchInfoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private SearchInfoActivity target;

  @UiThread
  public SearchInfoActivity_ViewBinding(SearchInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInfoActivity_ViewBinding(SearchInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Order here doesn't matter because each lookup is independent and any failure throws before
    // the constructor returns.
    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_search = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.recyclervieworder = null;
    target.et_search = null;
    target.txt_search = null;

    // The base binding is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
