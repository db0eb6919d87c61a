package com.lab.testing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that reveals a menu (delete, edit...) when swiped to the left. The first child is the
 * row's content and fills the row; the second child is the menu, laid out just right of the
 * content and as wide as it measures. A swipe past half the menu's width opens it, a shorter one
 * springs back; closeMenu() slides it shut.
 * <p>
 * The listener hears when the menu has opened or closed, and onClick when a touch starts on a row
 * whose menu is closed, so the adapter can close the menu of another row.
 */
public class SlideLayout extends FrameLayout {

    public interface onSlideChangeListener {
        void onMenuOpen(SlideLayout slideLayout);

        void onMenuClose(SlideLayout slideLayout);

        void onClick(SlideLayout slideLayout);
    }

    private View contentView;
    private View menuView;
    private int menuWidth;
    private final Scroller scroller;
    private final int touchSlop;
    private onSlideChangeListener onSlideChangeListener;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean menuOpen;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideChangeListener(onSlideChangeListener onSlideChangeListener) {
        this.onSlideChangeListener = onSlideChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        menuWidth = menuView != null ? menuView.getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuView != null && contentView != null) {
            int menuLeft = contentView.getRight();
            menuView.layout(menuLeft, menuView.getTop(), menuLeft + menuView.getMeasuredWidth(), menuView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                if (!menuOpen && onSlideChangeListener != null) {
                    onSlideChangeListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // A mostly horizontal move is a swipe; the children do not get it as a click.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastX = event.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                int target = getScrollX() + (int) (lastX - x);
                scrollTo(Math.max(0, Math.min(target, menuWidth)), 0);
                if (Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging || getScrollX() != 0) {
                    if (getScrollX() > menuWidth / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void openMenu() {
        smoothScrollTo(menuWidth);
        if (!menuOpen) {
            menuOpen = true;
            if (onSlideChangeListener != null) {
                onSlideChangeListener.onMenuOpen(this);
            }
        }
    }

    public void closeMenu() {
        smoothScrollTo(0);
        if (menuOpen) {
            menuOpen = false;
            if (onSlideChangeListener != null) {
                onSlideChangeListener.onMenuClose(this);
            }
        }
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
