/*
 * Connects MyPayerActivity's bound fields and click methods to the views in its layout, and undoes
 * that in unbind. The one-argument constructor binds against the activity window's decor view. The
 * second constructor takes any root view and first lets the superclass bind its own views.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPayerActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private MyPayerActivity target;

  private View txtTestView;
  private View btnNewView;

  @UiThread
  public MyPayerActivity_ViewBinding(MyPayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPayerActivity_ViewBinding(final MyPayerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so a
    // layout lacking any of these ids fails while binding.
    target.recyclerviewstuden = Utils.findRequiredViewAsType(source, R.id.recyclerviewstuden, "field 'recyclerviewstuden'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_test, "method 'testclick'");
    txtTestView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so a
    // fast double tap does not call testclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testclick();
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
    MyPayerActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewstuden = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    // The stored view references exist only so these click listeners can be detached here.
    txtTestView.setOnClickListener(null);
    txtTestView = null;
    btnNewView.setOnClickListener(null);
    btnNewView = null;

    super.unbind();
  }
}
