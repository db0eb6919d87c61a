package com.lab.testing.view;

/**
 * The screen side of the in-app web page: set up the web view and its loading state, and let
 * them go again.
 */
public interface MAppWebViewActivityView {

    void initUI();

    void releaseUI();
}
