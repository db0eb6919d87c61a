/*
 * Connects TestSituationActivity to its layout. The constructor looks up the seven text fields and
 * the save button in the given root view, assigns them to the activity's fields, and routes
 * save-button clicks to the activity's save method. unbind reverses this and may run only once.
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

public class TestSituationActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private TestSituationActivity target;

  private View view2131296400;

  @UiThread
  public TestSituationActivity_ViewBinding(TestSituationActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestSituationActivity_ViewBinding(final TestSituationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of a different type, so a layout
    // change that drops one of these ids fails here at bind time rather than later.
    target.edit_part_name = Utils.findRequiredViewAsType(source, R.id.edit_part_name, "field 'edit_part_name'", EditText.class);
    target.edit_sample_model = Utils.findRequiredViewAsType(source, R.id.edit_sample_model, "field 'edit_sample_model'", EditText.class);
    target.edit_texture = Utils.findRequiredViewAsType(source, R.id.edit_texture, "field 'edit_texture'", EditText.class);
    target.edit_sample_description = Utils.findRequiredViewAsType(source, R.id.edit_sample_description, "field 'edit_sample_description'", EditText.class);
    target.edit_test_project = Utils.findRequiredViewAsType(source, R.id.edit_test_project, "field 'edit_test_project'", EditText.class);
    target.edit_judgment_basis = Utils.findRequiredViewAsType(source, R.id.edit_judgment_basis, "field 'edit_judgment_basis'", EditText.class);
    target.edit_opinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'edit_opinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    // The clicked view is kept separately so unbind can detach its listener after the activity's
    // own field has been cleared.
    view2131296400 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    TestSituationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_part_name = null;
    target.edit_sample_model = null;
    target.edit_texture = null;
    target.edit_sample_description = null;
    target.edit_test_project = null;
    target.edit_judgment_basis = null;
    target.edit_opinion = null;
    target.btn_save = null;

    view2131296400.setOnClickListener(null);
    view2131296400 = null;

    super.unbind();
  }
}
