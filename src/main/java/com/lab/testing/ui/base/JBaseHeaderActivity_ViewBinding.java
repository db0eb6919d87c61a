/*
 * Copies the header views of the activity's layout into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up each id under source and assigns it to the field. unbind nulls those fields and marks
 * the binding as cleared, so it works only once.
 */
package com.lab.testing.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.view.MarqueeTextView;

/**
 * Binds the header views of layout/activity_base_header. Every subclass binding extends this one
 * and calls super(target, source) first; ButterKnife also falls back to it for a subclass that
 * has no binding of its own.
 */
public class JBaseHeaderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards is how unbind detects that it was
   * already called.
   */
  private JBaseHeaderActivity target;

  @UiThread
  public JBaseHeaderActivity_ViewBinding(JBaseHeaderActivity target) {
    // Searches the whole window, so the content view must already be set when this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JBaseHeaderActivity_ViewBinding(JBaseHeaderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not under source, and the quoted field name goes
    // into that error. The AsType variants also cast, failing on a view of another class.
    target.mStatusBar = Utils.findRequiredView(source, R.id.header_status_bar, "field 'mStatusBar'");
    target.mActionBar = Utils.findRequiredView(source, R.id.header_action_bar, "field 'mActionBar'");
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.header_navigation, "field 'mNavigation'", ImageView.class);
    target.mTxtFinish = Utils.findRequiredViewAsType(source, R.id.header_finish, "field 'mTxtFinish'", TextView.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.header_title_layout, "field 'mTitleLayout'");
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTxtTitle'", TextView.class);
    target.mTitleArrow = Utils.findRequiredViewAsType(source, R.id.header_title_arrow, "field 'mTitleArrow'", ImageView.class);
    target.mTxtRevise = Utils.findRequiredViewAsType(source, R.id.txt_revise, "field 'mTxtRevise'", MarqueeTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JBaseHeaderActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mActionBar = null;
    target.mNavigation = null;
    target.mTxtFinish = null;
    target.mTitleLayout = null;
    target.mTxtTitle = null;
    target.mTitleArrow = null;
    target.mTxtRevise = null;
    target.mContent = null;
  }
}
