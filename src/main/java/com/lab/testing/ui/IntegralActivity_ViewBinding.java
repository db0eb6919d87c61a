/*
 * Wires IntegralActivity's marquee text and amount view to views found in its window. The
 * constructor fails with an error naming the field if either id is missing or of the wrong type,
 * and sends debounced taps on txt_revise to detail(). unbind may run once: it nulls both fields,
 * detaches the click listener and then calls the base unbind.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.MarqueeTextView;

public class IntegralActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private IntegralActivity target;

  private View txtReviseView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'detail'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_revise = null;
    target.txt_amount = null;

    // Clearing the listener drops the click handler's hold on the activity.
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;

    super.unbind();
  }
}
