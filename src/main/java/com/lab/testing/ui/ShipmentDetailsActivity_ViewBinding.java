/*
 * Connects ShipmentDetailsActivity's form fields to views under a root view and sends clicks on
 * six text views and the bt_up button to the activity's handlers. The constructor binds in a fixed
 * order and keeps every clickable view in a private field. It stops with an exception at the first
 * missing or mistyped view, so the fields after that view stay null. unbind() nulls the activity's
 * fields, detaches the seven listeners and then lets the parent binding clear the header fields; a
 * second call throws.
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

/**
 * Binds the shipment form views of ShipmentDetailsActivity (the field edit_address_detail lives
 * under R.id.edit_adress_detail) and its click handlers, bt_up included. Each lookup throws if
 * the view is missing or has the wrong type.
 */
public class ShipmentDetailsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind(); its null state marks the binding as released.
   */
  private ShipmentDetailsActivity target;

  /**
   * One field per clickable view: unbind() needs the view itself to remove the listener, and bt_up
   * has no activity field to reach it through.
   */
  private View view_txt_add;

  private View view_bt_up;

  private View view_txt_transportation;

  private View view_txt_survey_date;

  private View view_txt_sail;

  private View view_txt_invoice_date;

  private View view_txt_inspection_address;

  @UiThread
  public ShipmentDetailsActivity_ViewBinding(ShipmentDetailsActivity target) {
    // Binds against the window's decor view, so lookups cover the header and the inflated content
    // alike.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipmentDetailsActivity_ViewBinding(final ShipmentDetailsActivity target, View source) {
    // The parent binding is built first and covers the header fields declared in
    // JBaseHeaderActivity; everything below is specific to this activity.
    super(target, source);

    this.target = target;

    View view;
    // Each clickable view is found untyped once, cast for the activity field, then kept for the
    // listener; the description text is what the error reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.txt_survey_date, "field 'txt_survey_date' and method 'date'");
    target.txt_survey_date = Utils.castView(view, R.id.txt_survey_date, "field 'txt_survey_date'", TextView.class);
    view_txt_survey_date = view;
    // Debounced listeners ignore a click on any such view until the main thread has moved past the
    // current one, so a double tap on the survey date calls date() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    // selectorimpAddress() is reached only through this listener; the EditText bound next takes
    // the typed address detail.
    view = Utils.findRequiredView(source, R.id.txt_inspection_address, "field 'txt_inspection_address' and method 'selectorimpAddress'");
    target.txt_inspection_address = Utils.castView(view, R.id.txt_inspection_address, "field 'txt_inspection_address'", TextView.class);
    view_txt_inspection_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorimpAddress();
      }
    });
    // Plain fields use the typed lookup, which finds and casts in one step and throws if the view
    // has another type.
    target.edit_address_detail = Utils.findRequiredViewAsType(source, R.id.edit_adress_detail, "field 'edit_address_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_sail, "field 'txt_sail' and method 'sail'");
    target.txt_sail = Utils.castView(view, R.id.txt_sail, "field 'txt_sail'", TextView.class);
    view_txt_sail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sail();
      }
    });
    // These edit texts have no click handler and need no private view field; unbind() only nulls
    // them.
    target.edit_pol = Utils.findRequiredViewAsType(source, R.id.edit_pol, "field 'edit_pol'", EditText.class);
    target.edit_destination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'edit_destination'", EditText.class);
    target.edit_linkman = Utils.findRequiredViewAsType(source, R.id.edit_linkman, "field 'edit_linkman'", EditText.class);
    target.edit_contacts = Utils.findRequiredViewAsType(source, R.id.edit_contacts, "field 'edit_contacts'", EditText.class);
    target.edit_invoice_number = Utils.findRequiredViewAsType(source, R.id.edit_invoice_number, "field 'edit_invoice_number'", EditText.class);
    // The invoice date has its own handler, invoicedate(), separate from date(), which serves
    // txt_survey_date.
    view = Utils.findRequiredView(source, R.id.txt_invoice_date, "field 'txt_invoice_date' and method 'invoicedate'");
    target.txt_invoice_date = Utils.castView(view, R.id.txt_invoice_date, "field 'txt_invoice_date'", TextView.class);
    view_txt_invoice_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoicedate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_transportation, "field 'txt_transportation' and method 'transport'");
    target.txt_transportation = Utils.castView(view, R.id.txt_transportation, "field 'txt_transportation'", TextView.class);
    view_txt_transportation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transport();
      }
    });
    target.edit_goods = Utils.findRequiredViewAsType(source, R.id.edit_goods, "field 'edit_goods'", EditText.class);
    target.edit_country = Utils.findRequiredViewAsType(source, R.id.edit_country, "field 'edit_country'", EditText.class);
    target.edit_bl = Utils.findRequiredViewAsType(source, R.id.edit_bl, "field 'edit_bl'", EditText.class);
    target.edit_lc = Utils.findRequiredViewAsType(source, R.id.edit_lc, "field 'edit_lc'", EditText.class);
    target.edit_cono = Utils.findRequiredViewAsType(source, R.id.edit_cono, "field 'edit_cono'", EditText.class);
    // lay_product is bound as a LinearLayout, the type of the activity field; another view class
    // under that id throws here.
    target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
    // From edit_idf to edit_fdi, each of the eleven suffixes recurs below in a lay_ LinearLayout
    // and a line_ plain View.
    target.edit_idf = Utils.findRequiredViewAsType(source, R.id.edit_idf, "field 'edit_idf'", EditText.class);
    target.edit_ucr = Utils.findRequiredViewAsType(source, R.id.edit_ucr, "field 'edit_ucr'", EditText.class);
    target.edit_wl = Utils.findRequiredViewAsType(source, R.id.edit_wl, "field 'edit_wl'", EditText.class);
    target.edit_cd = Utils.findRequiredViewAsType(source, R.id.edit_cd, "field 'edit_cd'", EditText.class);
    target.edit_ic = Utils.findRequiredViewAsType(source, R.id.edit_ic, "field 'edit_ic'", EditText.class);
    target.edit_pc = Utils.findRequiredViewAsType(source, R.id.edit_pc, "field 'edit_pc'", EditText.class);
    target.edit_form = Utils.findRequiredViewAsType(source, R.id.edit_form, "field 'edit_form'", EditText.class);
    target.edit_ba = Utils.findRequiredViewAsType(source, R.id.edit_ba, "field 'edit_ba'", EditText.class);
    target.edit_tin = Utils.findRequiredViewAsType(source, R.id.edit_tin, "field 'edit_tin'", EditText.class);
    target.edit_rc = Utils.findRequiredViewAsType(source, R.id.edit_rc, "field 'edit_rc'", EditText.class);
    target.edit_fdi = Utils.findRequiredViewAsType(source, R.id.edit_fdi, "field 'edit_fdi'", EditText.class);
    target.lay_idf = Utils.findRequiredViewAsType(source, R.id.lay_idf, "field 'lay_idf'", LinearLayout.class);
    target.lay_ucr = Utils.findRequiredViewAsType(source, R.id.lay_ucr, "field 'lay_ucr'", LinearLayout.class);
    target.lay_wl = Utils.findRequiredViewAsType(source, R.id.lay_wl, "field 'lay_wl'", LinearLayout.class);
    target.lay_cd = Utils.findRequiredViewAsType(source, R.id.lay_cd, "field 'lay_cd'", LinearLayout.class);
    target.lay_ic = Utils.findRequiredViewAsType(source, R.id.lay_ic, "field 'lay_ic'", LinearLayout.class);
    target.lay_pc = Utils.findRequiredViewAsType(source, R.id.lay_pc, "field 'lay_pc'", LinearLayout.class);
    target.lay_form = Utils.findRequiredViewAsType(source, R.id.lay_form, "field 'lay_form'", LinearLayout.class);
    target.lay_ba = Utils.findRequiredViewAsType(source, R.id.lay_ba, "field 'lay_ba'", LinearLayout.class);
    target.lay_tin = Utils.findRequiredViewAsType(source, R.id.lay_tin, "field 'lay_tin'", LinearLayout.class);
    target.lay_rc = Utils.findRequiredViewAsType(source, R.id.lay_rc, "field 'lay_rc'", LinearLayout.class);
    target.lay_fdi = Utils.findRequiredViewAsType(source, R.id.lay_fdi, "field 'lay_fdi'", LinearLayout.class);
    // The line_ views are bound as plain View, so any view class in the layout is accepted under
    // these ids.
    target.line_idf = Utils.findRequiredViewAsType(source, R.id.line_idf, "field 'line_idf'", View.class);
    target.line_ucr = Utils.findRequiredViewAsType(source, R.id.line_ucr, "field 'line_ucr'", View.class);
    target.line_wl = Utils.findRequiredViewAsType(source, R.id.line_wl, "field 'line_wl'", View.class);
    target.line_cd = Utils.findRequiredViewAsType(source, R.id.line_cd, "field 'line_cd'", View.class);
    target.line_ic = Utils.findRequiredViewAsType(source, R.id.line_ic, "field 'line_ic'", View.class);
    target.line_pc = Utils.findRequiredViewAsType(source, R.id.line_pc, "field 'line_pc'", View.class);
    target.line_form = Utils.findRequiredViewAsType(source, R.id.line_form, "field 'line_form'", View.class);
    target.line_ba = Utils.findRequiredViewAsType(source, R.id.line_ba, "field 'line_ba'", View.class);
    target.line_tin = Utils.findRequiredViewAsType(source, R.id.line_tin, "field 'line_tin'", View.class);
    target.line_rc = Utils.findRequiredViewAsType(source, R.id.line_rc, "field 'line_rc'", View.class);
    target.line_fdi = Utils.findRequiredViewAsType(source, R.id.line_fdi, "field 'line_fdi'", View.class);
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txt_add' and method 'add'");
    target.txt_add = Utils.castView(view, R.id.txt_add, "field 'txt_add'", TextView.class);
    view_txt_add = view;
    // add() is debounced like the other handlers, so two quick taps on txt_add call it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // bt_up has only a handler, next(), and no activity field, so view_bt_up is the only reference
    // unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.bt_up, "method 'next'");
    view_bt_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ShipmentDetailsActivity target = this.target;
    // Clearing the reference first makes a repeated unbind() throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in binding order, so the activity no longer holds its views; reading any
    // of them after unbind() gives null.
    target.txt_survey_date = null;
    target.txt_inspection_address = null;
    // edit_address_detail is nulled like the others even though its id is spelled differently;
    // unbind() works on fields, not ids.
    target.edit_address_detail = null;
    target.txt_sail = null;
    target.edit_pol = null;
    target.edit_destination = null;
    target.edit_linkman = null;
    target.edit_contacts = null;
    target.edit_invoice_number = null;
    target.txt_invoice_date = null;
    target.txt_transportation = null;
    target.edit_goods = null;
    target.edit_country = null;
    target.edit_bl = null;
    target.edit_lc = null;
    target.edit_cono = null;
    target.lay_product = null;
    target.edit_idf = null;
    target.edit_ucr = null;
    target.edit_wl = null;
    target.edit_cd = null;
    target.edit_ic = null;
    target.edit_pc = null;
    target.edit_form = null;
    target.edit_ba = null;
    target.edit_tin = null;
    target.edit_rc = null;
    target.edit_fdi = null;
    target.lay_idf = null;
    target.lay_ucr = null;
    target.lay_wl = null;
    target.lay_cd = null;
    target.lay_ic = null;
    target.lay_pc = null;
    target.lay_form = null;
    target.lay_ba = null;
    target.lay_tin = null;
    target.lay_rc = null;
    target.lay_fdi = null;
    target.line_idf = null;
    target.line_ucr = null;
    target.line_wl = null;
    target.line_cd = null;
    target.line_ic = null;
    target.line_pc = null;
    target.line_form = null;
    target.line_ba = null;
    target.line_tin = null;
    target.line_rc = null;
    target.line_fdi = null;
    target.txt_add = null;

    // Listener removal follows a different order from binding, which has no effect; what counts is
    // that all seven are detached, since each anonymous listener holds the activity.
    view_txt_add.setOnClickListener(null);
    view_txt_add = null;
    view_bt_up.setOnClickListener(null);
    view_bt_up = null;
    view_txt_transportation.setOnClickListener(null);
    view_txt_transportation = null;
    view_txt_survey_date.setOnClickListener(null);
    view_txt_survey_date = null;
    view_txt_sail.setOnClickListener(null);
    view_txt_sail = null;
    view_txt_invoice_date.setOnClickListener(null);
    view_txt_invoice_date = null;
    view_txt_inspection_address.setOnClickListener(null);
    view_txt_inspection_address = null;

    // The parent's unbind runs last and clears the header fields.
    super.unbind();
  }
}
