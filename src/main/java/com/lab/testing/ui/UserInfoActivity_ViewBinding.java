/*
 * Connects UserInfoActivity's annotated fields and click methods to the views of its layout. The
 * constructor finds each required view by id, assigns it to the matching activity field, and
 * attaches debouncing listeners on the back row, avatar and save button that call backclick,
 * headClick and save. unbind undoes all of this, clearing the fields and removing the listeners; a
 * second call throws IllegalStateException.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private UserInfoActivity target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131296750;
    private View view2131296711;
    private View view2131296400;

    /**
     * Binds against the window's decor view, so the layout has to be set already or the required
     * lookups below fail.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.edit_companyname = Utils.findRequiredViewAsType(source, R.id.edit_companyname, "field 'edit_companyname'", TextView.class);
        target.edit_telephone = Utils.findRequiredViewAsType(source, R.id.edit_telephone, "field 'edit_telephone'", TextView.class);
        target.edit_exmali = Utils.findRequiredViewAsType(source, R.id.edit_exmali, "field 'edit_exmali'", TextView.class);
        target.txt_back = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txt_back'", TextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'headImg'", ImageView.class);
        target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", TextView.class);
        target.img_business = Utils.findRequiredViewAsType(source, R.id.img_business, "field 'img_business'", ImageView.class);
        target.img_business_text = Utils.findRequiredViewAsType(source, R.id.img_business_text, "field 'img_business_text'", TextView.class);
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
        target.img_logo_text = Utils.findRequiredViewAsType(source, R.id.img_logo_text, "field 'img_logo_text'", TextView.class);
        target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", EditText.class);
        target.lay_companyinfo = Utils.findRequiredViewAsType(source, R.id.lay_companyinfo, "field 'lay_companyinfo'", LinearLayout.class);
        target.edit_website = Utils.findRequiredViewAsType(source, R.id.edit_website, "field 'edit_website'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_back, "method 'backclick'");
        view2131296750 = view;
        // The debouncing listener drops a click that arrives before it resets, so a quick double
        // tap on save sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_my_head, "method 'headClick'");
        view2131296711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_companyname = null;
        target.edit_telephone = null;
        target.edit_exmali = null;
        target.txt_back = null;
        target.headImg = null;
        target.edit_address = null;
        target.img_business = null;
        target.img_business_text = null;
        target.img_logo = null;
        target.img_logo_text = null;
        target.edit_nickname = null;
        target.lay_companyinfo = null;
        target.edit_website = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back to the activity.
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
