/*
 * Connects ConversationListActivity to its layout: the constructor finds the txt_revise view in
 * source, stores it in the activity's field as a MarqueeTextView and sends its clicks to the
 * activity's friend(). unbind() undoes both. The base binding handles the header views first
 * through super, and unbind() calls super last.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.MarqueeTextView;

public class ConversationListActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private ConversationListActivity target;

  private View view2131297686;

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationListActivity_ViewBinding(final ConversationListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'friend'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friend();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_revise = null;

    view2131297686.setOnClickListener(null);
    view2131297686 = null;

    super.unbind();
  }
}
