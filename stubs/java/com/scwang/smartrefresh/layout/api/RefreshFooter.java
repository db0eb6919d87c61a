/*
 * Stand-in for the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh). Own code: a view the
 * layout shows below its content while it is pulled up or loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    /** Told by the layout whenever the pull/load state changes. */
    void onStateChanged(RefreshState state);
}
