/*
 * Connects RegisterActivity to its layout. The constructor finds edit_tel, txt_next and txt_policy
 * under source and stores them in the activity's fields. It attaches DebouncingOnClickListener
 * instances so taps on txt_next, lay_policy and lay_login call next(), lay_policy() and login().
 * Each clicked view is also kept in its own field so unbind can detach its listener.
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

public class RegisterActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private RegisterActivity target;

    private View view2131297644;
    private View view2131296803;
    private View view2131296785;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
        // txt_next is looked up once and serves as both the field and the click target; the
        // description names both for the exception thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'next'");
        target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
        view2131297644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.txt_policy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txt_policy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_policy, "method 'lay_policy'");
        view2131296803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lay_policy();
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
        RegisterActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_tel = null;
        target.txt_next = null;
        target.txt_policy = null;

        // Clearing the listeners drops the anonymous objects that hold target from the views.
        view2131297644.setOnClickListener(null);
        view2131297644 = null;
        view2131296803.setOnClickListener(null);
        view2131296803 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;

        super.unbind();
    }
}
