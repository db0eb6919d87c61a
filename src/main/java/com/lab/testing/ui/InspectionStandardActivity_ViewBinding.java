/*
 * Wires InspectionStandardActivity's annotated views and its save handler to views found in its
 * window. The constructor looks up each id under the given root. It fails with an error naming the
 * field when a view is missing or of the wrong type, and routes debounced taps on btn_save to
 * save(). unbind nulls those fields, detaches the click listener and then lets the base binding
 * clear its own.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class InspectionStandardActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private InspectionStandardActivity target;

  private View btnSaveView;

  @UiThread
  public InspectionStandardActivity_ViewBinding(InspectionStandardActivity target) {
    // Uses the window's decor view as the root, so every bound id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionStandardActivity_ViewBinding(final InspectionStandardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // Butter Knife's debouncing listener ignores taps that follow another within the same frame,
    // so one quick double tap calls save() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.text, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionStandardActivity target = this.target;
    // Second call fails fast, because target is nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn_save = null;
    target.tv = null;

    // The listener is removed so the view no longer holds a reference to the activity through the
    // click handler.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
