/*
 * Connects the four list-screen views of TestItemsAndDemandThirdActivity to its bound fields, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * super binds the base header views first. findRequiredViewAsType throws if a view id is missing
 * or has the wrong type, so the layout must provide all four views.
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

public class TestItemsAndDemandThirdActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private TestItemsAndDemandThirdActivity target;

  @UiThread
  public TestItemsAndDemandThirdActivity_ViewBinding(TestItemsAndDemandThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestItemsAndDemandThirdActivity_ViewBinding(TestItemsAndDemandThirdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestItemsAndDemandThirdActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    // This class's fields are nulled before super.unbind clears the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    super.unbind();
  }
}
