/*
 * Fills FriendsActivity's view fields by looking up each id under a root view, after the base
 * class has bound its own fields, and clears them again in unbind. The target reference acts as
 * the bound flag: unbind sets it to null first, so a second call throws IllegalStateException.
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

public class FriendsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private FriendsActivity target;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, instead of leaving the field null.
    target.recyclerviewel = Utils.findRequiredViewAsType(source, R.id.recyclerviewel, "field 'recyclerviewel'", RecyclerView.class);
    target.recyclerviewcu = Utils.findRequiredViewAsType(source, R.id.recyclerviewcu, "field 'recyclerviewcu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.txt_el = Utils.findRequiredViewAsType(source, R.id.txt_el, "field 'txt_el'", TextView.class);
    target.txt_cu = Utils.findRequiredViewAsType(source, R.id.txt_cu, "field 'txt_cu'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the base unbind runs, the reverse of the constructor, which binds
    // the base first.
    target.recyclerviewel = null;
    target.recyclerviewcu = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_el = null;
    target.txt_cu = null;

    super.unbind();
  }
}
