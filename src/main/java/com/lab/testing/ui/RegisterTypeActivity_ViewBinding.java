/*
 * Wires RegisterTypeActivity's two choice views. The constructor finds click_pu and click_co under
 * source and keeps each in its own field. It attaches DebouncingOnClickListener instances that
 * call test() and fcms(). No activity fields are filled, so unbind only detaches and forgets the
 * two listeners before handing over to the base binding.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class RegisterTypeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private RegisterTypeActivity target;

    private View view2131296466;
    private View view2131296463;

    @UiThread
    public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterTypeActivity_ViewBinding(final RegisterTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.click_pu, "method 'test'");
        // The shared local is copied into view2131296466 before it is reused for click_co, because
        // unbind needs both references.
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.test();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_co, "method 'fcms'");
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fcms();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterTypeActivity target = this.target;
        // target is nulled before anything else, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;

        // The base binding is cleared last, after this class's own listeners.
        super.unbind();
    }
}
