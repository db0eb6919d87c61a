/*
 * Connects TestingFinishActivity to its layout. The constructor finds its image, text, button and
 * container views in a root view, assigns them to the activity, and attaches debounced click
 * listeners to seven of them, each calling an activity method; txt_update runs two handlers per
 * click. unbind clears those references, detaches the listeners and may run only once.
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

public class TestingFinishActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private TestingFinishActivity target;

  private View view2131297696;

  private View view2131297416;

  private View view2131297718;

  private View view2131297595;

  private View view2131297686;

  private View view2131296373;

  private View view2131296402;

  @UiThread
  public TestingFinishActivity_ViewBinding(TestingFinishActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingFinishActivity_ViewBinding(final TestingFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The signer view is an ImageView whose clicks call save; the lookup throws if the layout
    // gives this id another class.
    view = Utils.findRequiredView(source, R.id.txt_signer, "field 'txt_signer' and method 'save'");
    target.txt_signer = Utils.castView(view, R.id.txt_signer, "field 'txt_signer'", ImageView.class);
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.stampImg, "field 'stampImg' and method 'stampImg'");
    target.stampImg = Utils.castView(view, R.id.stampImg, "field 'stampImg'", ImageView.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stampImg();
      }
    });
    // One click calls add and then addTestForm, in that order, within the same listener; if add
    // throws, addTestForm does not run.
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txt_update', method 'add', and method 'addTestForm'");
    target.txt_update = Utils.castView(view, R.id.txt_update, "field 'txt_update'", TextView.class);
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
        target.addTestForm();
      }
    });
    target.lay_otherinfo = Utils.findRequiredViewAsType(source, R.id.lay_otherinfo, "field 'lay_otherinfo'", LinearLayout.class);
    // view_line is bound as a plain View with no cast, so any view class is accepted for this id.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.txt_fileupdate, "field 'txt_fileupdate' and method 'updateFIle'");
    target.txt_fileupdate = Utils.castView(view, R.id.txt_fileupdate, "field 'txt_fileupdate'", TextView.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateFIle();
      }
    });
    target.lay_fileinfo = Utils.findRequiredViewAsType(source, R.id.lay_fileinfo, "field 'lay_fileinfo'", LinearLayout.class);
    // Here txt_revise calls saveInspectForm and is cast to MarqueeTextView.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'saveInspectForm'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInspectForm();
      }
    });
    // Unlike btn_submit, which is bound as a TextView, btn_accredit must be a Button in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_accredit, "field 'btn_accredit' and method 'baccredit'");
    target.btn_accredit = Utils.castView(view, R.id.btn_accredit, "field 'btn_accredit'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baccredit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    TestingFinishActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are cleared; the stored click views below still let
    // the listeners be removed afterwards.
    target.txt_signer = null;
    target.stampImg = null;
    target.txt_update = null;
    target.lay_otherinfo = null;
    target.view_line = null;
    target.txt_fileupdate = null;
    target.lay_fileinfo = null;
    target.txt_revise = null;
    target.btn_accredit = null;
    target.btn_submit = null;

    // Each stored view loses its listener before being dropped, so a late click can no longer
    // reach the cleared activity.
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;

    // The base binding is released last.
    super.unbind();
  }
}
