/*
 * Stand-in for the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh). Own code: one
 * listener for both pull-down refresh and pull-up load-more.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
