/*
 * Attaches debounced click listeners to click_coc and click_fcms that call test() and fcms() on
 * the activity. Both views are kept so unbind() can remove the listeners. No activity fields are
 * assigned. Binding fails if either view is absent, and a second unbind() throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class CertificatioTypeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private CertificatioTypeActivity target;

  private View cocView;

  private View fcmsView;

  @UiThread
  public CertificatioTypeActivity_ViewBinding(CertificatioTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificatioTypeActivity_ViewBinding(final CertificatioTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the handler method, so a missing-view error points at the click it
    // serves.
    view = Utils.findRequiredView(source, R.id.click_coc, "method 'test'");
    cocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_fcms, "method 'fcms'");
    fcmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fcms();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields are nulled here because this binding assigns none; only the two listeners
    // are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cocView.setOnClickListener(null);
    cocView = null;
    fcmsView.setOnClickListener(null);
    fcmsView = null;

    super.unbind();
  }
}
