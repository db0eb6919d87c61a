/*
 * Stand-in for the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh). Own code.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
