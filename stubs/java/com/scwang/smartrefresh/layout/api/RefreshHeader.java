/*
 * Stand-in for the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh). Own code: a view the
 * layout shows above its content while it is pulled down or refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /** Told by the layout whenever the pull/refresh state changes. */
    void onStateChanged(RefreshState state);
}
