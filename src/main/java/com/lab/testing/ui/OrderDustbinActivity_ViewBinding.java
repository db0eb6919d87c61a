/*
 * Binds the views of OrderDustbinActivity by id, looking each one up in the source view and
 * assigning it to the activity's field, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the source. Each lookup is required, so a missing id
 * fails when binding, before any field is used.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDustbinActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private OrderDustbinActivity target;

    @UiThread
    public OrderDustbinActivity_ViewBinding(OrderDustbinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDustbinActivity_ViewBinding(OrderDustbinActivity target, View source) {
        // The parent binding takes care of the base activity's views before this class binds its
        // own.
        super(target, source);

        this.target = target;

        target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        OrderDustbinActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclervieworder = null;
        target.mRefreshLayout = null;
        target.allDataErrorView = null;
        target.emptyViewTv = null;
        target.et_search = null;

        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
