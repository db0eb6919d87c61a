/*
 * Connects MyImportersActivity to its layout. It looks up required views by id into the activity's
 * fields and wires debounced click listeners for txt_revise and btn_new to lead() and addPayer().
 * unbind() reverses all of this.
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

public class MyImportersActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Kept so unbind() can clear the same activity's fields. It is null once unbinding has happened.
   */
  private MyImportersActivity target;

  private View txtReviseView;
  private View btnNewView;

  @UiThread
  public MyImportersActivity_ViewBinding(MyImportersActivity target) {
    // Binds against the window's decor view, so the ids can be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyImportersActivity_ViewBinding(final MyImportersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerviewstuden = Utils.findRequiredViewAsType(source, R.id.recyclerviewstuden, "field 'recyclerviewstuden'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    View view;
    // txt_revise is used both as a field and as a click target. The view is kept in txtReviseView
    // so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'lead'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lead();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "method 'addPayer'");
    btnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPayer();
      }
    });
  }

  @Override
  public void unbind() {
    MyImportersActivity target = this.target;
    // A second unbind() call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewstuden = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_revise = null;

    // Removing the listeners keeps the discarded views from still calling lead() or addPayer() on
    // the unbound activity.
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;
    btnNewView.setOnClickListener(null);
    btnNewView = null;

    super.unbind();
  }
}
