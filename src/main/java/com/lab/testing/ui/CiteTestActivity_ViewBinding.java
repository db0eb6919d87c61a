/*
 * Binds CiteTestActivity's annotated fields to views found under a root view and routes clicks on
 * txt_revise to returnData. Each lookup throws, naming the field, if the id is missing or the view
 * has the wrong type. unbind undoes this once: it nulls the fields, detaches the click listener,
 * then lets the base binding clear its own part.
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
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CiteTestActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private CiteTestActivity target;

  private View view2131297686;

  @UiThread
  public CiteTestActivity_ViewBinding(CiteTestActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CiteTestActivity_ViewBinding(final CiteTestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    // Looked up once without a type, so the same view serves both the field cast and the click
    // listener, and it is kept in view2131297686 for unbind.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'returnData'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297686 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one quick double tap does not
    // run returnData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnData();
      }
    });
  }

  @Override
  public void unbind() {
    CiteTestActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.et_search = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_search = null;
    target.recyclervieworder = null;
    target.txt_revise = null;

    // Removing the listener stops the view from calling into the unbound activity.
    view2131297686.setOnClickListener(null);
    view2131297686 = null;

    super.unbind();
  }
}
