/*
 * Connects the views of FcmsTestActivity's layout to the activity's fields and routes their clicks
 * to its methods, then undoes all of that in unbind. The constructor first lets the base binding
 * handle the header views. It then looks up each view by id in source, and Butterknife's Utils
 * throws if a required id is missing or the view is not of the expected class. Nine clickable
 * views are also kept in private fields so unbind can detach their listeners. Each binding may be
 * unbound once: the target field doubles as the "still bound" flag, and a second unbind throws.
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
import com.lab.testing.view.MarqueeTextView;

public class FcmsTestActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks for null to detect
   * a repeated call.
   */
  private FcmsTestActivity target;

  /**
   * One field per view that received a click listener, held only so unbind can reach the same View
   * object and detach it; nextView is the one whose view is not also stored on the activity.
   */
  private View companyAdressView;
  private View payAdressView;
  private View reportSendView;
  private View headReportView;
  private View reviseView;
  private View exporterView;
  private View payerView;
  private View invoiceView;
  private View nextView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the
   * activity's content view must already be in place, otherwise the lookups find nothing and
   * throw.
   */
  @UiThread
  public FcmsTestActivity_ViewBinding(FcmsTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FcmsTestActivity_ViewBinding(final FcmsTestActivity target, View source) {
    // The base binding runs first, so the inherited header fields are bound before the
    // activity-specific ones, the reverse of the order in unbind.
    super(target, source);

    this.target = target;

    target.edit_companyname = Utils.findRequiredViewAsType(source, R.id.edit_companyname, "field 'edit_companyname'", EditText.class);
    View view;
    // Looked up as a plain View because the same instance is used twice: cast into the activity's
    // field, and kept in companyAdressView for the listener. The description text appears only in
    // the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_companyadress, "field 'txt_companyadress' and method 'selectorAddress'");
    target.txt_companyadress = Utils.castView(view, R.id.txt_companyadress, "field 'txt_companyadress'", EditText.class);
    companyAdressView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a runnable it posts to the main thread has run, so a fast double tap calls selectorAddress
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorAddress();
      }
    });
    target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
    target.edit_mail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'edit_mail'", EditText.class);
    target.edit_business = Utils.findRequiredViewAsType(source, R.id.edit_business, "field 'edit_business'", EditText.class);
    target.edit_pay_companyname = Utils.findRequiredViewAsType(source, R.id.edit_pay_companyname, "field 'edit_pay_companyname'", EditText.class);
    // The view at txt_payitin is cast to EditText, so the layout must declare an EditText at that
    // id or the lookup throws.
    target.txt_payitin = Utils.findRequiredViewAsType(source, R.id.txt_payitin, "field 'txt_payitin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_pay_Companyadress, "field 'edit_pay_Companyadress' and method 'payAdress'");
    target.edit_pay_Companyadress = Utils.castView(view, R.id.edit_pay_Companyadress, "field 'edit_pay_Companyadress'", EditText.class);
    payAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payAdress();
      }
    });
    target.edit_paytel = Utils.findRequiredViewAsType(source, R.id.edit_paytel, "field 'edit_paytel'", EditText.class);
    target.edit_open_bank = Utils.findRequiredViewAsType(source, R.id.edit_open_bank, "field 'edit_open_bank'", EditText.class);
    target.edit_account_number = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'edit_account_number'", EditText.class);
    target.edit_invoice_address = Utils.findRequiredViewAsType(source, R.id.edit_invoice_address, "field 'edit_invoice_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_report_send, "field 'txt_report_send' and method 'sendreport'");
    target.txt_report_send = Utils.castView(view, R.id.txt_report_send, "field 'txt_report_send'", TextView.class);
    reportSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendreport();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_headreport, "field 'txt_headreport' and method 'headreport'");
    target.txt_headreport = Utils.castView(view, R.id.txt_headreport, "field 'txt_headreport'", TextView.class);
    headReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headreport();
      }
    });
    target.edit_company_name = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'edit_company_name'", EditText.class);
    target.txt_company_address = Utils.findRequiredViewAsType(source, R.id.txt_company_address, "field 'txt_company_address'", EditText.class);
    target.edit_othercompany_name = Utils.findRequiredViewAsType(source, R.id.edit_othercompany_name, "field 'edit_othercompany_name'", EditText.class);
    target.txt_othercompany_address = Utils.findRequiredViewAsType(source, R.id.txt_othercompany_address, "field 'txt_othercompany_address'", EditText.class);
    target.edit_othermailbox = Utils.findRequiredViewAsType(source, R.id.edit_othermailbox, "field 'edit_othermailbox'", EditText.class);
    target.edit_otherreport_tel = Utils.findRequiredViewAsType(source, R.id.edit_otherreport_tel, "field 'edit_otherreport_tel'", EditText.class);
    target.edit_othercontacts = Utils.findRequiredViewAsType(source, R.id.edit_othercontacts, "field 'edit_othercontacts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'gudieInfo'");
    // Cast to the app's MarqueeTextView, so the layout must use that custom class at this id, not
    // a plain TextView.
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    reviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gudieInfo();
      }
    });
    target.lay_send = Utils.findRequiredViewAsType(source, R.id.lay_send, "field 'lay_send'", LinearLayout.class);
    target.lay_head_report = Utils.findRequiredViewAsType(source, R.id.lay_head_report, "field 'lay_head_report'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_exporter, "field 'txt_exporter' and method 'checkexporter'");
    target.txt_exporter = Utils.castView(view, R.id.txt_exporter, "field 'txt_exporter'", TextView.class);
    exporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkexporter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payer, "field 'txt_payer' and method 'checkPay'");
    target.txt_payer = Utils.castView(view, R.id.txt_payer, "field 'txt_payer'", TextView.class);
    payerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPay();
      }
    });
    target.lay_payerinfo = Utils.findRequiredViewAsType(source, R.id.lay_payerinfo, "field 'lay_payerinfo'", LinearLayout.class);
    target.lay_payers = Utils.findRequiredViewAsType(source, R.id.lay_payers, "field 'lay_payers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_invoice, "field 'txt_invoice' and method 'havereport'");
    target.txt_invoice = Utils.castView(view, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.havereport();
      }
    });
    // btn_next only triggers next and fills no activity field, so its View is kept solely in
    // nextView for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    FcmsTestActivity target = this.target;
    // After the first unbind target is null, so a second call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's hold on the old view tree, and any later use
    // of these fields fails with a NullPointerException rather than acting on a detached view.
    target.edit_companyname = null;
    target.txt_companyadress = null;
    target.edit_contacts = null;
    target.edit_tel = null;
    target.edit_mail = null;
    target.edit_business = null;
    target.edit_pay_companyname = null;
    target.txt_payitin = null;
    target.edit_pay_Companyadress = null;
    target.edit_paytel = null;
    target.edit_open_bank = null;
    target.edit_account_number = null;
    target.edit_invoice_address = null;
    target.txt_report_send = null;
    target.txt_headreport = null;
    target.edit_company_name = null;
    target.txt_company_address = null;
    target.edit_othercompany_name = null;
    target.txt_othercompany_address = null;
    target.edit_othermailbox = null;
    target.edit_otherreport_tel = null;
    target.edit_othercontacts = null;
    target.txt_revise = null;
    target.lay_send = null;
    target.lay_head_report = null;
    target.txt_exporter = null;
    target.txt_payer = null;
    target.lay_payerinfo = null;
    target.lay_payers = null;
    target.txt_invoice = null;

    // Each anonymous listener captures the final target parameter, so a listener left in place
    // would keep the activity reachable from its view; each is detached before its reference is
    // dropped.
    companyAdressView.setOnClickListener(null);
    companyAdressView = null;
    payAdressView.setOnClickListener(null);
    payAdressView = null;
    reportSendView.setOnClickListener(null);
    reportSendView = null;
    headReportView.setOnClickListener(null);
    headReportView = null;
    reviseView.setOnClickListener(null);
    reviseView = null;
    exporterView.setOnClickListener(null);
    exporterView = null;
    payerView.setOnClickListener(null);
    payerView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The base binding is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
