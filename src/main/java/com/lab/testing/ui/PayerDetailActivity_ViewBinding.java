/*
 * Connects PayerDetailActivity's annotated fields to views found under a root view and wires the
 * save button's click to its save method. The superclass binding handles the header views first.
 * unbind clears every field and the click listener and can run only once.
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

public class PayerDetailActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Becomes null on unbind; that null is how a second unbind is detected.
   */
  private PayerDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View view2131296400;

  @UiThread
  public PayerDetailActivity_ViewBinding(PayerDetailActivity target) {
    // With no root given, the activity's window decor view is searched, so it must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayerDetailActivity_ViewBinding(final PayerDetailActivity target, View source) {
    // The header part of the screen is bound before this activity's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.edit_itin = Utils.findRequiredViewAsType(source, R.id.edit_itin, "field 'edit_itin'", EditText.class);
    target.edit_telephone = Utils.findRequiredViewAsType(source, R.id.edit_telephone, "field 'edit_telephone'", EditText.class);
    target.edit_location = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'edit_location'", EditText.class);
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edit_account'", EditText.class);
    target.edit_bank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'edit_bank'", EditText.class);
    target.checkdefault = Utils.findRequiredViewAsType(source, R.id.pay_need, "field 'checkdefault'", CheckBox.class);
    // The view is looked up once and used both as the btn_save field and as the click source for
    // save.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    view2131296400 = view;
    // The debouncing listener drops repeat clicks arriving in quick succession before save is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    PayerDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_address = null;
    target.edit_itin = null;
    target.edit_telephone = null;
    target.edit_location = null;
    target.edit_account = null;
    target.edit_bank = null;
    target.checkdefault = null;
    target.btn_save = null;

    // The listener is detached before the reference is dropped, so a stale click cannot reach the
    // unbound activity.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;

    super.unbind();
  }
}
