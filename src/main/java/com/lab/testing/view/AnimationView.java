package com.lab.testing.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The loading indicator of the web page. playMusic starts it and stopMusic stops it. A frame
 * animation (an animation-list drawable) is played frame by frame; any other image is turned
 * round instead.
 */
public class AnimationView extends AppCompatImageView {

    private RotateAnimation rotation;

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Safe to call repeatedly (the web page calls it on every progress step): a running animation
     * carries on.
     */
    public void playMusic() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            if (!frames.isRunning()) {
                frames.start();
            }
            return;
        }
        if (rotation == null) {
            rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1000);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            startAnimation(rotation);
        }
    }

    public void stopMusic() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        if (rotation != null) {
            clearAnimation();
            rotation = null;
        }
    }
}
