/*
 * Ties TestItemsAndDemandActivity's list, refresh layout, empty-state panel and its text to the
 * views with matching ids under a root view, after the parent binding's own lookups. unbind
 * releases all four fields again.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestItemsAndDemandActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private TestItemsAndDemandActivity target;

  @UiThread
  public TestItemsAndDemandActivity_ViewBinding(TestItemsAndDemandActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view has to be
    // in place beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestItemsAndDemandActivity_ViewBinding(TestItemsAndDemandActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the error.
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestItemsAndDemandActivity target = this.target;
    // Clearing target first means a repeated unbind throws; the subclass fields are nulled before
    // super.unbind releases the parent's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    super.unbind();
  }
}
