/*
 * Binds FcmsFinishActivity's views from a root view into the activity's fields and sends clicks on
 * seven of them to activity methods. The constructor looks up each required id, casts it to the
 * declared widget type, stores it on the activity, keeps a second reference here for each
 * clickable view and attaches a debouncing listener. unbind must run once, after the constructor:
 * it nulls the activity fields, detaches the listeners and then releases the base class's header
 * bindings.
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

public class FcmsFinishActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Cleared in unbind, so a null value marks that unbind has already run.
   */
  private FcmsFinishActivity target;

  /**
   * References to the seven clickable views, kept so unbind can remove their listeners separately
   * from the activity's own fields.
   */
  private View txtSignerView;
  private View stampImgView;
  private View txtUpdateView;
  private View txtReviseView;
  private View btnSubmitView;
  private View btnAccreditView;
  private View txtFileupdateView;

  @UiThread
  public FcmsFinishActivity_ViewBinding(FcmsFinishActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FcmsFinishActivity_ViewBinding(final FcmsFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the IllegalStateException raised when the id is
    // missing or, in castView, when the view is not the requested type.
    view = Utils.findRequiredView(source, R.id.txt_signer, "field 'txt_signer' and method 'save'");
    target.txt_signer = Utils.castView(view, R.id.txt_signer, "field 'txt_signer'", ImageView.class);
    txtSignerView = view;
    // The listener ignores a click that arrives before the main thread runs the re-enable step
    // posted by the previous accepted click. That gate is shared by all such listeners, so a
    // double tap calls save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.stampImg, "field 'stampImg' and method 'stampImg'");
    target.stampImg = Utils.castView(view, R.id.stampImg, "field 'stampImg'", ImageView.class);
    stampImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stampImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txt_update' and method 'add'");
    target.txt_update = Utils.castView(view, R.id.txt_update, "field 'txt_update'", TextView.class);
    txtUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.lay_otherinfo = Utils.findRequiredViewAsType(source, R.id.lay_otherinfo, "field 'lay_otherinfo'", LinearLayout.class);
    // Kept as a plain View with no cast, so any widget type under this id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'saveInspectForm'");
    // The layout must declare this id as MarqueeTextView or a subclass; a plain TextView fails the
    // cast.
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInspectForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accredit, "field 'btn_accredit' and method 'baccredit'");
    target.btn_accredit = Utils.castView(view, R.id.btn_accredit, "field 'btn_accredit'", Button.class);
    btnAccreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baccredit();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fileupdate, "field 'txt_fileupdate' and method 'updateFIle'");
    target.txt_fileupdate = Utils.castView(view, R.id.txt_fileupdate, "field 'txt_fileupdate'", TextView.class);
    txtFileupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFIle();
      }
    });
    target.lay_fileinfo = Utils.findRequiredViewAsType(source, R.id.lay_fileinfo, "field 'lay_fileinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FcmsFinishActivity target = this.target;
    // A second unbind call fails fast here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_signer = null;
    target.stampImg = null;
    target.txt_update = null;
    target.lay_otherinfo = null;
    target.view_line = null;
    target.txt_revise = null;
    target.btn_submit = null;
    target.btn_accredit = null;
    target.txt_fileupdate = null;
    target.lay_fileinfo = null;

    // Each anonymous listener holds the activity through the captured target, so removing it lets
    // the activity be collected even if the views outlive it.
    txtSignerView.setOnClickListener(null);
    txtSignerView = null;
    stampImgView.setOnClickListener(null);
    stampImgView = null;
    txtUpdateView.setOnClickListener(null);
    txtUpdateView = null;
    txtReviseView.setOnClickListener(null);
    txtReviseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnAccreditView.setOnClickListener(null);
    btnAccreditView = null;
    txtFileupdateView.setOnClickListener(null);
    txtFileupdateView = null;

    // The base class is released last, in reverse order of the constructor.
    super.unbind();
  }
}
