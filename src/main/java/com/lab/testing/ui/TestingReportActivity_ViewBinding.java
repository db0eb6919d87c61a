/*
 * Wires TestingReportActivity's layout to its fields and click handlers, and later undoes that
 * wiring. The constructor lets the base header binding run, then looks up each required view under
 * source. It stores typed references in the activity's fields and attaches debounced click
 * listeners that call the matching activity method. It also keeps its own reference to every
 * clicked view so unbind can detach the listeners. unbind may run only once after construction: it
 * clears the activity's fields, removes and drops each listener, then lets the base class clear
 * its own bindings.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class TestingReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TestingReportActivity target;

  /**
   * References to every view that got a click listener, held only so unbind can remove those
   * listeners; the tips views and the next button are kept only here, never stored on the
   * activity.
   */
  private View txtReportLanguageView;
  private View txtReportFrameworkView;
  private View txtReportView;
  private View txtServiceView;
  private View editOpinionView;
  private View txtSampleTreatmentView;
  private View llItemsAndDemandView;
  private View tipsLanguageView;
  private View tipsReportWayView;
  private View tipsServiceView;
  private View btnNextView;

  @UiThread
  public TestingReportActivity_ViewBinding(TestingReportActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the lookups below succeed only if the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingReportActivity_ViewBinding(final TestingReportActivity target, View source) {
    // The base binding runs first, so the header views it handles are bound before these ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source, so every id looked up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.txt_report_language, "field 'txt_report_language' and method 'language'");
    target.txt_report_language = Utils.castView(view, R.id.txt_report_language, "field 'txt_report_language'", TextView.class);
    txtReportLanguageView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a double
    // tap calls language() only once.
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
    // edit_opinion is an EditText but gets a click listener like the text views, so tapping it
    // calls toSelect().
    view = Utils.findRequiredView(source, R.id.edit_opinion, "field 'edit_opinion' and method 'toSelect'");
    target.edit_opinion = Utils.castView(view, R.id.edit_opinion, "field 'edit_opinion'", EditText.class);
    editOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sample_treatment, "field 'txt_sample_treatment' and method 'sampleTreatment'");
    target.txt_sample_treatment = Utils.castView(view, R.id.txt_sample_treatment, "field 'txt_sample_treatment'", TextView.class);
    txtSampleTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sampleTreatment();
      }
    });
    // These three views are bound as fields only and get no listener, so unbind just nulls them.
    target.lay_sample_address = Utils.findRequiredViewAsType(source, R.id.lay_sample_address, "field 'lay_sample_address'", LinearLayout.class);
    target.txt_sampel_address = Utils.findRequiredViewAsType(source, R.id.txt_sampel_address, "field 'txt_sampel_address'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_items_and_demand, "field 'll_items_and_demand' and method 'toSelectItemsAndDemand'");
    target.ll_items_and_demand = Utils.castView(view, R.id.ll_items_and_demand, "field 'll_items_and_demand'", LinearLayout.class);
    llItemsAndDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectItemsAndDemand();
      }
    });
    // The tips views and the next button are looked up for their click handler only; the activity
    // holds no field for them.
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
    // Copies target to a local first so the field can be cleared before the rest of the cleanup
    // uses it.
    TestingReportActivity target = this.target;
    // A second call fails here instead of touching views that have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_report_language = null;
    target.txt_report_framework = null;
    target.txt_report = null;
    target.txt_service = null;
    target.edit_opinion = null;
    target.txt_sample_treatment = null;
    target.lay_sample_address = null;
    target.txt_sampel_address = null;
    target.llLoading = null;
    target.ll_items_and_demand = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that reach the activity.
    txtReportLanguageView.setOnClickListener(null);
    txtReportLanguageView = null;
    txtReportFrameworkView.setOnClickListener(null);
    txtReportFrameworkView = null;
    txtReportView.setOnClickListener(null);
    txtReportView = null;
    txtServiceView.setOnClickListener(null);
    txtServiceView = null;
    editOpinionView.setOnClickListener(null);
    editOpinionView = null;
    txtSampleTreatmentView.setOnClickListener(null);
    txtSampleTreatmentView = null;
    llItemsAndDemandView.setOnClickListener(null);
    llItemsAndDemandView = null;
    tipsLanguageView.setOnClickListener(null);
    tipsLanguageView = null;
    tipsReportWayView.setOnClickListener(null);
    tipsReportWayView = null;
    tipsServiceView.setOnClickListener(null);
    tipsServiceView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base class is cleared last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
