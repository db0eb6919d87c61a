/*
 * Binds InspectApplyFourActivity's views and click handlers to its window, extending the shared
 * header binding. The constructor resolves each required view by id and assigns it to the
 * activity's field. Where a handler exists, it attaches a debounced listener and keeps the view
 * privately so the listener can be removed. unbind must run at most once: it nulls the fields,
 * detaches the listeners and finishes with the base binding.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.MarqueeTextView;

public class InspectApplyFourActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null between construction and the first unbind; also serves as the already-unbound check.
   */
  private InspectApplyFourActivity target;

  /**
   * One entry per view given a click listener below, kept independently of the activity fields so
   * unbind can detach the listeners.
   */
  private View txtSignerView;
  private View stampImgView;
  private View txtUpdateView;
  private View btnSubmitView;
  private View txtInvoiceUpdateView;
  private View txtReportUpdateView;
  private View txtAddView;
  private View txtReviseView;
  private View btnAccreditView;
  private View btnSaveView;

  @UiThread
  public InspectApplyFourActivity_ViewBinding(InspectApplyFourActivity target) {
    // Uses the window's decor view as the lookup root, which requires the activity's layout to be
    // in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectApplyFourActivity_ViewBinding(final InspectApplyFourActivity target, View source) {
    // The header binding from the base class is done before any field of this activity is
    // assigned.
    super(target, source);

    this.target = target;

    View view;
    // A missing txt_signer id or a view that is not an ImageView throws IllegalStateException
    // here. Its click calls save, not a signer-specific method.
    view = Utils.findRequiredView(source, R.id.txt_signer, "field 'txt_signer' and method 'save'");
    target.txt_signer = Utils.castView(view, R.id.txt_signer, "field 'txt_signer'", ImageView.class);
    txtSignerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.stampImg, "field 'stampImg' and method 'stampImg'");
    target.stampImg = Utils.castView(view, R.id.stampImg, "field 'stampImg'", ImageView.class);
    stampImgView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. Each anonymous listener captures
    // the final target and forwards to it until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stampImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txt_update' and method 'updateFIle'");
    target.txt_update = Utils.castView(view, R.id.txt_update, "field 'txt_update'", TextView.class);
    txtUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFIle();
      }
    });
    target.lay_otherinfo = Utils.findRequiredViewAsType(source, R.id.lay_otherinfo, "field 'lay_otherinfo'", LinearLayout.class);
    // view_line is stored as a plain View, so findRequiredView needs no type check and castView is
    // not used.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_invoiceupdate, "field 'txt_invoiceupdate' and method 'updateinvoiceFile'");
    target.txt_invoiceupdate = Utils.castView(view, R.id.txt_invoiceupdate, "field 'txt_invoiceupdate'", TextView.class);
    txtInvoiceUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateinvoiceFile();
      }
    });
    target.lay_invoice = Utils.findRequiredViewAsType(source, R.id.lay_invoice, "field 'lay_invoice'", LinearLayout.class);
    target.view_invoiceline = Utils.findRequiredView(source, R.id.view_invoiceline, "field 'view_invoiceline'");
    target.lay_report_update = Utils.findRequiredViewAsType(source, R.id.lay_report_update, "field 'lay_report_update'", LinearLayout.class);
    target.lay_report = Utils.findRequiredViewAsType(source, R.id.lay_report, "field 'lay_report'", LinearLayout.class);
    // The radio group and both buttons are bound as fields only; no listener is attached to them.
    target.radioGroup_report = Utils.findRequiredViewAsType(source, R.id.radioGroup_report, "field 'radioGroup_report'", RadioGroup.class);
    target.radio_true = Utils.findRequiredViewAsType(source, R.id.radio_true, "field 'radio_true'", RadioButton.class);
    target.radio_false = Utils.findRequiredViewAsType(source, R.id.radio_false, "field 'radio_false'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_reportupdate, "field 'txt_reportupdate' and method 'reportupdate'");
    // Typed as CheckedTextView, like txt_add below, so the layout must use that class for these
    // ids.
    target.txt_reportupdate = Utils.castView(view, R.id.txt_reportupdate, "field 'txt_reportupdate'", CheckedTextView.class);
    txtReportUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportupdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txt_add' and method 'add'");
    target.txt_add = Utils.castView(view, R.id.txt_add, "field 'txt_add'", CheckedTextView.class);
    txtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'saveInspectForm'");
    // In this activity the txt_revise click goes to saveInspectForm, and the view must be a
    // MarqueeTextView.
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInspectForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accredit, "field 'btn_accredit' and method 'baccredit'");
    target.btn_accredit = Utils.castView(view, R.id.btn_accredit, "field 'btn_accredit'", Button.class);
    btnAccreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baccredit();
      }
    });
    // btn_save is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveInfo'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying then clearing target first makes a second unbind throw IllegalStateException instead
    // of touching nulled fields.
    InspectApplyFourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen fields assigned in the constructor, including the radio views and plain
    // Views that have no listener.
    target.txt_signer = null;
    target.stampImg = null;
    target.txt_update = null;
    target.lay_otherinfo = null;
    target.view_line = null;
    target.btn_submit = null;
    target.txt_invoiceupdate = null;
    target.lay_invoice = null;
    target.view_invoiceline = null;
    target.lay_report_update = null;
    target.lay_report = null;
    target.radioGroup_report = null;
    target.radio_true = null;
    target.radio_false = null;
    target.txt_reportupdate = null;
    target.txt_add = null;
    target.txt_revise = null;
    target.btn_accredit = null;

    // All ten listeners are removed, btn_save's included, so none of the views keeps a reference
    // to the activity.
    txtSignerView.setOnClickListener(null);
    txtSignerView = null;
    stampImgView.setOnClickListener(null);
    stampImgView = null;
    txtUpdateView.setOnClickListener(null);
    txtUpdateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txtInvoiceUpdateView.setOnClickListener(null);
    txtInvoiceUpdateView = null;
    txtReportUpdateView.setOnClickListener(null);
    txtReportUpdateView = null;
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;
    btnAccreditView.setOnClickListener(null);
    btnAccreditView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base binding is released last, reversing the constructor order.
    super.unbind();
  }
}
