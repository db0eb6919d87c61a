/*
 * Makes a square version of the vertically centring text view by measuring with the width spec as
 * both dimensions. For example, an exact 120px width spec also yields a 120px height.
 */
package com.lab.testing.photo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形的 VerticalCenterDrawableTextView：高度与宽度相同
 */
public class SquareVerticalCenterDrawableTextView extends VerticalCenterDrawableTextView {

    public SquareVerticalCenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
