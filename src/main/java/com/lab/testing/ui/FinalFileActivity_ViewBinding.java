/*
 * Binds FinalFileActivity's view fields from a root view, wires the txt_revise click to update(),
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as the
 * root, and the superclass binds the base header views first. The click goes through a debouncing
 * listener, so rapid repeat taps trigger update() only once.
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

public class FinalFileActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Nulled in unbind; a second unbind sees null and throws.
   */
  private FinalFileActivity target;

  private View updateView;

  @UiThread
  public FinalFileActivity_ViewBinding(FinalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalFileActivity_ViewBinding(final FinalFileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type. The
    // layout must therefore hold all five ids.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'update'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    // Kept so that unbind can detach the click listener.
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, then the click listener, before the superclass
    // releases its own bindings.
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_revise = null;
    target.recyclervieworder = null;

    updateView.setOnClickListener(null);
    updateView = null;

    super.unbind();
  }
}
