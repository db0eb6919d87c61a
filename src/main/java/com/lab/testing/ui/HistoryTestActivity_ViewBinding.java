/*
 * Binds the views of HistoryTestActivity to its fields, and clears them again. The one-argument
 * constructor looks views up under the window's decor view. The two-argument constructor first
 * lets the parent binding run, then requires each of the six views by id and type. unbind nulls
 * these fields before handing off to the parent, and a second call throws IllegalStateException.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryTestActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Kept until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private HistoryTestActivity target;

  @UiThread
  public HistoryTestActivity_ViewBinding(HistoryTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTestActivity_ViewBinding(HistoryTestActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, naming the quoted
    // field in its message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.et_search = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_search = null;
    target.recyclervieworder = null;

    super.unbind();
  }
}
