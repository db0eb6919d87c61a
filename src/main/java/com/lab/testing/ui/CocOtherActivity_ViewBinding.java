/*
 * Connects the views of CocOtherActivity's layout to its fields and sends their clicks to its
 * methods. The constructor first runs the base header binding. It then looks up five clickable
 * views, casts each one to its widget type, stores it on the target and attaches a debouncing
 * listener. Two more views are bound without handlers. unbind may run once: it clears the fields,
 * detaches the listeners and then calls the base unbind.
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
import com.lab.testing.view.MarqueeTextView;

@SuppressWarnings("unchecked")
public class CocOtherActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Null after unbind; the unbind check reads it to refuse a second release.
   */
  private CocOtherActivity target;

  /**
   * These hold the clickable views only so unbind can detach their listeners.
   */
  private View txtSignerClickView;
  private View stampImgClickView;
  private View txtUpdateClickView;
  private View btnSubmitClickView;
  private View txtReviseClickView;

  @UiThread
  public CocOtherActivity_ViewBinding(CocOtherActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CocOtherActivity_ViewBinding(final CocOtherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // txt_signer is cast to ImageView, and a click on it calls save on the target; a missing id or
    // a wrong type throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.txt_signer, "field 'txt_signer' and method 'save'");
    target.txt_signer = Utils.castView(view, R.id.txt_signer, "field 'txt_signer'", ImageView.class);
    txtSignerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The field and the click method share the name stampImg; the listener calls the target's
    // method, not the field.
    view = Utils.findRequiredView(source, R.id.stampImg, "field 'stampImg' and method 'stampImg'");
    target.stampImg = Utils.castView(view, R.id.stampImg, "field 'stampImg'", ImageView.class);
    stampImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stampImg();
      }
    });
    // Clicks on txt_update call updateFIle on the target.
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txt_update' and method 'updateFIle'");
    target.txt_update = Utils.castView(view, R.id.txt_update, "field 'txt_update'", TextView.class);
    txtUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFIle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // txt_revise must be the project's MarqueeTextView, or castView throws at bind time.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'saveInspectForm'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInspectForm();
      }
    });
    // btn_accredit and lay_otherinfo are only looked up and type-checked; no listener is set, so
    // they need no saved click view.
    target.btn_accredit = Utils.findRequiredViewAsType(source, R.id.btn_accredit, "field 'btn_accredit'", Button.class);
    target.lay_otherinfo = Utils.findRequiredViewAsType(source, R.id.lay_otherinfo, "field 'lay_otherinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CocOtherActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_signer = null;
    target.stampImg = null;
    target.txt_update = null;
    target.btn_submit = null;
    target.txt_revise = null;
    target.btn_accredit = null;
    target.lay_otherinfo = null;

    // Removing the listeners drops their reference to the activity before the saved views are
    // released.
    txtSignerClickView.setOnClickListener(null);
    txtSignerClickView = null;
    stampImgClickView.setOnClickListener(null);
    stampImgClickView = null;
    txtUpdateClickView.setOnClickListener(null);
    txtUpdateClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    txtReviseClickView.setOnClickListener(null);
    txtReviseClickView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
