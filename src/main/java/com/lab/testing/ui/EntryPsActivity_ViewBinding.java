/*
 * Connects EntryPsActivity to its layout: set_password and new_password are found as EditText,
 * txt_finish as TextView, and the two checkboxes as CheckBox. Clicks on txt_finish, cb_ps and
 * cb_new_ps go to submit(), setCbPs() and cbnews(). The three view fields keep the clickable views
 * so unbind() can remove their listeners after nulling the activity's fields, and then it unbinds
 * the base header views.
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

public class EntryPsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private EntryPsActivity target;

  private View view2131297597;

  private View view2131296445;

  private View view2131296438;

  @UiThread
  public EntryPsActivity_ViewBinding(EntryPsActivity target) {
    // Searching the decor view requires the activity's content to be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryPsActivity_ViewBinding(final EntryPsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txt_finish' and method 'submit'");
    target.txt_finish = Utils.castView(view, R.id.txt_finish, "field 'txt_finish'", TextView.class);
    view2131297597 = view;
    // Clicks pass through DebouncingOnClickListener before they reach submit(), so this layer and
    // the isFastClick check inside submit() both filter taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ps, "field 'cb_ps' and method 'setCbPs'");
    target.cb_ps = Utils.castView(view, R.id.cb_ps, "field 'cb_ps'", CheckBox.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCbPs();
      }
    });
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_new_ps, "field 'cb_new_ps' and method 'cbnews'");
    target.cb_new_ps = Utils.castView(view, R.id.cb_new_ps, "field 'cb_new_ps'", CheckBox.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbnews();
      }
    });
  }

  @Override
  public void unbind() {
    EntryPsActivity target = this.target;
    // A second unbind() throws, because the first call clears target before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_password = null;
    target.txt_finish = null;
    target.cb_ps = null;
    target.new_password = null;
    target.cb_new_ps = null;

    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;

    super.unbind();
  }
}
