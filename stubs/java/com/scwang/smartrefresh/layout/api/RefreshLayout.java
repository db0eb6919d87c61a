/*
 * Stand-in for the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh), which no registry
 * serves. Own code, written from the app's calls: the refresh layout as the listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** Ends a running refresh; the header slides back. */
    void finishRefresh();

    /** Ends a running load-more; the footer slides back. */
    void finishLoadmore();

    /** The layout itself, as a view (callers post delayed work on it). */
    ViewGroup getLayout();
}
