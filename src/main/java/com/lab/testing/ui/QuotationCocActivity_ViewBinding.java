/*
 * Wires the views of a quotation screen to QuotationCocActivity. The constructor looks up each id
 * under the source view, casts it, assigns it to an activity field, and attaches debounced click
 * listeners that call agreen, save, stampImg, submit, reject and date. unbind reverses this in a
 * fixed order: activity fields, then the listeners held here, then the base binding. It throws if
 * called twice.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class QuotationCocActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect an earlier call.
   */
  private QuotationCocActivity target;

  /**
   * These references survive the clearing of the activity fields, so unbind can still reach each
   * view to remove its listener. txt_mx is held nowhere else.
   */
  private View txtAmountView;
  private View txtFirstSignerView;
  private View firstStampImgView;
  private View btnConfirmView;
  private View btnRejectView;
  private View txtMxView;

  /**
   * Searches from the decor view, so header ids and content ids share one root.
   */
  @UiThread
  public QuotationCocActivity_ViewBinding(QuotationCocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first and binds the header fields. Any id below that is absent or of another type
   * makes the lookup throw.
   */
  @UiThread
  public QuotationCocActivity_ViewBinding(final QuotationCocActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_applicant = Utils.findRequiredViewAsType(source, R.id.edit_applicant, "field 'edit_applicant'", TextView.class);
    target.txt_contacts = Utils.findRequiredViewAsType(source, R.id.txt_contacts, "field 'txt_contacts'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_mailing_address = Utils.findRequiredViewAsType(source, R.id.txt_mailing_address, "field 'txt_mailing_address'", TextView.class);
    target.txt_charge = Utils.findRequiredViewAsType(source, R.id.txt_charge, "field 'txt_charge'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_linkman = Utils.findRequiredViewAsType(source, R.id.txt_linkman, "field 'txt_linkman'", TextView.class);
    target.txt_contact_number = Utils.findRequiredViewAsType(source, R.id.txt_contact_number, "field 'txt_contact_number'", TextView.class);
    // Found once as a plain View so the same object serves the cast field and the stored listener
    // reference.
    view = Utils.findRequiredView(source, R.id.txt_amount, "field 'txt_amount' and method 'agreen'");
    target.txt_amount = Utils.castView(view, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    txtAmountView = view;
    // Clicks pass through a debouncing listener, which drops repeat clicks on any debounced view
    // until the main thread has run its reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreen();
      }
    });
    target.lay_deposit = Utils.findRequiredViewAsType(source, R.id.lay_deposit, "field 'lay_deposit'", LinearLayout.class);
    target.txt_deposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txt_deposit'", TextView.class);
    target.txt_signer = Utils.findRequiredViewAsType(source, R.id.txt_signer, "field 'txt_signer'", ImageView.class);
    target.stampImg = Utils.findRequiredViewAsType(source, R.id.stampImg, "field 'stampImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_first_signer, "field 'txt_first_signer' and method 'save'");
    target.txt_first_signer = Utils.castView(view, R.id.txt_first_signer, "field 'txt_first_signer'", ImageView.class);
    txtFirstSignerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_stampImg, "field 'first_stampImg' and method 'stampImg'");
    target.first_stampImg = Utils.castView(view, R.id.first_stampImg, "field 'first_stampImg'", ImageView.class);
    firstStampImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stampImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'submit'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'reject'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // txt_mx has no activity field, so the view lives only in txtMxView.
    view = Utils.findRequiredView(source, R.id.txt_mx, "method 'date'");
    txtMxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
  }

  @Override
  public void unbind() {
    QuotationCocActivity target = this.target;
    // Only the first call proceeds. Later calls throw instead of touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_applicant = null;
    target.txt_contacts = null;
    target.txt_phone = null;
    target.txt_mailing_address = null;
    target.txt_charge = null;
    target.txt_address = null;
    target.txt_linkman = null;
    target.txt_contact_number = null;
    target.txt_amount = null;
    target.lay_deposit = null;
    target.txt_deposit = null;
    target.txt_signer = null;
    target.stampImg = null;
    target.txt_first_signer = null;
    target.first_stampImg = null;
    target.btn_confirm = null;
    target.btn_reject = null;

    // Removing the listeners releases the captured target held by each anonymous class.
    txtAmountView.setOnClickListener(null);
    txtAmountView = null;
    txtFirstSignerView.setOnClickListener(null);
    txtFirstSignerView = null;
    firstStampImgView.setOnClickListener(null);
    firstStampImgView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    txtMxView.setOnClickListener(null);
    txtMxView = null;

    // The base bindings are cleared after this class's own, the reverse of construction.
    super.unbind();
  }
}
