/*
 * Connects the six EditText fields and the save button of TestReqsActivity, and routes clicks on
 * the save button to its save method. The one-argument constructor searches from the window's
 * decor view, and super binds the base header views first. The button is kept in saveButtonView so
 * unbind can remove the click listener as well as null the fields. A second unbind throws because
 * target is already cleared.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class TestReqsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private TestReqsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View saveButtonView;

  @UiThread
  public TestReqsActivity_ViewBinding(TestReqsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReqsActivity_ViewBinding(final TestReqsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit_hs_code = Utils.findRequiredViewAsType(source, R.id.edit_hs_code, "field 'edit_hs_code'", EditText.class);
    target.edit_count = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'edit_count'", EditText.class);
    target.edit_model = Utils.findRequiredViewAsType(source, R.id.edit_model, "field 'edit_model'", EditText.class);
    target.edit_brand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'edit_brand'", EditText.class);
    target.edit_desscription = Utils.findRequiredViewAsType(source, R.id.edit_desscription, "field 'edit_desscription'", EditText.class);
    target.edit_manufacturer = Utils.findRequiredViewAsType(source, R.id.edit_manufacturer, "field 'edit_manufacturer'", EditText.class);
    // The button is found once and used both for the btn_save field and for the click binding. The
    // description names both, so a missing view reports the field and the method.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so one tap calls save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    TestReqsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_hs_code = null;
    target.edit_count = null;
    target.edit_model = null;
    target.edit_brand = null;
    target.edit_desscription = null;
    target.edit_manufacturer = null;
    target.btn_save = null;

    // The listener is removed before the reference is dropped, so a later tap on a leftover view
    // cannot call save on the unbound activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
