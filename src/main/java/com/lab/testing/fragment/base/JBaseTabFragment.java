/*
 * Base fragment that tracks whether it is visible to the user and delegates header changes to its
 * host activity. When the visibility hint changes, it records the state in isVisible and calls
 * onVisible or onInVisible; onVisible in turn calls lazyLoad, which subclasses override to load
 * data. Every header helper casts the host activity to JBaseHeaderActivity and forwards the call
 * to it.
 */
package com.lab.testing.fragment.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.view.MarqueeTextView;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * JBaseTabFragment 带懒加载和header设置方法的基类fragment
 */
public class JBaseTabFragment extends RxFragment {

    /**
     * Mirrors the latest user-visible hint so subclasses can check it, for example inside
     * lazyLoad.
     */
    protected boolean isVisible;

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after the super call, so it reflects the value that was just stored.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }

    }


    /**
     * Runs lazyLoad each time the fragment becomes visible, not only the first time, so subclasses
     * that should load once must guard this themselves.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInVisible() {
    }

    /**
     * 在实现可见时加载的数据
     */
    protected void lazyLoad() {
    }

    ///////////////////////////////////
    /////// 为了方便设置header的基类方法
    ////////////////////////////////

    private JBaseHeaderActivity getParentActivity() {
        // The host must be a JBaseHeaderActivity or the cast throws; while the fragment is
        // detached, getActivity is null and every helper below fails with a NullPointerException.
        return (JBaseHeaderActivity) getActivity();
    }

    /**
     * Every setter and getter below forwards to the host activity's header, so the change shows in
     * the activity's shared toolbar.
     */
    protected void setTitle(String title) {
        getParentActivity().setTitle(title);
    }

    protected TextView getTitle() {
        return getParentActivity().getTxtTitle();
    }

    protected void setTxtMar(String text) {
        getParentActivity().setTxtRevise(text);
    }

    protected MarqueeTextView getTxtMar() {
        return getParentActivity().getTxtRevise();
    }

    protected void setTitleClickListener(View.OnClickListener onclick) {
        getParentActivity().setTitleClickListener(onclick);
    }

    protected void setTitleArrowVisible(boolean isVisible) {
        getParentActivity().setTitleArrowVisible(isVisible);
    }

    protected void setNavigationIcon(int resid, View.OnClickListener onClickListener) {
        getParentActivity().setNavigationIcon(resid, onClickListener);
    }

    protected void setNavigationIcon(Drawable drawable, View.OnClickListener onClickListener) {
        getParentActivity().setNavigationIcon(drawable, onClickListener);
    }

    protected void clearNavigationIcon() {
        getParentActivity().clearNavigationIcon();
    }

    protected void setActionBarVisible(boolean actionBarVisible) {
        getParentActivity().setActionBarVisible(actionBarVisible);
    }

    protected void setStatusBarBackgroundAlpha(float statusBarBackgroundAlpha) {
        getParentActivity().setStatusBarBackgroundAlpha(statusBarBackgroundAlpha);
    }

    protected void setActionBarBackgroundAlpha(float actionBarBackgroundAlpha) {
        getParentActivity().setActionBarBackgroundAlpha(actionBarBackgroundAlpha);
    }

    protected void setStatusBar() {
        getParentActivity().setStatusBar();
    }

    /**
     * public method for a tab child fragment to set tab parent activity header
     */
    public void updateParentActivityHeader() {
    }
}
