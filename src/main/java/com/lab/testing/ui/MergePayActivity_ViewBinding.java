/*
 * Binds MergePayActivity's annotated fields to views looked up by id and wires btn_merge to
 * merge() and cb_item to check(). The constructors run on the UI thread after the content view
 * exists. unbind reverses every assignment and detaches both click listeners, and the base binding
 * is unbound last.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 描述：合并支付
 */
public class MergePayActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private MergePayActivity target;

    @UiThread
    public MergePayActivity_ViewBinding(MergePayActivity target) {
        // With no root given, the activity's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MergePayActivity_ViewBinding(final MergePayActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view is not the
        // stated type, so the layout must keep these ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerviebill, "field 'recyclerview'", RecyclerView.class);
        target.txt_toalfee = Utils.findRequiredViewAsType(source, R.id.txt_total_fee, "field 'txt_toalfee'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.btn_merge, "field 'btn_merge' and method 'merge'");
        target.btn_merge = Utils.castView(view, R.id.btn_merge, "field 'btn_merge'", TextView.class);
        // The view is kept so unbind can remove its click listener later.
        view2131296390 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap starts merge() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.merge();
            }
        });

        view = Utils.findRequiredView(source, R.id.cb_item, "field 'cb_order' and method 'check'");
        target.cb_order = Utils.castView(view, R.id.cb_item, "field 'cb_order'", CheckBox.class);
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check();
            }
        });
    }

    @Override
    public void unbind() {
        MergePayActivity target = this.target;
        // A second call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.allDataErrorView = null;
        target.emptyViewTv = null;
        target.recyclerview = null;
        target.txt_toalfee = null;
        target.btn_merge = null;
        target.cb_order = null;

        // Detaching the listeners releases their reference to the captured target activity.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;

        super.unbind();
    }

    /**
     * Held only so unbind can reach the two clickable views.
     */
    private View view2131296390;
    private View view2131296434;

}
