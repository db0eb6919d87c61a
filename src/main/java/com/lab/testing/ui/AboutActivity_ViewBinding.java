/*
 * Binds the about screen's two version text views after the header base binding runs, and routes
 * clicks on the version label to updateVersion.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class AboutActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the version label's click listener.
   */
  private View view2131297757;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base binding runs first, so the header views are bound before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    // The version label is both a field and the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.version, "field 'mTvVersion' and method 'updateVersion'");
    target.mTvVersion = Utils.castView(view, R.id.version, "field 'mTvVersion'", TextView.class);
    view2131297757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.txt_version = null;

    view2131297757.setOnClickListener(null);
    view2131297757 = null;

    // The base bindings are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
