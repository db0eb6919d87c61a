/*
 * Connects ImportersDetailActivity's annotated fields to views in its layout and routes clicks on
 * the save button and the seal-upload row to save and photoDetail. The one-argument constructor
 * uses the window's decor view as the root. The two-argument one looks up each id and fails when a
 * view is missing or of the wrong type. unbind reverses this: it nulls the activity's view fields,
 * removes both click listeners, calls the base unbind and throws on a second call.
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

public class ImportersDetailActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ImportersDetailActivity target;

  /**
   * Kept so unbind can remove the save button's click listener.
   */
  private View view2131296400;

  /**
   * Kept so unbind can remove the seal row's click listener.
   */
  private View view2131297346;

  @UiThread
  public ImportersDetailActivity_ViewBinding(ImportersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportersDetailActivity_ViewBinding(final ImportersDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
    target.edit_telephone = Utils.findRequiredViewAsType(source, R.id.edit_telephone, "field 'edit_telephone'", EditText.class);
    target.edit_exmali = Utils.findRequiredViewAsType(source, R.id.edit_exmali, "field 'edit_exmali'", EditText.class);
    target.edit_business = Utils.findRequiredViewAsType(source, R.id.edit_business, "field 'edit_business'", EditText.class);
    // The view is looked up once, then cast for the field and kept in its own field so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    view2131296400 = view;
    // Clicks go through DebouncingOnClickListener before reaching save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.pay_need = Utils.findRequiredViewAsType(source, R.id.pay_need, "field 'pay_need'", CheckBox.class);
    target.iv_Profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'iv_Profile'", ImageView.class);
    target.txt_profile = Utils.findRequiredViewAsType(source, R.id.img_profile_text, "field 'txt_profile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_company_seal, "field 'rlUploadSeal' and method 'photoDetail'");
    target.rlUploadSeal = Utils.castView(view, R.id.rl_upload_company_seal, "field 'rlUploadSeal'", RelativeLayout.class);
    view2131297346 = view;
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
    ImportersDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing views again.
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
    target.rlUploadSeal = null;
    target.txt_default = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;

    super.unbind();
  }
}
