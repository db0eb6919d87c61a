/*
 * Connects TestingActivity to its layout by looking up its text fields, labels and layout
 * containers in a root view, assigning them to the activity's fields, and attaching click
 * listeners that call the activity's handler methods. Nine views get listeners: eight are both
 * stored in a field and clickable, while the next button is only clickable and has no field. Each
 * clickable view is also held in a private field of this class so unbind can detach its listener
 * after the activity's references are cleared. The constructor must run before any handler can
 * fire, and unbind may run only once.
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

public class TestingActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private TestingActivity target;

  /**
   * These fields hold the clickable views, one per listener, in the order the constructor attaches
   * them; unbind uses them to remove the listeners.
   */
  private View view2131297567;

  private View view2131296579;

  private View view2131297681;

  private View view2131297608;

  private View view2131297686;

  private View view2131297593;

  private View view2131297663;

  private View view2131297629;

  private View view2131296394;

  @UiThread
  public TestingActivity_ViewBinding(TestingActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingActivity_ViewBinding(final TestingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every required lookup throws when the view is absent or not of the expected class, so a
    // mismatch between layout and activity shows up at bind time.
    target.edit_companyname = Utils.findRequiredViewAsType(source, R.id.edit_companyname, "field 'edit_companyname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_companyadress, "field 'txt_companyadress' and method 'selectorAddress'");
    // Though typed as EditText, this view also calls selectorAddress on each click.
    target.txt_companyadress = Utils.castView(view, R.id.txt_companyadress, "field 'txt_companyadress'", EditText.class);
    view2131297567 = view;
    // Each handler runs through a debouncing listener, which drops a click that follows another
    // too quickly, so one tap calls the handler once.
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
    // txt_payitin is bound as an EditText despite its prefix; the cast fails if the layout uses
    // another class for this id.
    target.txt_payitin = Utils.findRequiredViewAsType(source, R.id.txt_payitin, "field 'txt_payitin'", EditText.class);
    // A second EditText with a click handler; its clicks go to payAdress.
    view = Utils.findRequiredView(source, R.id.edit_pay_Companyadress, "field 'edit_pay_Companyadress' and method 'payAdress'");
    target.edit_pay_Companyadress = Utils.castView(view, R.id.edit_pay_Companyadress, "field 'edit_pay_Companyadress'", EditText.class);
    view2131296579 = view;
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
    // The send-report and head-report labels are separate clickable views, calling sendreport and
    // headreport respectively.
    view = Utils.findRequiredView(source, R.id.txt_report_send, "field 'txt_report_send' and method 'sendreport'");
    target.txt_report_send = Utils.castView(view, R.id.txt_report_send, "field 'txt_report_send'", TextView.class);
    view2131297681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendreport();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_headreport, "field 'txt_headreport' and method 'headreport'");
    target.txt_headreport = Utils.castView(view, R.id.txt_headreport, "field 'txt_headreport'", TextView.class);
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headreport();
      }
    });
    target.edit_company_name = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'edit_company_name'", EditText.class);
    // These company address views get no click handler, unlike the address views bound above.
    target.txt_company_address = Utils.findRequiredViewAsType(source, R.id.txt_company_address, "field 'txt_company_address'", EditText.class);
    target.edit_othercompany_name = Utils.findRequiredViewAsType(source, R.id.edit_othercompany_name, "field 'edit_othercompany_name'", EditText.class);
    target.txt_othercompany_address = Utils.findRequiredViewAsType(source, R.id.txt_othercompany_address, "field 'txt_othercompany_address'", EditText.class);
    target.edit_othermailbox = Utils.findRequiredViewAsType(source, R.id.edit_othermailbox, "field 'edit_othermailbox'", EditText.class);
    target.edit_otherreport_tel = Utils.findRequiredViewAsType(source, R.id.edit_otherreport_tel, "field 'edit_otherreport_tel'", EditText.class);
    target.edit_othercontacts = Utils.findRequiredViewAsType(source, R.id.edit_othercontacts, "field 'edit_othercontacts'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'gudieInfo'");
    // Cast to MarqueeTextView, so the layout must declare that class for this id.
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gudieInfo();
      }
    });
    // These containers are bound as LinearLayout and get no listeners.
    target.lay_send = Utils.findRequiredViewAsType(source, R.id.lay_send, "field 'lay_send'", LinearLayout.class);
    target.lay_head_report = Utils.findRequiredViewAsType(source, R.id.lay_head_report, "field 'lay_head_report'", LinearLayout.class);
    // The exporter and payer labels each forward clicks to their own handler, checkexporter and
    // checkPay.
    view = Utils.findRequiredView(source, R.id.txt_exporter, "field 'txt_exporter' and method 'checkexporter'");
    target.txt_exporter = Utils.castView(view, R.id.txt_exporter, "field 'txt_exporter'", TextView.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkexporter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payer, "field 'txt_payer' and method 'checkPay'");
    target.txt_payer = Utils.castView(view, R.id.txt_payer, "field 'txt_payer'", TextView.class);
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPay();
      }
    });
    target.lay_payerinfo = Utils.findRequiredViewAsType(source, R.id.lay_payerinfo, "field 'lay_payerinfo'", LinearLayout.class);
    target.lay_payers = Utils.findRequiredViewAsType(source, R.id.lay_payers, "field 'lay_payers'", LinearLayout.class);
    // The invoice label forwards its clicks to havereport.
    view = Utils.findRequiredView(source, R.id.txt_invoice, "field 'txt_invoice' and method 'havereport'");
    target.txt_invoice = Utils.castView(view, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.havereport();
      }
    });
    // The next button is looked up only for its click: no activity field receives it, so unbind
    // clears nothing for it on the activity and only detaches its listener.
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
    TestingActivity target = this.target;
    // Reading and then clearing target first makes a second unbind fail with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference the constructor assigned on the activity, so the activity no
    // longer holds those views.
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

    // Listeners are removed from the stored views and then the stored references are dropped; the
    // activity fields are already null at this point, which is why separate references are kept.
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
