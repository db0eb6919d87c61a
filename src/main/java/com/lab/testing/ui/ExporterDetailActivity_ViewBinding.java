/*
 * Assigns ExporterDetailActivity's bound fields from views looked up in a source view, and wires
 * the save button and seal area to save and photoDetail through debouncing click listeners. unbind
 * reverses this: it nulls every field, detaches both listeners, then calls the parent unbind.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class ExporterDetailActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Held until unbind. A null value afterwards marks the binding as already cleared.
   */
  private ExporterDetailActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View btnSaveView;
  private View rlUploadSealView;

  @UiThread
  public ExporterDetailActivity_ViewBinding(ExporterDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExporterDetailActivity_ViewBinding(final ExporterDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
    target.edit_telephone = Utils.findRequiredViewAsType(source, R.id.edit_telephone, "field 'edit_telephone'", EditText.class);
    target.edit_exmali = Utils.findRequiredViewAsType(source, R.id.edit_exmali, "field 'edit_exmali'", EditText.class);
    target.edit_business = Utils.findRequiredViewAsType(source, R.id.edit_business, "field 'edit_business'", EditText.class);
    // The save view is found once, cast into the field, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.pay_need = Utils.findRequiredViewAsType(source, R.id.pay_need, "field 'pay_need'", CheckBox.class);
    target.iv_Profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'iv_Profile'", ImageView.class);
    target.txt_profile = Utils.findRequiredViewAsType(source, R.id.img_profile_text, "field 'txt_profile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_company_seal, "field 'rl_upload_seal' and method 'photoDetail'");
    target.rl_upload_seal = Utils.castView(view, R.id.rl_upload_company_seal, "field 'rl_upload_seal'", RelativeLayout.class);
    rlUploadSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoDetail();
      }
    });
    target.txt_default = Utils.findRequiredViewAsType(source, R.id.txt_default, "field 'txt_default'", TextView.class);
  }

  @Override
  public void unbind() {
    ExporterDetailActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_address = null;
    target.edit_contacts = null;
    target.edit_telephone = null;
    target.edit_exmali = null;
    target.edit_business = null;
    target.btn_save = null;
    target.pay_need = null;
    target.iv_Profile = null;
    target.txt_profile = null;
    target.rl_upload_seal = null;
    target.txt_default = null;

    // Clearing the listeners stops these views from calling into the released activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    rlUploadSealView.setOnClickListener(null);
    rlUploadSealView = null;

    super.unbind();
  }
}
