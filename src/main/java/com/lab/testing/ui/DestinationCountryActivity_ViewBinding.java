/*
 * Connects DestinationCountryActivity to its layout by finding the required recyclerView as a
 * RecyclerView in source, after the base header binding has run. unbind() clears that field and
 * then the base bindings. A second call throws, because the first call sets target to null.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class DestinationCountryActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private DestinationCountryActivity target;

  @UiThread
  public DestinationCountryActivity_ViewBinding(DestinationCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationCountryActivity_ViewBinding(DestinationCountryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DestinationCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
