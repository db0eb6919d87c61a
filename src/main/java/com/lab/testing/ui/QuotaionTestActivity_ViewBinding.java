/*
 * Binds the views of a quotation screen into fields of QuotaionTestActivity and sends clicks on
 * six of them to the activity's handler methods. The constructor lets the base header binding run
 * first, then finds each id under the source view, casts it and stores it on the activity.
 * Clickable views are also kept in this binding's own fields, so unbind can detach their listeners
 * after the activity fields are cleared. unbind may run once per binding.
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

public class QuotaionTestActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set during construction and nulled in unbind; a null here is how a repeated unbind is caught.
   */
  private QuotaionTestActivity target;

  /**
   * Kept only so unbind can remove listeners. txtMxView is the sole reference to the txt_mx view,
   * which has no activity field.
   */
  private View txtAmountView;
  private View txtFirstSignerView;
  private View firstStampImgView;
  private View btnConfirmView;
  private View btnRejectView;
  private View txtMxView;

  /**
   * Uses the window's decor view as the search root, so ids from both the header and the content
   * layout are found.
   */
  @UiThread
  public QuotaionTestActivity_ViewBinding(QuotaionTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type makes the Butter Knife lookup throw, with the quoted
   * text in the message. The layout and these ids must stay in step.
   */
  @UiThread
  public QuotaionTestActivity_ViewBinding(final QuotaionTestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txt_companyname = Utils.findRequiredViewAsType(source, R.id.txt_companyname, "field 'txt_companyname'", TextView.class);
    target.txt_contacts = Utils.findRequiredViewAsType(source, R.id.txt_contacts, "field 'txt_contacts'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_mailing_address = Utils.findRequiredViewAsType(source, R.id.txt_mailing_address, "field 'txt_mailing_address'", TextView.class);
    target.txt_offer_number = Utils.findRequiredViewAsType(source, R.id.txt_offer_number, "field 'txt_offer_number'", TextView.class);
    target.txt_telephone = Utils.findRequiredViewAsType(source, R.id.txt_telephone, "field 'txt_telephone'", TextView.class);
    target.txt_period = Utils.findRequiredViewAsType(source, R.id.txt_period, "field 'txt_period'", TextView.class);
    target.txt_report_type = Utils.findRequiredViewAsType(source, R.id.txt_report_type, "field 'txt_report_type'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, and the uncast reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.txt_amount, "field 'txt_amount' and method 'agreen'");
    target.txt_amount = Utils.castView(view, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    txtAmountView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its posted reset, so a fast double tap calls agreen only once.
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
    // txt_mx is bound only as a click target, so only 'method' appears in the description.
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
    QuotaionTestActivity target = this.target;
    // A second call fails here rather than writing into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_companyname = null;
    target.txt_contacts = null;
    target.txt_phone = null;
    target.txt_mailing_address = null;
    target.txt_offer_number = null;
    target.txt_telephone = null;
    target.txt_period = null;
    target.txt_report_type = null;
    target.txt_amount = null;
    target.lay_deposit = null;
    target.txt_deposit = null;
    target.txt_signer = null;
    target.stampImg = null;
    target.txt_first_signer = null;
    target.first_stampImg = null;
    target.btn_confirm = null;
    target.btn_reject = null;

    // Each anonymous listener captures target, so clearing them stops the views from keeping the
    // activity reachable.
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

    // The base class's views are released last, the reverse of the constructor, where they were
    // bound first.
    super.unbind();
  }
}
