/*
 * Binds a CertificationProductActivity's EditText fields and its save button to views found in a
 * given root. Clicks on that button are sent to the activity's save method. The constructor fills
 * the activity's fields after the parent binding has run, and keeps the button view in a field of
 * its own. unbind nulls those fields, removes the click listener and then lets the parent release
 * its part.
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

public class CertificationProductActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private CertificationProductActivity target;

  /**
   * The save button view, kept so unbind can remove its click listener after the activity's
   * btn_save field is already null.
   */
  private View view2131296400;

  @UiThread
  public CertificationProductActivity_ViewBinding(CertificationProductActivity target) {
    // Searches from the window's decor view, so every id below is looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationProductActivity_ViewBinding(final CertificationProductActivity target, View source) {
    // The parent binding goes first, so the base header views are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not an EditText, so
    // the layout and these fields must change together.
    target.edit_hs_code = Utils.findRequiredViewAsType(source, R.id.edit_hs_code, "field 'edit_hs_code'", EditText.class);
    target.edit_count = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'edit_count'", EditText.class);
    target.edit_model = Utils.findRequiredViewAsType(source, R.id.edit_model, "field 'edit_model'", EditText.class);
    target.edit_brand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'edit_brand'", EditText.class);
    target.edit_desscription = Utils.findRequiredViewAsType(source, R.id.edit_desscription, "field 'edit_desscription'", EditText.class);
    target.edit_manufacturer = Utils.findRequiredViewAsType(source, R.id.edit_manufacturer, "field 'edit_manufacturer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131296400 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // runs save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.edit_unit = Utils.findRequiredViewAsType(source, R.id.edit_unit, "field 'edit_unit'", EditText.class);
    target.edit_reference = Utils.findRequiredViewAsType(source, R.id.edit_reference, "field 'edit_reference'", EditText.class);
    target.edit_pack = Utils.findRequiredViewAsType(source, R.id.edit_pack, "field 'edit_pack'", EditText.class);
    target.edit_volume = Utils.findRequiredViewAsType(source, R.id.edit_volume, "field 'edit_volume'", EditText.class);
    target.edit_suttle = Utils.findRequiredViewAsType(source, R.id.edit_suttle, "field 'edit_suttle'", EditText.class);
    target.edit_gross = Utils.findRequiredViewAsType(source, R.id.edit_gross, "field 'edit_gross'", EditText.class);
    target.edit_certificate = Utils.findRequiredViewAsType(source, R.id.edit_certificate, "field 'edit_certificate'", EditText.class);
  }

  @Override
  public void unbind() {
    CertificationProductActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_hs_code = null;
    target.edit_count = null;
    target.edit_model = null;
    target.edit_brand = null;
    target.edit_desscription = null;
    target.edit_manufacturer = null;
    target.btn_save = null;
    target.edit_unit = null;
    target.edit_reference = null;
    target.edit_pack = null;
    target.edit_volume = null;
    target.edit_suttle = null;
    target.edit_gross = null;
    target.edit_certificate = null;

    // Without this the button would keep calling into the released activity through the listener.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;

    super.unbind();
  }
}
