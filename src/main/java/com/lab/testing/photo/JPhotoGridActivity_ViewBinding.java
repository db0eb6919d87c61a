/*
 * Wires JPhotoGridActivity's grid and OK button to views found under a root view, and routes OK
 * clicks to photoPicked through a debouncing listener. The header base binding runs first in the
 * constructor. unbind clears this class's references and listener before the base class's.
 */
package com.lab.testing.photo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class JPhotoGridActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private JPhotoGridActivity target;

  private View btnOkView;

  @UiThread
  public JPhotoGridActivity_ViewBinding(JPhotoGridActivity target) {
    // Uses the window's decor view as root, so both ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JPhotoGridActivity_ViewBinding(final JPhotoGridActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    View view;
    // findRequiredView throws if btn_ok is absent, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'photoPicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoPicked();
      }
    });
  }

  @Override
  public void unbind() {
    JPhotoGridActivity target = this.target;
    // A second unbind call fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mBtnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
