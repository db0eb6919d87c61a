/*
 * Connects SignatureActivity's annotated fields and click methods to views in its layout, and
 * later releases them. The one-argument constructor looks views up under the activity window's
 * decor view. The two-argument constructor fills the pad, both buttons and the signature layout,
 * and routes the buttons through debouncing listeners to saveClick and clearClick. unbind nulls
 * those fields and listeners and may run only once per binding, because a second call finds target
 * null and throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.signature.SignaturePad;

public class SignatureActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private SignatureActivity target;

  /**
   * The button views are kept so unbind can detach the click listeners set on them.
   */
  private View saveButtonView;
  private View clearButtonView;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source, and the quoted text names the
    // field or method in that error.
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'saveClick'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls saveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = Utils.castView(view, R.id.clear_button, "field 'mClearButton'", Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    target.lay_signature = Utils.findRequiredViewAsType(source, R.id.lay_signature, "field 'lay_signature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignaturePad = null;
    target.mSaveButton = null;
    target.mClearButton = null;
    target.lay_signature = null;

    // Listeners are removed before the views are dropped, so a later click cannot reach the
    // released activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

    // The parent binding is released only after this class's own fields.
    super.unbind();
  }
}
