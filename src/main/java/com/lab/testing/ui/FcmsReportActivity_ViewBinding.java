/*
 * Binds FcmsReportActivity's views from a root view, attaches debounced click handlers that call
 * activity methods, and releases everything in unbind. Three kinds of binding appear. Fourteen
 * views are stored on the activity and also get a click handler. An EditText, two LinearLayouts
 * and a TextView are stored with no handler. Five views only carry a click handler and are held
 * solely in this class. Every lookup is required, so a layout missing any of these ids fails at
 * construction. unbind is single-use and must follow the constructor: it clears the activity's
 * fields, detaches all nineteen listeners, then releases the base header bindings.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class FcmsReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private FcmsReportActivity target;

  /**
   * These nineteen references cover every view given a listener, including the five that have no
   * activity field, so unbind can detach each one.
   */
  private View txtReportLanguageView;
  private View txtReportFrameworkView;
  private View txtReportView;
  private View txtServiceView;
  private View txtSampleTreatmentView;
  private View txtPartView;
  private View txtTemperatureView;
  private View txtFmcTimeView;
  private View cbFmcTypeView;
  private View cbWateView;
  private View cbAcidityView;
  private View cbFatView;
  private View cbDryView;
  private View cbDairyView;
  private View tipsLanguageView;
  private View tipsReportWayView;
  private View tipsServiceView;
  private View tipsSampleView;
  private View btnNextView;

  @UiThread
  public FcmsReportActivity_ViewBinding(FcmsReportActivity target) {
    // The activity's content layout must be set before this runs, because lookups search from the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FcmsReportActivity_ViewBinding(final FcmsReportActivity target, View source) {
    // The base binding handles the shared header views from the same root before this class binds
    // the report form.
    super(target, source);

    this.target = target;

    View view;
    // When R.id.txt_report_language is absent, Butterknife's exception message quotes this
    // description, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.txt_report_language, "field 'txt_report_language' and method 'language'");
    target.txt_report_language = Utils.castView(view, R.id.txt_report_language, "field 'txt_report_language'", TextView.class);
    txtReportLanguageView = view;
    // Clicks pass through a debouncing listener whose enabled flag is shared by all of them and
    // reset on the next main-thread pass, so rapid taps on two different rows trigger only the
    // first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.language();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report_framework, "field 'txt_report_framework' and method 'vendor'");
    target.txt_report_framework = Utils.castView(view, R.id.txt_report_framework, "field 'txt_report_framework'", TextView.class);
    txtReportFrameworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vendor();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txt_report' and method 'reportway'");
    target.txt_report = Utils.castView(view, R.id.txt_report, "field 'txt_report'", TextView.class);
    txtReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportway();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_service, "field 'txt_service' and method 'service'");
    target.txt_service = Utils.castView(view, R.id.txt_service, "field 'txt_service'", TextView.class);
    txtServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    // Bound without a listener, so no reference is kept here; clearing the activity field is all
    // unbind needs for it.
    target.edit_opinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'edit_opinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_sample_treatment, "field 'txt_sample_treatment' and method 'sampleTreatment'");
    target.txt_sample_treatment = Utils.castView(view, R.id.txt_sample_treatment, "field 'txt_sample_treatment'", TextView.class);
    txtSampleTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleTreatment();
      }
    });
    target.lay_sample_address = Utils.findRequiredViewAsType(source, R.id.lay_sample_address, "field 'lay_sample_address'", LinearLayout.class);
    target.txt_sampel_address = Utils.findRequiredViewAsType(source, R.id.txt_sampel_address, "field 'txt_sampel_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_part, "field 'txt_part' and method 'addpart'");
    target.txt_part = Utils.castView(view, R.id.txt_part, "field 'txt_part'", TextView.class);
    txtPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addpart();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_temperature, "field 'txt_temperature' and method 'temperature'");
    target.txt_temperature = Utils.castView(view, R.id.txt_temperature, "field 'txt_temperature'", TextView.class);
    txtTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temperature();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fmc_time, "field 'txt_fmc_time' and method 'fmcTime'");
    target.txt_fmc_time = Utils.castView(view, R.id.txt_fmc_time, "field 'txt_fmc_time'", TextView.class);
    txtFmcTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fmcTime();
      }
    });
    // Only the container is bound here. The checkboxes below are looked up from the same root, not
    // from inside this layout, so they need not be its children.
    target.lay_fcms_sample = Utils.findRequiredViewAsType(source, R.id.lay_fcms_sample, "field 'lay_fcms_sample'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_fmc_type, "field 'cb_fmc_type' and method 'type'");
    // CheckBox toggles its own checked state before the click listener fires, so type and the
    // other checkbox handlers see the new state.
    target.cb_fmc_type = Utils.castView(view, R.id.cb_fmc_type, "field 'cb_fmc_type'", CheckBox.class);
    cbFmcTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Because the listener is set with setOnClickListener, it replaces any click listener the
        // activity set on this checkbox earlier, and one the activity sets later would replace
        // this one.
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wate, "field 'cb_wate' and method 'wate'");
    target.cb_wate = Utils.castView(view, R.id.cb_wate, "field 'cb_wate'", CheckBox.class);
    cbWateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wate();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_acidity, "field 'cb_acidity' and method 'acidity'");
    target.cb_acidity = Utils.castView(view, R.id.cb_acidity, "field 'cb_acidity'", CheckBox.class);
    cbAcidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acidity();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_fat, "field 'cb_fat' and method 'fat'");
    target.cb_fat = Utils.castView(view, R.id.cb_fat, "field 'cb_fat'", CheckBox.class);
    cbFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fat();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_dry, "field 'cb_dry' and method 'dry'");
    target.cb_dry = Utils.castView(view, R.id.cb_dry, "field 'cb_dry'", CheckBox.class);
    cbDryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dry();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_dairy, "field 'cb_dairy' and method 'dairy'");
    target.cb_dairy = Utils.castView(view, R.id.cb_dairy, "field 'cb_dairy'", CheckBox.class);
    cbDairyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dairy();
      }
    });
    // These views are bound only for a click: the description names no field and nothing is stored
    // on the activity, so the reference here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.tips_language, "method 'tipslanguage'");
    tipsLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipslanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_report_way, "method 'tipsreport'");
    tipsReportWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsreport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_service, "method 'tipsservice'");
    tipsServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsservice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_sample, "method 'tipssample'");
    tipsSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipssample();
      }
    });
    // This is the last lookup. If an earlier id was missing, the constructor has already thrown,
    // leaving listeners attached to the views found before it.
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
    FcmsReportActivity target = this.target;
    // Throws on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first; the four non-clickable views are cleared only here.
    target.txt_report_language = null;
    target.txt_report_framework = null;
    target.txt_report = null;
    target.txt_service = null;
    target.edit_opinion = null;
    target.txt_sample_treatment = null;
    target.lay_sample_address = null;
    target.txt_sampel_address = null;
    target.txt_part = null;
    target.txt_temperature = null;
    target.txt_fmc_time = null;
    target.lay_fcms_sample = null;
    target.cb_fmc_type = null;
    target.cb_wate = null;
    target.cb_acidity = null;
    target.cb_fat = null;
    target.cb_dry = null;
    target.cb_dairy = null;

    // Each listener captures the activity, so removing it drops that reference from views that may
    // outlive the screen.
    txtReportLanguageView.setOnClickListener(null);
    txtReportLanguageView = null;
    txtReportFrameworkView.setOnClickListener(null);
    txtReportFrameworkView = null;
    txtReportView.setOnClickListener(null);
    txtReportView = null;
    txtServiceView.setOnClickListener(null);
    txtServiceView = null;
    txtSampleTreatmentView.setOnClickListener(null);
    txtSampleTreatmentView = null;
    txtPartView.setOnClickListener(null);
    txtPartView = null;
    txtTemperatureView.setOnClickListener(null);
    txtTemperatureView = null;
    txtFmcTimeView.setOnClickListener(null);
    txtFmcTimeView = null;
    cbFmcTypeView.setOnClickListener(null);
    cbFmcTypeView = null;
    cbWateView.setOnClickListener(null);
    cbWateView = null;
    cbAcidityView.setOnClickListener(null);
    cbAcidityView = null;
    cbFatView.setOnClickListener(null);
    cbFatView = null;
    cbDryView.setOnClickListener(null);
    cbDryView = null;
    cbDairyView.setOnClickListener(null);
    cbDairyView = null;
    // These five views exist only in this class, so this is the only place their listeners are
    // removed.
    tipsLanguageView.setOnClickListener(null);
    tipsLanguageView = null;
    tipsReportWayView.setOnClickListener(null);
    tipsReportWayView = null;
    tipsServiceView.setOnClickListener(null);
    tipsServiceView = null;
    tipsSampleView.setOnClickListener(null);
    tipsSampleView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Base header bindings are released last, in reverse order of the constructor.
    super.unbind();
  }
}
