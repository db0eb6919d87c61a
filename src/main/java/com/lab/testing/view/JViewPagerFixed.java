package com.lab.testing.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The ViewPager of the photo viewer. Zoomable pages make ViewPager read a pointer index that no
 * longer exists during multi-touch, which throws IllegalArgumentException ("pointerIndex out of
 * range"); that event is dropped here instead. setSlide(false) turns swiping between pages off.
 */
public class JViewPagerFixed extends ViewPager {

    private boolean slide = true;

    public JViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slide) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slide) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
