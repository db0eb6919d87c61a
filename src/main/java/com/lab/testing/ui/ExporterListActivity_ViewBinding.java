/*
 * Connects ExporterListActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and attaches click listeners that call Import() and
 * addPayer(). The one-argument constructor uses the window's decor view as the search root.
 * unbind() may run only once: it clears the activity's view fields and detaches both listeners,
 * using the view references kept for that purpose.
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

public class ExporterListActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private ExporterListActivity target;

  /**
   * Kept only so unbind can remove the listeners; btn_new has no matching field in the activity.
   */
  private View txtReviseView;
  private View btnNewView;

  @UiThread
  public ExporterListActivity_ViewBinding(ExporterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExporterListActivity_ViewBinding(final ExporterListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when its id is absent
    // from the layout.
    target.recyclerviewexport = Utils.findRequiredViewAsType(source, R.id.recyclerviewexport, "field 'recyclerviewexport'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'Import'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Import();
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
    ExporterListActivity target = this.target;
    // target is nulled on the first call, so a second call throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewexport = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_revise = null;

    txtReviseView.setOnClickListener(null);
    txtReviseView = null;
    btnNewView.setOnClickListener(null);
    btnNewView = null;

    super.unbind();
  }
}
