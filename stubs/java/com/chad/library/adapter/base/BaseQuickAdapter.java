/*
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.chad.library), whose
 * support-library form no registry serves. Own code: the app only implements its nested
 * OnItemChildClickListener (with the raw adapter type) and creates no adapter.
 */
package com.chad.library.adapter.base;

import android.view.View;

public abstract class BaseQuickAdapter {

    /** A click on a child view of a row. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
