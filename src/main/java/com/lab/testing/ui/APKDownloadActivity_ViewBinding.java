/*
 * Connects the download screen's views and clicks. It looks up the progress bar, two text views
 * and the install button inside the given root, and routes clicks on the install and cancel
 * buttons to the activity's onClick. unbind reverses this and may run only once.
 */
package com.lab.testing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;

public class APKDownloadActivity_ViewBinding implements Unbinder {
  private APKDownloadActivity target;

  /**
   * Kept only so unbind can detach the listeners from the install and cancel buttons.
   */
  private View view2131296376;

  private View view2131296375;

  @UiThread
  public APKDownloadActivity_ViewBinding(APKDownloadActivity target) {
    // With no explicit root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public APKDownloadActivity_ViewBinding(final APKDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progressDialog'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_down_state, "field 'mState'", TextView.class);
    // Fetched as a plain View first, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_apk_download_install, "field 'btnApkDownloadInstall' and method 'onClick'");
    target.btnApkDownloadInstall = Utils.castView(view, R.id.btn_apk_download_install, "field 'btnApkDownloadInstall'", Button.class);
    view2131296376 = view;
    // The debouncing listener collapses rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button has no field; it is looked up only to attach its click.
    view = Utils.findRequiredView(source, R.id.btn_apk_download_cancel, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    APKDownloadActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressDialog = null;
    target.tvProgress = null;
    target.mState = null;
    target.btnApkDownloadInstall = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
