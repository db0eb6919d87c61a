/*
 * Connects SetPasswordActivity's fields to views under a root view and sends clicks on the finish
 * text and both check boxes to submit(), setCbPs() and cbConfirm(). The constructor fills the
 * activity's fields and keeps each clickable view in a private field. unbind() later nulls the
 * activity's fields, detaches the three listeners and then hands off to the parent binding. A
 * second unbind() throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

/**
 * Binds the password fields, the invitation code, the finish button and the two show-password
 * check boxes of SetPasswordActivity, with their click handlers. Each lookup throws if the view
 * is missing or has the wrong type.
 */
public class SetPasswordActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private SetPasswordActivity target;

  private View view_txt_finish;

  private View view_cb_ps;

  private View view_cb_confirm_ps;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole screen, header
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    // The parent binding is built first and covers the header fields declared in
    // JBaseHeaderActivity; this class binds only the fields SetPasswordActivity adds.
    super(target, source);

    this.target = target;

    View view;
    target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", EditText.class);
    target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);
    target.inva_code = Utils.findRequiredViewAsType(source, R.id.inva_code, "field 'inva_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txt_finish' and method 'submit'");
    target.txt_finish = Utils.castView(view, R.id.txt_finish, "field 'txt_finish'", TextView.class);
    view_txt_finish = view;
    // ButterKnife's debouncing listener drops clicks on any debounced view until the main thread
    // has moved past the current one, so a quick double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ps, "field 'cb_ps' and method 'setCbPs'");
    target.cb_ps = Utils.castView(view, R.id.cb_ps, "field 'cb_ps'", CheckBox.class);
    view_cb_ps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCbPs();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_confirm_ps, "field 'cb_confirm_ps' and method 'cbConfirm'");
    target.cb_confirm_ps = Utils.castView(view, R.id.cb_confirm_ps, "field 'cb_confirm_ps'", CheckBox.class);
    view_cb_confirm_ps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // The reference is cleared before anything else, so a repeated unbind() fails here instead of
    // touching views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_password = null;
    target.confirm_password = null;
    target.inva_code = null;
    target.txt_finish = null;
    target.cb_ps = null;
    target.cb_confirm_ps = null;

    view_txt_finish.setOnClickListener(null);
    view_txt_finish = null;
    view_cb_ps.setOnClickListener(null);
    view_cb_ps = null;
    view_cb_confirm_ps.setOnClickListener(null);
    view_cb_confirm_ps = null;

    super.unbind();
  }
}
