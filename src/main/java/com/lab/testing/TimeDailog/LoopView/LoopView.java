package com.lab.testing.TimeDailog.LoopView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The wheel as its gesture listener and selection runnable use it: a fling scrolls it (scrollBy)
 * and then onItemSelectedListener is told, through OnItemSelectedRunnable posted to the UI thread.
 */
public class LoopView extends View {

    /** Read by OnItemSelectedRunnable once a fling has scrolled the wheel. */
    OnItemSelectedListener onItemSelectedListener;

    private final GestureDetector gestureDetector;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Scrolls by a tenth of a second at the finger's vertical speed (pixels per second), against it. */
    void scrollBy(float velocityY) {
        scrollBy(0, Math.round(-velocityY / 10));
        if (onItemSelectedListener != null) {
            post(new OnItemSelectedRunnable(this));
        }
    }
}
