/*
 * Looks up InvitationCodeActivity's view fields by id under a source view and sends debounced taps
 * on the copy text, the share text and the lay_num area to copy(), share() and num(). unbind()
 * nulls those fields, removes the three click listeners and then calls the header base binding's
 * unbind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationCodeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(); once unbind() sets it to null, calling unbind()
   * again throws.
   */
  private InvitationCodeActivity target;

  /**
   * These three views are kept only so unbind() can take their click listeners off again.
   */
  private View viewTxtCopy;

  private View viewTxtRevise;

  private View viewLayNum;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    // The base binding runs first and binds the header views that the base activity declares.
    super(target, source);

    this.target = target;

    View view;
    target.txt_html = Utils.findRequiredViewAsType(source, R.id.txt_html, "field 'txt_html'", TextView.class);
    target.txt_code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txt_code'", TextView.class);
    // The description names both the field and the method, and it only appears in the exception
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_copy, "field 'txt_copy' and method 'copy'");
    target.txt_copy = Utils.castView(view, R.id.txt_copy, "field 'txt_copy'", TextView.class);
    viewTxtCopy = view;
    // The debouncing listener drops repeat taps that come quickly after the first, so copy() is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copy();
      }
    });
    target.txt_invitation_num = Utils.findRequiredViewAsType(source, R.id.txt_invitation_num, "field 'txt_invitation_num'", TextView.class);
    target.txt_invitation_name = Utils.findRequiredViewAsType(source, R.id.txt_invitation_name, "field 'txt_invitation_name'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'share'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    viewTxtRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // lay_num has no matching field in the activity, so viewLayNum is the only reference the
    // binding keeps to it.
    view = Utils.findRequiredView(source, R.id.lay_num, "method 'num'");
    viewLayNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.num();
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // Guards against a second unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_html = null;
    target.txt_code = null;
    target.txt_copy = null;
    target.txt_invitation_num = null;
    target.txt_invitation_name = null;
    target.mRefreshLayout = null;
    target.txt_revise = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the unbound activity.
    viewTxtCopy.setOnClickListener(null);
    viewTxtCopy = null;
    viewTxtRevise.setOnClickListener(null);
    viewTxtRevise = null;
    viewLayNum.setOnClickListener(null);
    viewLayNum = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
