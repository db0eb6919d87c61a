/*
 * Connects the views of CocInspectReportActivity's layout to its fields and routes their clicks to
 * its methods, using ButterKnife's runtime helpers. The constructor first lets the base binding
 * bind its header views. It then looks up each required view by id, casts it to the expected
 * widget type and stores it in the matching field of the target. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener that calls one method on
 * the target. unbind reverses this once: it clears the target's fields, detaches every listener
 * and then hands off to the base unbind.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

@SuppressWarnings("unchecked")
public class CocInspectReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set in the constructor and set to null by unbind, so a null here marks the binding as already
   * released and makes a second unbind fail.
   */
  private CocInspectReportActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later; the btn_next
   * view is held nowhere else, because the target has no field for it.
   */
  private View txtUpdateClickView;
  private View txtAddClickView;
  private View txtInvoiceUpdateClickView;
  private View txtIdfUpdateClickView;
  private View txtPcaddClickView;
  private View txtPcupdateClickView;
  private View txtGenterateInvoiceClickView;
  private View txtFmUpdateClickView;
  private View txtGenterateReportClickView;
  private View btnNextClickView;

  @UiThread
  public CocInspectReportActivity_ViewBinding(CocInspectReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CocInspectReportActivity_ViewBinding(final CocInspectReportActivity target,
      View source) {
    // The base binding runs first and binds the header views shared by header activities before
    // this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description in its message if the id is not in the
    // layout, and castView throws if the view is not a CheckedTextView. This makes a layout
    // mismatch fail at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txt_update' and method 'reportupdate'");
    target.txt_update = Utils.castView(view, R.id.txt_update, "field 'txt_update'", CheckedTextView.class);
    txtUpdateClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a quick double tap calls reportupdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportupdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txt_add' and method 'add'");
    target.txt_add = Utils.castView(view, R.id.txt_add, "field 'txt_add'", CheckedTextView.class);
    txtAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // The same id can be bound to different widget types in different layouts; here
    // txt_invoice_update is cast to a plain TextView, not a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.txt_invoice_update, "field 'txt_invoice_update' and method 'invoiceupdate'");
    target.txt_invoice_update = Utils.castView(view, R.id.txt_invoice_update, "field 'txt_invoice_update'", TextView.class);
    txtInvoiceUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceupdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_idf_update, "field 'txt_idf_update' and method 'idfupdate'");
    target.txt_idf_update = Utils.castView(view, R.id.txt_idf_update, "field 'txt_idf_update'", TextView.class);
    txtIdfUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idfupdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pcadd, "field 'txt_pcadd' and method 'pcadd'");
    target.txt_pcadd = Utils.castView(view, R.id.txt_pcadd, "field 'txt_pcadd'", CheckedTextView.class);
    txtPcaddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pcadd();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pcupdate, "field 'txt_pcupdate' and method 'pcupdate'");
    target.txt_pcupdate = Utils.castView(view, R.id.txt_pcupdate, "field 'txt_pcupdate'", CheckedTextView.class);
    txtPcupdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pcupdate();
      }
    });
    // The handler runs against the captured final target, so it keeps working without reading the
    // this.target field that unbind clears.
    view = Utils.findRequiredView(source, R.id.txt_genterate_invoice, "field 'txt_genterate_invoice' and method 'genterateInvoice'");
    target.txt_genterate_invoice = Utils.castView(view, R.id.txt_genterate_invoice, "field 'txt_genterate_invoice'", TextView.class);
    txtGenterateInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genterateInvoice();
      }
    });
    // From here on, views without click handlers use findRequiredViewAsType, which does the lookup
    // and the type check in one call and keeps no extra reference in this binding.
    target.radio_true = Utils.findRequiredViewAsType(source, R.id.radio_true, "field 'radio_true'", RadioButton.class);
    target.radio_false = Utils.findRequiredViewAsType(source, R.id.radio_false, "field 'radio_false'", RadioButton.class);
    target.radioGroup_report = Utils.findRequiredViewAsType(source, R.id.radioGroup_report, "field 'radioGroup_report'", RadioGroup.class);
    target.lay_generate_report = Utils.findRequiredViewAsType(source, R.id.lay_generate_report, "field 'lay_generate_report'", LinearLayout.class);
    target.lay_report_update = Utils.findRequiredViewAsType(source, R.id.lay_report_update, "field 'lay_report_update'", LinearLayout.class);
    target.lay_invoice_update = Utils.findRequiredViewAsType(source, R.id.lay_invoice_update, "field 'lay_invoice_update'", LinearLayout.class);
    target.lay_generate_invoice = Utils.findRequiredViewAsType(source, R.id.lay_generate_invoice, "field 'lay_generate_invoice'", LinearLayout.class);
    target.radio_invoice = Utils.findRequiredViewAsType(source, R.id.radio_invoice, "field 'radio_invoice'", RadioGroup.class);
    target.radio_packtrue = Utils.findRequiredViewAsType(source, R.id.radio_packtrue, "field 'radio_packtrue'", RadioButton.class);
    target.radio_packfalse = Utils.findRequiredViewAsType(source, R.id.radio_packfalse, "field 'radio_packfalse'", RadioButton.class);
    target.radio_pc = Utils.findRequiredViewAsType(source, R.id.radio_pc, "field 'radio_pc'", RadioGroup.class);
    target.radio_pctrue = Utils.findRequiredViewAsType(source, R.id.radio_pctrue, "field 'radio_pctrue'", RadioButton.class);
    target.radio_pcfalse = Utils.findRequiredViewAsType(source, R.id.radio_pcfalse, "field 'radio_pcfalse'", RadioButton.class);
    target.lay_pc_update = Utils.findRequiredViewAsType(source, R.id.lay_pc_update, "field 'lay_pc_update'", LinearLayout.class);
    target.lay_report_file = Utils.findRequiredViewAsType(source, R.id.lay_report_file, "field 'lay_report_file'", LinearLayout.class);
    target.lay_invoice_file = Utils.findRequiredViewAsType(source, R.id.lay_invoice_file, "field 'lay_invoice_file'", LinearLayout.class);
    target.lay_idf_file = Utils.findRequiredViewAsType(source, R.id.lay_idf_file, "field 'lay_idf_file'", LinearLayout.class);
    target.lay_report_test = Utils.findRequiredViewAsType(source, R.id.lay_report_test, "field 'lay_report_test'", LinearLayout.class);
    target.lay_pc_file = Utils.findRequiredViewAsType(source, R.id.lay_pc_file, "field 'lay_pc_file'", LinearLayout.class);
    target.lay_sc = Utils.findRequiredViewAsType(source, R.id.lay_sc, "field 'lay_sc'", LinearLayout.class);
    // txt_fm_update is bound in the middle of the plain view lookups; the order of lookups does
    // not matter because each one reads only its own id.
    view = Utils.findRequiredView(source, R.id.txt_fm_update, "field 'txt_fm_update' and method 'fmupdate'");
    target.txt_fm_update = Utils.castView(view, R.id.txt_fm_update, "field 'txt_fm_update'", TextView.class);
    txtFmUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fmupdate();
      }
    });
    target.lay_fm_file = Utils.findRequiredViewAsType(source, R.id.lay_fm_file, "field 'lay_fm_file'", LinearLayout.class);
    target.lay_form = Utils.findRequiredViewAsType(source, R.id.lay_form, "field 'lay_form'", LinearLayout.class);
    // The click handler here is GenterateTest on the target, not a method named after the field.
    view = Utils.findRequiredView(source, R.id.txt_genterate_report, "field 'txt_genterate_report' and method 'GenterateTest'");
    target.txt_genterate_report = Utils.castView(view, R.id.txt_genterate_report, "field 'txt_genterate_report'", TextView.class);
    txtGenterateReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GenterateTest();
      }
    });
    target.lay_idf_view = Utils.findRequiredViewAsType(source, R.id.lay_idf_view, "field 'lay_idf_view'", LinearLayout.class);
    // btn_next binds only a click method and no field, so the description says "method 'next'" and
    // the view is stored only in btnNextClickView.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CocInspectReportActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing later on a null click
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view references are cleared, so any later unbind sees the
    // null and stops at the check above.
    this.target = null;

    // Nulling the target's view fields lets the views be collected while the activity object may
    // still be alive; code in the activity that reads these fields after unbind will see null.
    target.txt_update = null;
    target.txt_add = null;
    target.txt_invoice_update = null;
    target.txt_idf_update = null;
    target.txt_pcadd = null;
    target.txt_pcupdate = null;
    target.txt_genterate_invoice = null;
    target.radio_true = null;
    target.radio_false = null;
    target.radioGroup_report = null;
    target.lay_generate_report = null;
    target.lay_report_update = null;
    target.lay_invoice_update = null;
    target.lay_generate_invoice = null;
    target.radio_invoice = null;
    target.radio_packtrue = null;
    target.radio_packfalse = null;
    target.radio_pc = null;
    target.radio_pctrue = null;
    target.radio_pcfalse = null;
    target.lay_pc_update = null;
    target.lay_report_file = null;
    target.lay_invoice_file = null;
    target.lay_idf_file = null;
    target.lay_report_test = null;
    target.lay_pc_file = null;
    target.lay_sc = null;
    target.txt_fm_update = null;
    target.lay_fm_file = null;
    target.lay_form = null;
    target.txt_genterate_report = null;
    target.lay_idf_view = null;

    // Each listener's anonymous class holds the target, so removing it from the view breaks the
    // path from view to activity; the view fields are then nulled as well.
    txtUpdateClickView.setOnClickListener(null);
    txtUpdateClickView = null;
    txtAddClickView.setOnClickListener(null);
    txtAddClickView = null;
    txtInvoiceUpdateClickView.setOnClickListener(null);
    txtInvoiceUpdateClickView = null;
    txtIdfUpdateClickView.setOnClickListener(null);
    txtIdfUpdateClickView = null;
    txtPcaddClickView.setOnClickListener(null);
    txtPcaddClickView = null;
    txtPcupdateClickView.setOnClickListener(null);
    txtPcupdateClickView = null;
    txtGenterateInvoiceClickView.setOnClickListener(null);
    txtGenterateInvoiceClickView = null;
    txtFmUpdateClickView.setOnClickListener(null);
    txtFmUpdateClickView = null;
    txtGenterateReportClickView.setOnClickListener(null);
    txtGenterateReportClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
