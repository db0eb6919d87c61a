/*
 * Connects MainActivity's annotated fields and click handlers to its layout. The constructor looks
 * up each required view by id and assigns it to the activity's field with a type check. It gives
 * each tab container a listener that forwards to the matching activity method. It keeps those
 * containers so that unbind can detach the listeners and null the fields in the reverse direction.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.YNoScrollViewPager;

public class MainActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {

  /**
   * Non-null from construction until unbind. Its null value marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these containers.
   */
  private View homepageView;
  private View dialogueView;
  private View messageView;
  private View orderFormView;
  private View personalView;

  /**
   * Uses the whole window's decor view as the search root, so the ids must exist in the activity's
   * content.
   */
  @UiThread public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds its own views first. Each lookup fails with an error naming the field or
   * method if the id is absent or has the wrong type.
   */
  @UiThread public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // These assignments set the activity's package-private fields directly, so those fields cannot
    // be private.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mViewPager'", YNoScrollViewPager.class);
    target.mTabHomepageMsg = Utils.findRequiredViewAsType(source, R.id.tab_homepage_msg, "field 'mTabHomepageMsg'", CheckedTextView.class);
    target.tab_dialogue = Utils.findRequiredViewAsType(source, R.id.tab_dialogue, "field 'tab_dialogue'", CheckedTextView.class);
    target.mTabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'mTabMessage'", CheckedTextView.class);
    target.mTabOrderForm = Utils.findRequiredViewAsType(source, R.id.tab_orderform, "field 'mTabOrderForm'", CheckedTextView.class);
    target.mTabPersonal = Utils.findRequiredViewAsType(source, R.id.tab_personal, "field 'mTabPersonal'", CheckedTextView.class);
    target.float_id = Utils.findRequiredViewAsType(source, R.id.float_id, "field 'float_id'", Button.class);
    View view;
    // Click targets are the containers around the tab labels, so the whole tab area responds
    // rather than only the text.
    view = Utils.findRequiredView(source, R.id.lyt_tab_homepage_msg, "method 'onHomepageClicked'");
    homepageView = view;
    // The debouncing listener ignores a click arriving in quick succession, so a rapid double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomepageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_dialogue, "method 'dialogueClicked'");
    dialogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dialogueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tab_message, "method 'onMessageClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tab_orderform, "method 'onResourcePushClicked'");
    orderFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResourcePushClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tab_personal, "method 'onPersonalClicked'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPersonalClicked();
      }
    });
  }

  /**
   * Reads target into a local before nulling it, so the clearing below still works on the
   * activity.
   */
  @Override public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabHomepageMsg = null;
    target.tab_dialogue = null;
    target.mTabMessage = null;
    target.mTabOrderForm = null;
    target.mTabPersonal = null;
    target.float_id = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it.
    homepageView.setOnClickListener(null);
    homepageView = null;
    dialogueView.setOnClickListener(null);
    dialogueView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    orderFormView.setOnClickListener(null);
    orderFormView = null;
    personalView.setOnClickListener(null);
    personalView = null;

    // The superclass clears its own bindings last, mirroring the constructor's order.
    super.unbind();
  }
}
