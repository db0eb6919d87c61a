/*
 * Centres a text view's icon-plus-text block vertically by adding equal top and bottom padding on
 * the first draw. The block height is the top or bottom drawable's intrinsic height, plus the text
 * size, plus the drawable padding.
 */
package com.lab.testing.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class VerticalCenterDrawableTextView extends AppCompatTextView {

    /**
     * Set on the first onDraw so the padding is computed once from the view's height at that
     * point; later size changes don't recompute it.
     */
    private boolean init;

    public VerticalCenterDrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Font padding is turned off so the text occupies about its text size, matching the height
        // assumed below.
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!init) {
            init = true;
            Drawable[] drawables = getCompoundDrawables();
            // Compound drawables come in left, top, right, bottom order, so index 1 is the top
            // drawable and index 3 the bottom one used as a fallback.
            Drawable topDrawable = drawables[1];
            if (topDrawable == null) {
                topDrawable = drawables[3];
            }
            float bodyHeight = topDrawable.getIntrinsicHeight()
                    + getPaint().getTextSize()
                    + getCompoundDrawablePadding();
            // Example: a 200px view, a 48px icon, 40px text and 8px drawable padding give body 96,
            // so (200 - 96) * 0.5 = 52px is added at the top and bottom.
            int spaceHeight = (int) ((getHeight() - bodyHeight) * 0.5f);
            setPadding(0, spaceHeight, 0, spaceHeight);
        }
        super.onDraw(canvas);
    }
}
