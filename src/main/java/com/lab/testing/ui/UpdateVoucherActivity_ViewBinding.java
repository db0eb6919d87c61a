/*
 * Binds UpdateVoucherActivity's upload area, voucher image, remove icon, title and description
 * texts, and finish button, after the header base binding. Four tap targets are routed to
 * updateImage, cancleImage, finishSave and updatePayImage. Each clickable view is kept so that
 * unbind can clear its listener. unbind then nulls the activity fields and calls the base unbind
 * last.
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

public class UpdateVoucherActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * The bound activity. Nulling it in unbind makes a second unbind throw.
   */
  private UpdateVoucherActivity target;

  private View layUpdateView;
  private View imgCancleView;
  private View btnFinishView;
  private View relUpdateView;

  @UiThread
  public UpdateVoucherActivity_ViewBinding(UpdateVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVoucherActivity_ViewBinding(final UpdateVoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found as a plain View first, so the same instance can be cast into lay_update and also get
    // its listener.
    view = Utils.findRequiredView(source, R.id.lay_update, "field 'lay_update' and method 'updateImage'");
    target.lay_update = Utils.castView(view, R.id.lay_update, "field 'lay_update'", LinearLayout.class);
    layUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateImage();
      }
    });
    target.image_voucher = Utils.findRequiredViewAsType(source, R.id.image_voucher, "field 'image_voucher'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cancle, "field 'img_cancle' and method 'cancleImage'");
    target.img_cancle = Utils.castView(view, R.id.img_cancle, "field 'img_cancle'", ImageView.class);
    imgCancleView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been
    // dispatched, so cancleImage runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleImage();
      }
    });
    target.txt_update_title = Utils.findRequiredViewAsType(source, R.id.txt_update_title, "field 'txt_update_title'", TextView.class);
    target.txt_update_describe = Utils.findRequiredViewAsType(source, R.id.txt_update_describe, "field 'txt_update_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'finishSave'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSave();
      }
    });
    // rel_update is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.rel_update, "method 'updatePayImage'");
    relUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePayImage();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateVoucherActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_update = null;
    target.image_voucher = null;
    target.img_cancle = null;
    target.txt_update_title = null;
    target.txt_update_describe = null;
    target.btn_finish = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // activity.
    layUpdateView.setOnClickListener(null);
    layUpdateView = null;
    imgCancleView.setOnClickListener(null);
    imgCancleView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    relUpdateView.setOnClickListener(null);
    relUpdateView = null;

    // The base class clears the header bindings after this class's own fields are released.
    super.unbind();
  }
}
