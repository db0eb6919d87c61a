/*
 * Binds PCFormFileActivity to its layout. The constructor looks up the refresh layout, the
 * empty-view layout and text, the marquee text, the recycler view and the save button by id and
 * stores them in the activity's fields. It also attaches debouncing click listeners that route
 * txt_revise to update() and btn_save to saveToSubmit(). unbind nulls those fields, detaches both
 * listeners, then calls the parent's unbind; calling it a second time throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PCFormFileActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind checks it to reject a repeated call.
     */
    private PCFormFileActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f090596;
    private View view7f090090;

    @UiThread
    public PCFormFileActivity_ViewBinding(PCFormFileActivity target) {
        // Uses the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PCFormFileActivity_ViewBinding(final PCFormFileActivity target, View source) {
        // The parent binds the base activity's header views before this class binds its own.
        super(target, source);

        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);

        View view;
        // The view is found once and then cast, so the same instance serves as the field and the
        // click source; a wrong type fails with this description.
        view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'update'");
        target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
        view7f090596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update();
            }
        });

        target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveToSubmit'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        view7f090090 = view;
        // Debouncing drops a quick second tap, so saveToSubmit is not sent twice by one double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveToSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        PCFormFileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field, so a repeated unbind hits the guard above.
        this.target = null;

        target.mRefreshLayout = null;
        target.allDataErrorView = null;
        target.emptyViewTv = null;
        target.txt_revise = null;
        target.recyclervieworder = null;
        target.btn_save = null;

        // Detaching the listeners drops their captured reference to the activity.
        view7f090596.setOnClickListener(null);
        view7f090596 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;

        // The parent's unbind runs last to clear the header views.
        super.unbind();
    }
}
