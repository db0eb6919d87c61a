/*
 * Binds the views of the TestingSampleActivity layout to its fields and routes taps on two text
 * views and one button to its methods, after the header base binding has done its own lookups. The
 * constructor finds each id under the source view and fails with the quoted description if an id
 * is missing or has the wrong type. It keeps each clickable view so that unbind can detach its
 * listener. unbind may run only once: it nulls the activity fields, clears the listeners, then
 * calls the base unbind.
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

public class TestingSampleActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private TestingSampleActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the matching activity field is
   * nulled separately.
   */
  private View txtDestinationView;
  private View txtOriginsView;
  private View btnNextView;

  @UiThread
  public TestingSampleActivity_ViewBinding(TestingSampleActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingSampleActivity_ViewBinding(final TestingSampleActivity target, View source) {
    // The base binding runs first, so the header views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_model = Utils.findRequiredViewAsType(source, R.id.edit_model, "field 'edit_model'", EditText.class);
    target.edit_lot_no = Utils.findRequiredViewAsType(source, R.id.edit_lot_no, "field 'edit_lot_no'", EditText.class);
    target.edit_suppiler = Utils.findRequiredViewAsType(source, R.id.edit_suppiler, "field 'edit_suppiler'", EditText.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.txt_destination, "field 'txt_destination' and method 'destination'");
    target.txt_destination = Utils.castView(view, R.id.txt_destination, "field 'txt_destination'", TextView.class);
    txtDestinationView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been dispatched, so a quick double tap calls destination() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.destination();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_origins, "field 'txt_origins' and method 'origins'");
    target.txt_origins = Utils.castView(view, R.id.txt_origins, "field 'txt_origins'", TextView.class);
    txtOriginsView = view;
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
    target.edit_type = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'edit_type'", EditText.class);
    target.edit_specification = Utils.findRequiredViewAsType(source, R.id.edit_specification, "field 'edit_specification'", EditText.class);
    target.edit_order_code = Utils.findRequiredViewAsType(source, R.id.edit_order_code, "field 'edit_order_code'", EditText.class);
    // btn_next has no activity field, only a handler, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    TestingSampleActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.edit_type = null;
    target.edit_specification = null;
    target.edit_order_code = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    txtDestinationView.setOnClickListener(null);
    txtDestinationView = null;
    txtOriginsView.setOnClickListener(null);
    txtOriginsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
