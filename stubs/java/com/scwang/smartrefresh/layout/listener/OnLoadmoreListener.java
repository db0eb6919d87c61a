/*
 * Stand-in for the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh; 1.0.x spells it
 * "Loadmore"). Own code.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
