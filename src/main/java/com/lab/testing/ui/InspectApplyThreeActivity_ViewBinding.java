/*
 * Wires the views of one inspection-application screen into InspectApplyThreeActivity's fields and
 * sends taps on twelve of them to the activity's handler methods. The two-argument constructor
 * first lets JBaseHeaderActivity_ViewBinding bind the header. It then looks up each required id
 * under the source view, casts the view to the field's widget type and, where a handler exists,
 * attaches a debouncing click listener that calls back into the activity. unbind undoes this in a
 * set order: it clears the activity's fields, detaches every listener, then calls the base class.
 * The layout must already be in place when the binding is built, and unbind may run only once.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class InspectApplyThreeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private InspectApplyThreeActivity target;

  /**
   * Each clickable view is also kept here, not only on the activity, because btn_next and
   * txt_tips_aql have no activity field and unbind still has to remove their listeners.
   */
  private View aqlClickView;
  private View aqlLevelClickView;
  private View updateClickView;
  private View addClickView;
  private View duproClickView;
  private View preClickView;
  private View finalClickView;
  private View storageClickView;
  private View criterionClickView;
  private View addtestClickView;
  private View nextClickView;
  private View tipsAqlClickView;

  @UiThread
  public InspectApplyThreeActivity_ViewBinding(InspectApplyThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectApplyThreeActivity_ViewBinding(final InspectApplyThreeActivity target, View source) {
    // Runs first so the header fields declared by the base binding are bound before this screen's
    // own views.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is absent, so a layout
    // missing any of these views fails at bind time rather than leaving a null field to fail
    // later.
    view = Utils.findRequiredView(source, R.id.txt_aql, "field 'txt_aql' and method 'aql'");
    // castView checks that the found view is a TextView; if the layout holds a different widget
    // under this id, it throws with the field description.
    target.txt_aql = Utils.castView(view, R.id.txt_aql, "field 'txt_aql'", TextView.class);
    aqlClickView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a double tap calls aql only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aql();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_aql_level, "field 'txt_aql_level' and method 'level'");
    target.txt_aql_level = Utils.castView(view, R.id.txt_aql_level, "field 'txt_aql_level'", TextView.class);
    aqlLevelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txt_update' and method 'update'");
    // Bound as CheckedTextView, so the handler and the activity can read its checked state.
    target.txt_update = Utils.castView(view, R.id.txt_update, "field 'txt_update'", CheckedTextView.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    // Plain field bindings with no click handler; findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.lay_criterion = Utils.findRequiredViewAsType(source, R.id.lay_criterion, "field 'lay_criterion'", LinearLayout.class);
    target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
    // Kept as a plain View because no narrower type is asked for.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.edit_opinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'edit_opinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txt_add' and method 'add'");
    target.txt_add = Utils.castView(view, R.id.txt_add, "field 'txt_add'", CheckedTextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // A CheckBox toggles itself as part of handling the click before its listener runs, so dupro
    // sees the new checked state.
    view = Utils.findRequiredView(source, R.id.cb_dupro, "field 'cb_dupro' and method 'dupro'");
    target.cb_dupro = Utils.castView(view, R.id.cb_dupro, "field 'cb_dupro'", CheckBox.class);
    duproClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dupro();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pre, "field 'cb_pre' and method 'pre'");
    target.cb_pre = Utils.castView(view, R.id.cb_pre, "field 'cb_pre'", CheckBox.class);
    preClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pre();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_final, "field 'cb_final' and method 'finals'");
    target.cb_final = Utils.castView(view, R.id.cb_final, "field 'cb_final'", CheckBox.class);
    finalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finals();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_storage, "field 'cb_storage' and method 'storage'");
    target.cb_storage = Utils.castView(view, R.id.cb_storage, "field 'cb_storage'", CheckBox.class);
    storageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_criterion, "field 'txt_criterion' and method 'criterion'");
    target.txt_criterion = Utils.castView(view, R.id.txt_criterion, "field 'txt_criterion'", TextView.class);
    criterionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.criterion();
      }
    });
    // These three boxes get no listener here, so tapping them calls no activity method through
    // this binding.
    target.cb_critical = Utils.findRequiredViewAsType(source, R.id.cb_critical, "field 'cb_critical'", CheckBox.class);
    target.cb_major = Utils.findRequiredViewAsType(source, R.id.cb_major, "field 'cb_major'", CheckBox.class);
    target.cb_minor = Utils.findRequiredViewAsType(source, R.id.cb_minor, "field 'cb_minor'", CheckBox.class);
    target.lay_testitem = Utils.findRequiredViewAsType(source, R.id.lay_testitem, "field 'lay_testitem'", LinearLayout.class);
    target.lay_newtestitem = Utils.findRequiredViewAsType(source, R.id.lay_newtestitem, "field 'lay_newtestitem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_new, "field 'image_new' and method 'addtest'");
    target.image_new = Utils.castView(view, R.id.image_new, "field 'image_new'", ImageView.class);
    addtestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addtest();
      }
    });
    // Named txt_aql_other but bound as a CheckBox; the cast throws if the layout holds another
    // widget type.
    target.txt_aql_other = Utils.findRequiredViewAsType(source, R.id.txt_aql_other, "field 'txt_aql_other'", CheckBox.class);
    // Binds only a handler. The button is not stored on the activity, so nextClickView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'setup'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setup();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tips_aql, "method 'tipsaql'");
    tipsAqlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsaql();
      }
    });
  }

  @Override
  public void unbind() {
    InspectApplyThreeActivity target = this.target;
    // A second call throws here, before any field is touched, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree being torn down.
    target.txt_aql = null;
    target.txt_aql_level = null;
    target.txt_update = null;
    target.lay_criterion = null;
    target.lay_product = null;
    target.view_line = null;
    target.edit_opinion = null;
    target.txt_add = null;
    target.cb_dupro = null;
    target.cb_pre = null;
    target.cb_final = null;
    target.cb_storage = null;
    target.txt_criterion = null;
    target.cb_critical = null;
    target.cb_major = null;
    target.cb_minor = null;
    target.lay_testitem = null;
    target.lay_newtestitem = null;
    target.image_new = null;
    target.txt_aql_other = null;

    // Removing the listeners drops their captured reference to the activity. None of these views
    // can be null on the first unbind, because the constructor either set each one or threw.
    aqlClickView.setOnClickListener(null);
    aqlClickView = null;
    aqlLevelClickView.setOnClickListener(null);
    aqlLevelClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    duproClickView.setOnClickListener(null);
    duproClickView = null;
    preClickView.setOnClickListener(null);
    preClickView = null;
    finalClickView.setOnClickListener(null);
    finalClickView = null;
    storageClickView.setOnClickListener(null);
    storageClickView = null;
    criterionClickView.setOnClickListener(null);
    criterionClickView = null;
    addtestClickView.setOnClickListener(null);
    addtestClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    tipsAqlClickView.setOnClickListener(null);
    tipsAqlClickView = null;

    // The base class clears its header bindings last, after this class's own state.
    super.unbind();
  }
}
