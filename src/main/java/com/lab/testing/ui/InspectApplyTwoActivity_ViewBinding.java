/*
 * Wires the views of another inspection-application step into InspectApplyTwoActivity: 37 activity
 * fields, 17 of which also send taps to handler methods, plus two views bound only for their
 * handlers. The constructor first calls the base binding for the header. It then works through the
 * layout ids in order, casting each found view to its field type and, for tappable ones, attaching
 * a debouncing listener that calls the matching activity method. The date, vendor, report, sample,
 * address and file entries are TextViews with handlers, while the EditText inputs get no listener
 * from this class. unbind clears the activity fields, then the listeners, then the base bindings,
 * and may run only once.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class InspectApplyTwoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Activity being bound. unbind nulls it first, so a repeated unbind can be detected.
   */
  private InspectApplyTwoActivity target;

  /**
   * Nineteen stored click views. btn_next and txt_tips_language exist only here, with no activity
   * field, so unbind depends on these references to detach every listener.
   */
  private View surveyDateClickView;
  private View inspectionClickView;
  private View reportLanguageClickView;
  private View vendorClickView;
  private View reportClickView;
  private View pastClickView;
  private View changePlanClickView;
  private View haveReportClickView;
  private View sailClickView;
  private View transportClickView;
  private View invoiceDateClickView;
  private View sampleClickView;
  private View useSampleClickView;
  private View sampleTreatmentClickView;
  private View inspectionAddressClickView;
  private View examiningReportClickView;
  private View deleteClickView;
  private View nextClickView;
  private View tipsLanguageClickView;

  @UiThread
  public InspectApplyTwoActivity_ViewBinding(InspectApplyTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectApplyTwoActivity_ViewBinding(final InspectApplyTwoActivity target, View source) {
    // The base binding runs first and binds the header fields before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup from here on throws IllegalStateException, with the quoted field or method in
    // the message, when its id is missing. The layout therefore has to contain every one of these
    // ids, and the first absent one aborts the whole binding.
    view = Utils.findRequiredView(source, R.id.txt_survey_date, "field 'txt_survey_date' and method 'date'");
    target.txt_survey_date = Utils.castView(view, R.id.txt_survey_date, "field 'txt_survey_date'", TextView.class);
    surveyDateClickView = view;
    // The debouncing listener drops a tap that comes before the previous tap's re-enable has run
    // on the main thread, so a quick double tap opens the date handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    // The handler is insepction, exactly as the activity declares it. This class calls it
    // directly, so renaming the method on the activity alone breaks compilation here.
    view = Utils.findRequiredView(source, R.id.txt_inspection, "field 'txt_inspection' and method 'insepction'");
    target.txt_inspection = Utils.castView(view, R.id.txt_inspection, "field 'txt_inspection'", TextView.class);
    inspectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insepction();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report_language, "field 'txt_report_language' and method 'language'");
    target.txt_report_language = Utils.castView(view, R.id.txt_report_language, "field 'txt_report_language'", TextView.class);
    reportLanguageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.language();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vendor, "field 'txt_vendor' and method 'vendor'");
    target.txt_vendor = Utils.castView(view, R.id.txt_vendor, "field 'txt_vendor'", TextView.class);
    vendorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vendor();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'reportway'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportway();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_past, "field 'txt_past' and method 'past'");
    target.txt_past = Utils.castView(view, R.id.txt_past, "field 'txt_past'", TextView.class);
    pastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.past();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_changeplan, "field 'txt_changeplan' and method 'changePlan'");
    target.txt_changeplan = Utils.castView(view, R.id.txt_changeplan, "field 'txt_changeplan'", TextView.class);
    changePlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_have_report, "field 'txt_have_report' and method 'havereport'");
    target.txt_have_report = Utils.castView(view, R.id.txt_have_report, "field 'txt_have_report'", TextView.class);
    haveReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.havereport();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sail, "field 'txt_sail' and method 'sail'");
    target.txt_sail = Utils.castView(view, R.id.txt_sail, "field 'txt_sail'", TextView.class);
    sailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sail();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_transportation, "field 'txt_transportation' and method 'transport'");
    target.txt_transportation = Utils.castView(view, R.id.txt_transportation, "field 'txt_transportation'", TextView.class);
    transportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transport();
      }
    });
    // edit_pol is a plain input with no handler. Its place between the transport and invoice-date
    // bindings only decides which missing id gets reported first.
    target.edit_pol = Utils.findRequiredViewAsType(source, R.id.edit_pol, "field 'edit_pol'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_invoice_date, "field 'txt_invoice_date' and method 'invoicedate'");
    target.txt_invoice_date = Utils.castView(view, R.id.txt_invoice_date, "field 'txt_invoice_date'", TextView.class);
    invoiceDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoicedate();
      }
    });
    // A container bound with no listener, so taps on it reach no handler through this binding.
    target.lay_sample = Utils.findRequiredViewAsType(source, R.id.lay_sample, "field 'lay_sample'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_sample, "field 'txt_sample' and method 'sample'");
    target.txt_sample = Utils.castView(view, R.id.txt_sample, "field 'txt_sample'", TextView.class);
    sampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sample();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_use_sample, "field 'txt_use_sample' and method 'useSample'");
    target.txt_use_sample = Utils.castView(view, R.id.txt_use_sample, "field 'txt_use_sample'", TextView.class);
    useSampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useSample();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sample_treatment, "field 'txt_sample_treatment' and method 'sampleTreatment'");
    target.txt_sample_treatment = Utils.castView(view, R.id.txt_sample_treatment, "field 'txt_sample_treatment'", TextView.class);
    sampleTreatmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleTreatment();
      }
    });
    // Kept as a plain View because no narrower type is asked for.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.edit_destination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'edit_destination'", EditText.class);
    target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
    target.edit_invoice_number = Utils.findRequiredViewAsType(source, R.id.edit_invoice_number, "field 'edit_invoice_number'", EditText.class);
    target.edit_goods = Utils.findRequiredViewAsType(source, R.id.edit_goods, "field 'edit_goods'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_inspection_address, "field 'txt_inspection_address' and method 'selectorimpAddress'");
    target.txt_inspection_address = Utils.castView(view, R.id.txt_inspection_address, "field 'txt_inspection_address'", TextView.class);
    inspectionAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorimpAddress();
      }
    });
    // Country and destination inputs are text fields only; whatever is typed there reaches the
    // activity through its own reads, not through a callback here.
    target.edit_country = Utils.findRequiredViewAsType(source, R.id.edit_country, "field 'edit_country'", EditText.class);
    // The examining-report text calls updateFIle on tap, while the file details bound after it
    // (type icon, name, date, size) are display-only views with no handler.
    view = Utils.findRequiredView(source, R.id.txt_examining_report, "field 'txt_examining_report' and method 'updateFIle'");
    target.txt_examining_report = Utils.castView(view, R.id.txt_examining_report, "field 'txt_examining_report'", TextView.class);
    examiningReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFIle();
      }
    });
    // Both layouts are required. A layout that omits the report-file section fails here even if
    // that section is never shown.
    target.lay_examining_report = Utils.findRequiredViewAsType(source, R.id.lay_examining_report, "field 'lay_examining_report'", LinearLayout.class);
    target.lay_report_file = Utils.findRequiredViewAsType(source, R.id.lay_report_file, "field 'lay_report_file'", LinearLayout.class);
    target.image_type = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'image_type'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_size = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txt_size'", TextView.class);
    target.lay_sample_address = Utils.findRequiredViewAsType(source, R.id.lay_sample_address, "field 'lay_sample_address'", LinearLayout.class);
    // Bound from the id txt_sampel_address exactly as spelled, so the field, the id and the
    // message all use that spelling.
    target.txt_sampel_address = Utils.findRequiredViewAsType(source, R.id.txt_sampel_address, "field 'txt_sampel_address'", TextView.class);
    // txt_delete gets both a field and the delete handler, so the activity can change the view as
    // well as react to taps on it.
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txt_delete' and method 'delete'");
    target.txt_delete = Utils.castView(view, R.id.txt_delete, "field 'txt_delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.edit_linkman = Utils.findRequiredViewAsType(source, R.id.edit_linkman, "field 'edit_linkman'", EditText.class);
    // The field name and the id differ: the lookup uses edit_country_destination, but the failure
    // message names the field edit_cydestination, so search by the id when this throws.
    target.edit_cydestination = Utils.findRequiredViewAsType(source, R.id.edit_country_destination, "field 'edit_cydestination'", EditText.class);
    target.edit_po = Utils.findRequiredViewAsType(source, R.id.edit_po, "field 'edit_po'", EditText.class);
    target.edit_adress_detail = Utils.findRequiredViewAsType(source, R.id.edit_adress_detail, "field 'edit_adress_detail'", EditText.class);
    // Handler-only binding. btn_next is not kept on the activity, so nextClickView is the one
    // reference unbind can use to detach setup.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'setup'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setup();
      }
    });
    // Also handler-only: the language tips text calls tipslanguage and is kept only in
    // tipsLanguageClickView.
    view = Utils.findRequiredView(source, R.id.txt_tips_language, "method 'tipslanguage'");
    tipsLanguageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipslanguage();
      }
    });
  }

  @Override
  public void unbind() {
    InspectApplyTwoActivity target = this.target;
    // A second call throws here, before any field changes, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 37 fields the constructor assigned, including the ones that also carry handlers,
    // so the activity keeps no reference into the old view tree.
    target.txt_survey_date = null;
    target.txt_inspection = null;
    target.txt_report_language = null;
    target.txt_vendor = null;
    target.txt_report = null;
    target.txt_past = null;
    target.txt_changeplan = null;
    target.txt_have_report = null;
    target.txt_sail = null;
    target.txt_transportation = null;
    target.edit_pol = null;
    target.txt_invoice_date = null;
    target.lay_sample = null;
    target.txt_sample = null;
    target.txt_use_sample = null;
    target.txt_sample_treatment = null;
    target.view_line = null;
    target.edit_destination = null;
    target.edit_contacts = null;
    target.edit_invoice_number = null;
    target.edit_goods = null;
    target.txt_inspection_address = null;
    target.edit_country = null;
    target.txt_examining_report = null;
    target.lay_examining_report = null;
    target.lay_report_file = null;
    target.image_type = null;
    target.txt_name = null;
    target.txt_date = null;
    target.txt_size = null;
    target.lay_sample_address = null;
    target.txt_sampel_address = null;
    target.txt_delete = null;
    target.edit_linkman = null;
    target.edit_cydestination = null;
    target.edit_po = null;
    target.edit_adress_detail = null;

    // Removing each listener drops its captured reference to the activity. None of these views can
    // be null on a first unbind, because the constructor either stored each one or threw before
    // finishing.
    surveyDateClickView.setOnClickListener(null);
    surveyDateClickView = null;
    inspectionClickView.setOnClickListener(null);
    inspectionClickView = null;
    reportLanguageClickView.setOnClickListener(null);
    reportLanguageClickView = null;
    vendorClickView.setOnClickListener(null);
    vendorClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    pastClickView.setOnClickListener(null);
    pastClickView = null;
    changePlanClickView.setOnClickListener(null);
    changePlanClickView = null;
    haveReportClickView.setOnClickListener(null);
    haveReportClickView = null;
    sailClickView.setOnClickListener(null);
    sailClickView = null;
    transportClickView.setOnClickListener(null);
    transportClickView = null;
    invoiceDateClickView.setOnClickListener(null);
    invoiceDateClickView = null;
    sampleClickView.setOnClickListener(null);
    sampleClickView = null;
    useSampleClickView.setOnClickListener(null);
    useSampleClickView = null;
    sampleTreatmentClickView.setOnClickListener(null);
    sampleTreatmentClickView = null;
    inspectionAddressClickView.setOnClickListener(null);
    inspectionAddressClickView = null;
    examiningReportClickView.setOnClickListener(null);
    examiningReportClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    tipsLanguageClickView.setOnClickListener(null);
    tipsLanguageClickView = null;

    // The base class clears its header bindings last, once this class's fields and listeners are
    // released.
    super.unbind();
  }
}
