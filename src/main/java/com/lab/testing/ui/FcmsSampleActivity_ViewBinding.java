/*
 * Connects FcmsSampleActivity's annotated fields and click methods to views under a root view. It
 * looks up each field by id and casts it to the declared type. The destination, origins and
 * next-button views get debouncing click listeners that call the activity's methods. unbind clears
 * the fields and listeners and may be called once per binding.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class FcmsSampleActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FcmsSampleActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view2131297587;

  private View view2131297656;

  private View view2131296394;

  @UiThread
  public FcmsSampleActivity_ViewBinding(FcmsSampleActivity target) {
    // Binds against the window's decor view, so the whole activity view hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FcmsSampleActivity_ViewBinding(final FcmsSampleActivity target, View source) {
    // The base binding runs first, before this class sets its own fields.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent or the view has another
    // type.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_model = Utils.findRequiredViewAsType(source, R.id.edit_model, "field 'edit_model'", EditText.class);
    target.edit_lot_no = Utils.findRequiredViewAsType(source, R.id.edit_lot_no, "field 'edit_lot_no'", EditText.class);
    target.edit_suppiler = Utils.findRequiredViewAsType(source, R.id.edit_suppiler, "field 'edit_suppiler'", EditText.class);
    // txt_destination is both a field and a click target, so it is looked up once, cast for the
    // field, and given the listener on that same view.
    view = Utils.findRequiredView(source, R.id.txt_destination, "field 'txt_destination' and method 'destination'");
    target.txt_destination = Utils.castView(view, R.id.txt_destination, "field 'txt_destination'", TextView.class);
    view2131297587 = view;
    // The debouncing listener drops a click that arrives right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.destination();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_origins, "field 'txt_origins' and method 'origins'");
    target.txt_origins = Utils.castView(view, R.id.txt_origins, "field 'txt_origins'", TextView.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.origins();
      }
    });
    target.edit_buyer = Utils.findRequiredViewAsType(source, R.id.edit_buyer, "field 'edit_buyer'", EditText.class);
    target.edit_manufacturer = Utils.findRequiredViewAsType(source, R.id.edit_manufacturer, "field 'edit_manufacturer'", EditText.class);
    target.edit_requirement = Utils.findRequiredViewAsType(source, R.id.edit_requirement, "field 'edit_requirement'", EditText.class);
    target.edit_quantityr = Utils.findRequiredViewAsType(source, R.id.edit_quantityr, "field 'edit_quantityr'", EditText.class);
    target.edit_quality = Utils.findRequiredViewAsType(source, R.id.edit_quality, "field 'edit_quality'", EditText.class);
    target.edit_trademark = Utils.findRequiredViewAsType(source, R.id.edit_trademark, "field 'edit_trademark'", EditText.class);
    target.edit_specification = Utils.findRequiredViewAsType(source, R.id.edit_specification, "field 'edit_specification'", EditText.class);
    target.edit_order_code = Utils.findRequiredViewAsType(source, R.id.edit_order_code, "field 'edit_order_code'", EditText.class);
    // btn_next has only a click method and no field, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    FcmsSampleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call fails at the check above instead of
    // nulling them again.
    this.target = null;

    target.edit_name = null;
    target.edit_model = null;
    target.edit_lot_no = null;
    target.edit_suppiler = null;
    target.txt_destination = null;
    target.txt_origins = null;
    target.edit_buyer = null;
    target.edit_manufacturer = null;
    target.edit_requirement = null;
    target.edit_quantityr = null;
    target.edit_quality = null;
    target.edit_trademark = null;
    target.edit_specification = null;
    target.edit_order_code = null;

    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    // The base binding is released last, after this class's own references are cleared.
    super.unbind();
  }
}
