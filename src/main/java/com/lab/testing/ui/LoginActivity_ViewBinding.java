/*
 * Connects LoginActivity's login screen views to its fields and handlers. The constructor looks up
 * each view by id, stores the typed ones into the activity's fields, and attaches click listeners
 * that call switchclick, switchEC, register and forget, plus a long-click listener that calls
 * onChangeHost. unbind clears those fields, detaches the five listeners it attached and then runs
 * the parent's unbind, and it can succeed only once per binding.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.ClearEditText;

public class LoginActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * unbind sets this to null, and a null value is how a second unbind call is detected.
     */
    private LoginActivity target;
    /**
     * These View references are kept only so unbind can remove the listeners attached to them.
     */
    private View btnFetchAccountInfoView;
    private View txtSwitchoverView;
    private View layRegisterView;
    private View layPasswordView;
    private View copyrightTvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the activity's whole window decor view, so any id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // The description string is used only in the error that findRequiredView throws when the
        // id is absent; this one view serves both the btnLogin field and the switchclick handler.
        view = Utils.findRequiredView(source, R.id.btn_fetch_account_info, "field 'btnLogin' and method 'switchclick'");
        target.btnLogin = Utils.castView(view, R.id.btn_fetch_account_info, "field 'btnLogin'", TextView.class);
        this.btnFetchAccountInfoView = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // fast double tap calls switchclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchclick();
            }
        });

        target.mEditUsr = Utils.findRequiredViewAsType(source, R.id.loginname, "field 'mEditUsr'", ClearEditText.class);
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.loginnpassword, "field 'mEditPwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_switchover, "field 'txt_switchover' and method 'switchEC'");
        target.txt_switchover = Utils.castView(view, R.id.txt_switchover, "field 'txt_switchover'", TextView.class);
        this.txtSwitchoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchEC();
            }
        });
        
        // The register and forget views are bound only for their click handlers; no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.lay_register, "method 'register'");
        this.layRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_password, "method 'forget'");
        this.layPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });

        view = Utils.findRequiredView(source, R.id.copyright_tv, "method 'onChangeHost'");
        this.copyrightTvView = view;
        // This is a plain long-click listener with no debouncing; the boolean from onChangeHost
        // decides whether the long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onChangeHost();
            }
        });
    }

    @Override
    public void unbind() {
        final LoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnLogin = null;
            target.mEditUsr = null;
            target.mEditPwd = null;
            target.txt_switchover = null;
            // Each listener is removed before its view reference is dropped, so the views no
            // longer call back into the activity.
            this.btnFetchAccountInfoView.setOnClickListener((View.OnClickListener) null);
            this.btnFetchAccountInfoView = null;
            this.txtSwitchoverView.setOnClickListener(null);
            this.txtSwitchoverView = null;
            this.layRegisterView.setOnClickListener(null);
            this.layRegisterView = null;
            this.layPasswordView.setOnClickListener(null);
            this.layPasswordView = null;
            this.copyrightTvView.setOnLongClickListener(null);
            this.copyrightTvView = null;
            // The parent's unbind runs last, after this class has released its own fields.
            super.unbind();
        }
    }
}
