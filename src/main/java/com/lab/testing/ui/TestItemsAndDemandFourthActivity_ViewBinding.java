/*
 * Binds the activity's four view fields to their views by id, taken from the window's decor view
 * or a given root, and sets them back to null on unbind. The header base binding runs first in the
 * constructor and last in unbind.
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

public class TestItemsAndDemandFourthActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set to null on unbind; a null target marks the bindings as already cleared.
   */
  private TestItemsAndDemandFourthActivity target;

  @UiThread
  public TestItemsAndDemandFourthActivity_ViewBinding(TestItemsAndDemandFourthActivity target) {
    // Without an explicit root, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestItemsAndDemandFourthActivity_ViewBinding(TestItemsAndDemandFourthActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestItemsAndDemandFourthActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    super.unbind();
  }
}
