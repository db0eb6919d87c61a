/*
 * Connects RequestCertificationActivity to its form layout. The constructor fills 28 activity
 * fields: text inputs grouped by prefix (plain, imp, pay), edit_date, two LinearLayout sections,
 * and several TextViews that also take taps. Seven views get DebouncingOnClickListener instances
 * that forward to country(), gudieInfo(), havereport(), checkexporter(), checkimporter(),
 * checkPayer() and next(). Each of those seven is kept in its own field so unbind can detach it.
 * unbind nulls every bound field and listener and throws if called a second time.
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

public class RequestCertificationActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private RequestCertificationActivity target;

    private View view2131297576;
    private View view2131297686;
    private View view2131297629;
    private View view2131297593;
    private View view2131297614;
    private View view2131297663;
    private View view2131296394;

    @UiThread
    public RequestCertificationActivity_ViewBinding(RequestCertificationActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequestCertificationActivity_ViewBinding(final RequestCertificationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // txt_country is fetched once, cast to TextView for the field, and reused as the click
        // target for country(); the description text appears in the exception if the id is missing
        // or the cast fails.
        view = Utils.findRequiredView(source, R.id.txt_country, "field 'txt_country' and method 'country'");
        target.txt_country = Utils.castView(view, R.id.txt_country, "field 'txt_country'", TextView.class);
        // The view is stored before the local is reassigned, so unbind can still reach this
        // listener later.
        view2131297576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.country();
            }
        });
        // Each findRequiredViewAsType call finds and casts in one step; a missing id or a widget
        // of another type stops binding with an exception naming the field.
        target.edit_companyname = Utils.findRequiredViewAsType(source, R.id.edit_companyname, "field 'edit_companyname'", EditText.class);
        // txt_companyadress is bound as an EditText despite its prefix, so the layout must hold an
        // EditText under that id.
        target.txt_companyadress = Utils.findRequiredViewAsType(source, R.id.txt_companyadress, "field 'txt_companyadress'", EditText.class);
        target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
        target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
        target.edit_mail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'edit_mail'", EditText.class);
        target.edit_business = Utils.findRequiredViewAsType(source, R.id.edit_business, "field 'edit_business'", EditText.class);
        // edit_impcompanyname is the only field here that must be a ClearEditText; a plain
        // EditText at that id fails the cast.
        target.edit_impcompanyname = Utils.findRequiredViewAsType(source, R.id.edit_impcompanyname, "field 'edit_impcompanyname'", ClearEditText.class);
        target.txt_impcompanyadress = Utils.findRequiredViewAsType(source, R.id.txt_impcompanyadress, "field 'txt_impcompanyadress'", EditText.class);
        target.edit_impcontacts = Utils.findRequiredViewAsType(source, R.id.edit_impcontacts, "field 'edit_impcontacts'", EditText.class);
        target.edit_imptel = Utils.findRequiredViewAsType(source, R.id.edit_imptel, "field 'edit_imptel'", EditText.class);
        target.edit_impmail = Utils.findRequiredViewAsType(source, R.id.edit_impmail, "field 'edit_impmail'", EditText.class);
        target.edit_impbusiness = Utils.findRequiredViewAsType(source, R.id.edit_impbusiness, "field 'edit_impbusiness'", EditText.class);
        // The pay fields through edit_invoice_address are all plain EditText lookups with no
        // listener.
        target.edit_pay_companyname = Utils.findRequiredViewAsType(source, R.id.edit_pay_companyname, "field 'edit_pay_companyname'", EditText.class);
        target.txt_payitin = Utils.findRequiredViewAsType(source, R.id.txt_payitin, "field 'txt_payitin'", EditText.class);
        target.edit_pay_Companyadress = Utils.findRequiredViewAsType(source, R.id.edit_pay_Companyadress, "field 'edit_pay_Companyadress'", EditText.class);
        target.edit_paytel = Utils.findRequiredViewAsType(source, R.id.edit_paytel, "field 'edit_paytel'", EditText.class);
        target.edit_open_bank = Utils.findRequiredViewAsType(source, R.id.edit_open_bank, "field 'edit_open_bank'", EditText.class);
        target.edit_account_number = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'edit_account_number'", EditText.class);
        target.edit_invoice_address = Utils.findRequiredViewAsType(source, R.id.edit_invoice_address, "field 'edit_invoice_address'", EditText.class);
        // edit_date is bound as a TextView, unlike the other edit_ fields, which are EditText.
        target.edit_date = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'edit_date'", TextView.class);
        // txt_revise must be a MarqueeTextView; taps on it call gudieInfo().
        view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'gudieInfo'");
        target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
        view2131297686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gudieInfo();
            }
        });
        // Taps on txt_invoice call havereport().
        view = Utils.findRequiredView(source, R.id.txt_invoice, "field 'txt_invoice' and method 'havereport'");
        target.txt_invoice = Utils.castView(view, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
        view2131297629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.havereport();
            }
        });
        // The two LinearLayout fields get no listener and are only held for the activity's own
        // use.
        target.lay_payerinfo = Utils.findRequiredViewAsType(source, R.id.lay_payerinfo, "field 'lay_payerinfo'", LinearLayout.class);
        target.lay_payers = Utils.findRequiredViewAsType(source, R.id.lay_payers, "field 'lay_payers'", LinearLayout.class);
        // txt_exporter, txt_impoeter and txt_payer each hold a field and forward taps to
        // checkexporter(), checkimporter() and checkPayer().
        view = Utils.findRequiredView(source, R.id.txt_exporter, "field 'txt_exporter' and method 'checkexporter'");
        target.txt_exporter = Utils.castView(view, R.id.txt_exporter, "field 'txt_exporter'", TextView.class);
        view2131297593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkexporter();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_impoeter, "field 'txt_impoeter' and method 'checkimporter'");
        target.txt_impoeter = Utils.castView(view, R.id.txt_impoeter, "field 'txt_impoeter'", TextView.class);
        view2131297614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkimporter();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_payer, "field 'txt_payer' and method 'checkPayer'");
        target.txt_payer = Utils.castView(view, R.id.txt_payer, "field 'txt_payer'", TextView.class);
        view2131297663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPayer();
            }
        });
        // btn_next is looked up only for its click, so no activity field is set; taps call next().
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
        // target is copied to a local and then nulled, so a second unbind reaches the throw.
        RequestCertificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 28 fields set in the constructor are nulled, so the activity no longer holds these
        // views after unbind.
        target.txt_country = null;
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

        // Listeners are cleared and references dropped in the same order the views were bound.
        view2131297576.setOnClickListener(null);
        view2131297576 = null;
        view2131297686.setOnClickListener(null);
        view2131297686 = null;
        view2131297629.setOnClickListener(null);
        view2131297629 = null;
        view2131297593.setOnClickListener(null);
        view2131297593 = null;
        view2131297614.setOnClickListener(null);
        view2131297614 = null;
        view2131297663.setOnClickListener(null);
        view2131297663 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
