/*
 * Binds RetrievePsActivity's views. The two-argument constructor finds edit_tel and txt_next in
 * the given root view and wires txt_next to next() and lay_login to login() through ButterKnife's
 * debouncing listeners. It keeps both clickable views so that unbind can detach their listeners.
 * The one-argument constructor uses the activity's decor view as the root. unbind may run only
 * once per binding.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class RetrievePsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private RetrievePsActivity target;

  private View view2131297644;

  private View view2131296785;

  @UiThread
  public RetrievePsActivity_ViewBinding(RetrievePsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePsActivity_ViewBinding(final RetrievePsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
    // txt_next is looked up once and used both as the field value and as the target of the next()
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'next'");
    target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_login, "method 'login'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind call reaches the
    // IllegalStateException check above.
    this.target = null;

    target.edit_tel = null;
    target.txt_next = null;

    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;

    super.unbind();
  }
}
