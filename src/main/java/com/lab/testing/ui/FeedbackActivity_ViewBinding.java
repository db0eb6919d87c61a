/*
 * Binds FeedbackActivity's text box, counter and tab list from the layout and routes btn_add
 * clicks to add, after the base class has bound the header views. unbind clears the three fields
 * and the listener, then the base binding, and throws if it is called a second time.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * btn_add fills no activity field; this reference exists only so unbind can detach its listener.
   */
  private View addView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_info = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'edit_info'", EditText.class);
    target.txt_max = Utils.findRequiredViewAsType(source, R.id.txt_max, "field 'txt_max'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'add'");
    addView = view;
    // Debounced, so a quick double tap on btn_add calls add only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind throws here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_info = null;
    target.txt_max = null;
    target.recyclerView = null;

    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
