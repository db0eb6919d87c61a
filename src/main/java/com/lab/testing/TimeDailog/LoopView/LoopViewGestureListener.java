/*
 * Turns a fling gesture into a LoopView scroll, passing only the vertical velocity to scrollBy and
 * returning true so the fling counts as handled.
 */
package com.lab.testing.TimeDailog.LoopView;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    LoopViewGestureListener(LoopView loopview) {
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}
