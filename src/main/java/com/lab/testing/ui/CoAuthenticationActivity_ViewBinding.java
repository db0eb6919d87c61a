/*
 * Connects CoAuthenticationActivity's annotated fields and click methods to its views. The
 * constructor finds each view by id in the given root, casts it to the field's type and assigns
 * it. The license image, save button and logo image also get debouncing click listeners that call
 * photoDetail, submit and logo. unbind undoes all of this and can run at most once.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoAuthenticationActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private CoAuthenticationActivity target;

  /**
   * References to the three clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131296712;

  private View view2131296400;

  private View view2131296709;

  @UiThread
  public CoAuthenticationActivity_ViewBinding(CoAuthenticationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set. A view
    // missing from it makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoAuthenticationActivity_ViewBinding(CoAuthenticationActivity target, View source) {
    // The base class binds its views before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.edit_companyname = Utils.findRequiredViewAsType(source, R.id.edit_companyname, "field 'edit_companyname'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.edit_exmali = Utils.findRequiredViewAsType(source, R.id.edit_exmali, "field 'edit_exmali'", EditText.class);
    target.edit_telephone = Utils.findRequiredViewAsType(source, R.id.edit_telephone, "field 'edit_telephone'", EditText.class);
    target.edit_website = Utils.findRequiredViewAsType(source, R.id.edit_website, "field 'edit_website'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'img_profile' and method 'photoDetail'");
    target.img_profile = Utils.castView(view, R.id.img_profile, "field 'img_profile'", ImageView.class);
    view2131296712 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling photoDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoDetail();
      }
    });
    target.txt_profile = Utils.findRequiredViewAsType(source, R.id.img_profile_text, "field 'txt_profile'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'submit'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131296400 = view;
    // Tapping save reaches submit, which runs its own isFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo' and method 'logo'");
    target.img_logo = Utils.castView(view, R.id.img_logo, "field 'img_logo'", ImageView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logo();
      }
    });
    target.img_logo_text = Utils.findRequiredViewAsType(source, R.id.img_logo_text, "field 'img_logo_text'", TextView.class);
  }

  @Override
  public void unbind() {
    CoAuthenticationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_companyname = null;
    target.edit_address = null;
    target.edit_exmali = null;
    target.edit_telephone = null;
    target.edit_website = null;
    target.img_profile = null;
    target.txt_profile = null;
    target.mRefreshLayout = null;
    target.btn_save = null;
    target.img_logo = null;
    target.img_logo_text = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
