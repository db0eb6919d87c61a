package com.lab.testing.ui.base;

/**
 * 1.initui 加载一些需要初始化的界面数据
 * 2.releaseUi 释放资源
 */
public interface BaseView {
    void initUI();

    /**
     * Releases what initUI set up.
     */
    void releaseUI();
}
