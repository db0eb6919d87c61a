/*
 * Connects the txt_revise view in a ConversationFragment layout to its friend() method through a
 * debounced click listener, and removes that link in unbind, which may run only once.
 */
package com.lab.testing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  private View txtRevise;

  @UiThread
  public ConversationFragment_ViewBinding(
      final ConversationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_revise, "method 'friend'");
    txtRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    txtRevise.setOnClickListener(null);
    txtRevise = null;
  }
}
