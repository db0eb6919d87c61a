/*
 * Finds the required history RecyclerView in a source view and stores it in the fragment's
 * hisRecyclerView field; unbind clears that field once.
 */
package com.lab.testing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lab.testing.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {

    private SearchHistoryFragment target;

    @UiThread
    public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
        this.target = target;

        target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'hisRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchHistoryFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hisRecyclerView = null;
    }
}
