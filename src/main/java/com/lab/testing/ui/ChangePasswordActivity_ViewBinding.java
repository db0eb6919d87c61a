/*
 * Binds a ChangePasswordActivity's three password EditTexts, three show-password checkboxes and
 * finish TextView to views found in a given root. Each checkbox click and the finish click is
 * routed to the matching activity method. Each clickable view is also kept in a field here, so
 * unbind can detach its listener after the activity's fields are nulled. The parent binding is set
 * up first and released last.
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

public class ChangePasswordActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private ChangePasswordActivity target;

  /**
   * These four fields hold the cb_old, cb_new_ps, cb_confirm_ps and txt_finish views, in that
   * order, for unbind.
   */
  private View view2131296439;

  private View view2131296438;

  private View view2131296424;

  private View view2131297597;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);
    // A missing id or a view of the wrong class throws here, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.cb_old, "field 'cb_old' and method 'setCbPs'");
    target.cb_old = Utils.castView(view, R.id.cb_old, "field 'cb_old'", CheckBox.class);
    view2131296439 = view;
    // Debounced: a click right after another is dropped, so a fast double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCbPs();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_new_ps, "field 'cb_new_ps' and method 'cbnews'");
    target.cb_new_ps = Utils.castView(view, R.id.cb_new_ps, "field 'cb_new_ps'", CheckBox.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbnews();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_confirm_ps, "field 'cb_confirm_ps' and method 'cbConfirm'");
    target.cb_confirm_ps = Utils.castView(view, R.id.cb_confirm_ps, "field 'cb_confirm_ps'", CheckBox.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbConfirm();
      }
    });
    // Clicks on the finish view start submit, which validates the input and sends the password
    // change.
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txt_finish' and method 'submit'");
    target.txt_finish = Utils.castView(view, R.id.txt_finish, "field 'txt_finish'", TextView.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.cb_old = null;
    target.cb_new_ps = null;
    target.cb_confirm_ps = null;
    target.txt_finish = null;

    // Listeners are removed so the views stop calling into the released activity.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;

    super.unbind();
  }
}
