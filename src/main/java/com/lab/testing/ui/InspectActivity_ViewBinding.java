/*
 * Binds InspectActivity's form views and click handlers to the views in its window, using
 * ButterKnife's generated-binding pattern on top of the shared header binding. The constructor
 * looks up each required view by id, stores it in the activity's field and attaches debounced
 * listeners that call activity methods. The clickable views are also kept in private fields.
 * unbind must run at most once after construction: it nulls the activity fields, detaches those
 * listeners and then delegates to the base binding.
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
import com.lab.testing.view.ClearEditText;
import com.lab.testing.view.MarqueeTextView;

public class InspectActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses it both as the activity whose
   * fields it clears and as the flag that rejects a second call.
   */
  private InspectActivity target;

  /**
   * Each of these keeps a clicked view so unbind can remove its listener after the matching
   * activity field has already been set to null.
   */
  private View editDateView;
  private View txtReviseView;
  private View txtInvoiceView;
  private View txtExporterView;
  private View txtImpoeterView;
  private View txtPayerView;
  private View btnNextView;

  @UiThread
  public InspectActivity_ViewBinding(InspectActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectActivity_ViewBinding(final InspectActivity target, View source) {
    // The base header binding runs first, so the header views are bound before this activity's own
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is missing from the layout or the view is not of the given class. A layout change
    // therefore fails here at bind time rather than later at first use.
    target.edit_companyname = Utils.findRequiredViewAsType(source, R.id.edit_companyname, "field 'edit_companyname'", EditText.class);
    target.txt_companyadress = Utils.findRequiredViewAsType(source, R.id.txt_companyadress, "field 'txt_companyadress'", EditText.class);
    target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
    target.edit_mail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'edit_mail'", EditText.class);
    target.edit_business = Utils.findRequiredViewAsType(source, R.id.edit_business, "field 'edit_business'", EditText.class);
    // This field is typed as the custom ClearEditText, so the layout must use that class for this
    // id or the cast check fails.
    target.edit_impcompanyname = Utils.findRequiredViewAsType(source, R.id.edit_impcompanyname, "field 'edit_impcompanyname'", ClearEditText.class);
    target.txt_impcompanyadress = Utils.findRequiredViewAsType(source, R.id.txt_impcompanyadress, "field 'txt_impcompanyadress'", EditText.class);
    target.edit_impcontacts = Utils.findRequiredViewAsType(source, R.id.edit_impcontacts, "field 'edit_impcontacts'", EditText.class);
    target.edit_imptel = Utils.findRequiredViewAsType(source, R.id.edit_imptel, "field 'edit_imptel'", EditText.class);
    target.edit_impmail = Utils.findRequiredViewAsType(source, R.id.edit_impmail, "field 'edit_impmail'", EditText.class);
    target.edit_impbusiness = Utils.findRequiredViewAsType(source, R.id.edit_impbusiness, "field 'edit_impbusiness'", EditText.class);
    target.edit_pay_companyname = Utils.findRequiredViewAsType(source, R.id.edit_pay_companyname, "field 'edit_pay_companyname'", EditText.class);
    target.txt_payitin = Utils.findRequiredViewAsType(source, R.id.txt_payitin, "field 'txt_payitin'", EditText.class);
    target.edit_pay_Companyadress = Utils.findRequiredViewAsType(source, R.id.edit_pay_Companyadress, "field 'edit_pay_Companyadress'", EditText.class);
    target.edit_paytel = Utils.findRequiredViewAsType(source, R.id.edit_paytel, "field 'edit_paytel'", EditText.class);
    target.edit_open_bank = Utils.findRequiredViewAsType(source, R.id.edit_open_bank, "field 'edit_open_bank'", EditText.class);
    target.edit_account_number = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'edit_account_number'", EditText.class);
    target.edit_invoice_address = Utils.findRequiredViewAsType(source, R.id.edit_invoice_address, "field 'edit_invoice_address'", EditText.class);
    // Views that carry both a field and a click handler are looked up once with findRequiredView,
    // cast into the field with castView, then kept in a private field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.edit_date, "field 'edit_date' and method 'selectorDate'");
    target.edit_date = Utils.castView(view, R.id.edit_date, "field 'edit_date'", TextView.class);
    editDateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
    // anonymous listener captures the final target, so it keeps reaching the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'gudieInfo'");
    // Cast to the custom MarqueeTextView; a plain TextView in the layout under this id would fail
    // the cast check.
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gudieInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_invoice, "field 'txt_invoice' and method 'havereport'");
    target.txt_invoice = Utils.castView(view, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    txtInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.havereport();
      }
    });
    // These two layouts are bound as fields only; no handler is attached to them.
    target.lay_payerinfo = Utils.findRequiredViewAsType(source, R.id.lay_payerinfo, "field 'lay_payerinfo'", LinearLayout.class);
    target.lay_payers = Utils.findRequiredViewAsType(source, R.id.lay_payers, "field 'lay_payers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_exporter, "field 'txt_exporter' and method 'checkexporter'");
    target.txt_exporter = Utils.castView(view, R.id.txt_exporter, "field 'txt_exporter'", TextView.class);
    txtExporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkexporter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_impoeter, "field 'txt_impoeter' and method 'checkimporter'");
    target.txt_impoeter = Utils.castView(view, R.id.txt_impoeter, "field 'txt_impoeter'", TextView.class);
    txtImpoeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkimporter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_payer, "field 'txt_payer' and method 'checkPayer'");
    target.txt_payer = Utils.castView(view, R.id.txt_payer, "field 'txt_payer'", TextView.class);
    txtPayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayer();
      }
    });
    // btn_next has a handler but no activity field, so only the listener and the private view
    // reference are set.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'setup'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setup();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears it before anything else, so a repeated call throws
    // instead of clearing twice.
    InspectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbind.
    target.edit_companyname = null;
    target.txt_companyadress = null;
    target.edit_contacts = null;
    target.edit_tel = null;
    target.edit_mail = null;
    target.edit_business = null;
    target.edit_impcompanyname = null;
    target.txt_impcompanyadress = null;
    target.edit_impcontacts = null;
    target.edit_imptel = null;
    target.edit_impmail = null;
    target.edit_impbusiness = null;
    target.edit_pay_companyname = null;
    target.txt_payitin = null;
    target.edit_pay_Companyadress = null;
    target.edit_paytel = null;
    target.edit_open_bank = null;
    target.edit_account_number = null;
    target.edit_invoice_address = null;
    target.edit_date = null;
    target.txt_revise = null;
    target.txt_invoice = null;
    target.lay_payerinfo = null;
    target.lay_payers = null;
    target.txt_exporter = null;
    target.txt_impoeter = null;
    target.txt_payer = null;

    // Removing each listener drops the anonymous class's reference to the activity held through
    // the view.
    editDateView.setOnClickListener(null);
    editDateView = null;
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;
    txtInvoiceView.setOnClickListener(null);
    txtInvoiceView = null;
    txtExporterView.setOnClickListener(null);
    txtExporterView = null;
    txtImpoeterView.setOnClickListener(null);
    txtImpoeterView = null;
    txtPayerView.setOnClickListener(null);
    txtPayerView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base binding is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
