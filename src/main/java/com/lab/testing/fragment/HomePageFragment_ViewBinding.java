/*
 * Connects a HomePageFragment to views found in its layout. Some views are only assigned to
 * fields, some also forward debounced clicks to inpsect(), test() or search(), and
 * txt_certification only forwards clicks to certification() and never becomes a field. Every
 * lookup is required, so a layout missing any of these ids fails at construction. unbind nulls the
 * fields, detaches each listener and may run only once.
 */
package com.lab.testing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View txtInpsectView;

  private View txtTestView;

  private View etSearchView;

  private View txtCertificationView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // These field-only lookups also check the view's type, so a layout whose view has a different
    // class fails here rather than at first use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The same found view serves as both the fragment field and the click source; keeping it in
    // txtInpsectView lets unbind detach the listener after the field has been nulled.
    view = Utils.findRequiredView(source, R.id.txt_inpsect, "field 'txt_inpsect' and method 'inpsect'");
    target.txt_inpsect = Utils.castView(view, R.id.txt_inpsect, "field 'txt_inpsect'", TextView.class);
    txtInpsectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inpsect();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_test, "field 'txt_test' and method 'test'");
    target.txt_test = Utils.castView(view, R.id.txt_test, "field 'txt_test'", TextView.class);
    txtTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adArea, "field 'adLayout'", FrameLayout.class);
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'search'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Only a listener is attached here; the view is kept solely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.txt_certification, "method 'certification'");
    txtCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps access to the fragment after this.target is cleared, so its fields can
    // still be nulled below.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.txt_inpsect = null;
    target.txt_test = null;
    target.adLayout = null;
    target.recyclervieworder = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.et_search = null;

    // Listeners are removed so the views no longer call into a fragment whose bindings were
    // cleared.
    txtInpsectView.setOnClickListener(null);
    txtInpsectView = null;
    txtTestView.setOnClickListener(null);
    txtTestView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    txtCertificationView.setOnClickListener(null);
    txtCertificationView = null;
  }
}
