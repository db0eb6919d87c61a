/*
 * Connects an OrderPayConfirmActivity to its layout and tears that connection down again. The
 * constructor looks up three text views and the voucher row by id and stores them in the
 * activity's fields. It also attaches debouncing click listeners that call the activity's
 * getVoucher and btnPayConfirm. unbind nulls those fields, detaches both listeners, then lets the
 * parent binding clear the header views.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class OrderPayConfirmActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Non-null only while bound, so unbind can tell a live binding from a cleared one.
     */
    private OrderPayConfirmActivity target;

    /**
     * Clicked views are kept only so unbind can detach their listeners.
     */
    private View view7f090438;
    private View view7f09008c;

    @UiThread
    public OrderPayConfirmActivity_ViewBinding(OrderPayConfirmActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayConfirmActivity_ViewBinding(final OrderPayConfirmActivity target, View source) {
        // The parent binding runs first and binds the header views the base activity owns.
        super(target, source);

        this.target = target;

        target.txtVoucherMoney = Utils.findRequiredViewAsType(source, R.id.txt_voucher_money, "field 'txtVoucherMoney'", TextView.class);
        target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_money, "field 'txtPayMoney'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);

        View view;
        // The description names both the field and the method, so a missing id reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.rl_get_voucher, "field 'rlVoucher' and method 'getVoucher'");
        target.rlVoucher = Utils.castView(view, R.id.rl_get_voucher, "field 'rlVoucher'", RelativeLayout.class);
        view7f090438 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so getVoucher is not run twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVoucher();
            }
        });

        // btn_pay gets a listener but no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btnPayConfirm'");
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        OrderPayConfirmActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of dereferencing the listener views that were
            // already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtVoucherMoney = null;
        target.txtPayMoney = null;
        target.txtContent = null;
        target.rlVoucher = null;

        view7f090438.setOnClickListener(null);
        view7f090438 = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;

        super.unbind();
    }
}
