/*
 * Keeps the step's state in plain fields that the setters change, each asking for a redraw, and
 * also for a new measure when the step count or the text can change the size. onMeasure takes the
 * width from the parent when it is exact, otherwise from the screen width divided by stepCount. It
 * takes the height from the padding, icon, gap and wrapped text. onDraw builds the same text
 * layout at the final width, then paints the two half lines, the icon over their inner ends, and
 * the text below the icon.
 */
package com.lab.testing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lab.testing.R;

/**
 * One step of the order-progress line in the order details (one item of a horizontal list,
 * bound by OrderStatusAdapter). It draws the step's icon with its name below, and the line
 * joining it to the step before and the step after:
 * <ul>
 * <li>the icon is backbgtrue once the step is reached (isCurrentComplete), backbgfalse before;</li>
 * <li>the half line on the left (absent on the first step) is coloured when this step is reached,
 * the half on the right (absent on the last step) when the next one is (isNextComplete);</li>
 * <li>stepCount steps fill the screen width, so each step is 1/stepCount of it wide.</li>
 * </ul>
 */
public class AuditProgressView extends View {

    /**
     * Number of steps sharing the screen width; 0 or less leaves the width to the parent's measure
     * spec.
     */
    private int stepCount;
    private boolean isCurrentComplete;
    private boolean isNextComplete;
    private boolean isFirstStep;
    private boolean isLastStep;
    /**
     * Drawable resource ids for the reached and the unreached icon; an id of 0 draws no icon.
     */
    private int backbgtrue;
    private int backbgfalse;
    private String text;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int completeColor;
    private final int incompleteColor;
    /**
     * Icon side, line thickness and gap between icon and text, converted from dp once in the
     * constructor.
     */
    private final float iconSize;
    private final float lineWidth;
    private final float textGap;

    public AuditProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        completeColor = ContextCompat.getColor(context, R.color.bg_blue);
        incompleteColor = ContextCompat.getColor(context, R.color.color_gray);
        iconSize = dp(28);
        lineWidth = dp(2);
        textGap = dp(6);
        linePaint.setStrokeWidth(lineWidth);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setStepCount(int stepCount) {
        // Only a different count can change the measured width, so an equal value skips the layout
        // pass.
        if (this.stepCount != stepCount) {
            this.stepCount = stepCount;
            requestLayout();
        }
    }

    public void setIsCurrentComplete(boolean isCurrentComplete) {
        this.isCurrentComplete = isCurrentComplete;
        invalidate();
    }

    public void setIsNextComplete(boolean isNextComplete) {
        this.isNextComplete = isNextComplete;
        invalidate();
    }

    public void setIsFirstStep(boolean isFirstStep) {
        this.isFirstStep = isFirstStep;
        invalidate();
    }

    public void setIsLastStep(boolean isLastStep) {
        this.isLastStep = isLastStep;
        invalidate();
    }

    public void setBackbgtrue(int backbgtrue) {
        this.backbgtrue = backbgtrue;
        invalidate();
    }

    public void setBackbgfalse(int backbgfalse) {
        this.backbgfalse = backbgfalse;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // New text can change the number of wrapped lines and so the height, hence a layout as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || stepCount <= 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Example: a 1080 px wide screen and 4 steps give 270 px per step, whatever size the
            // parent offers.
            width = getResources().getDisplayMetrics().widthPixels / stepCount;
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // With no padding, a 28 dp icon and a 6 dp gap, two lines of text give a height of 34
            // dp plus the height of those two lines.
            StaticLayout textLayout = makeTextLayout(width);
            height = (int) (getPaddingTop() + iconSize + textGap + (textLayout != null ? textLayout.getHeight() : 0)
                    + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    private StaticLayout makeTextLayout(int width) {
        int textWidth = width - getPaddingLeft() - getPaddingRight();
        // Empty text, or padding wider than the view, gives no layout; it then adds no height and
        // nothing is drawn.
        if (TextUtils.isEmpty(text) || textWidth <= 0) {
            return null;
        }
        return new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerX = width / 2f;
        float iconTop = getPaddingTop();
        float centerY = iconTop + iconSize / 2f;
        float half = iconSize / 2f;

        // Each half line runs from the view's edge to half an icon's width from the centre, at the
        // icon's middle height, so it meets the neighbouring step's line at their shared border.
        if (!isFirstStep) {
            linePaint.setColor(isCurrentComplete ? completeColor : incompleteColor);
            canvas.drawLine(0, centerY, centerX - half, centerY, linePaint);
        }
        if (!isLastStep) {
            linePaint.setColor(isNextComplete ? completeColor : incompleteColor);
            canvas.drawLine(centerX + half, centerY, width, centerY, linePaint);
        }

        // The icon is drawn after the lines, so it covers any overlap with their inner ends.
        int iconRes = isCurrentComplete ? backbgtrue : backbgfalse;
        if (iconRes != 0) {
            Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
            if (icon != null) {
                icon.setBounds((int) (centerX - half), (int) iconTop, (int) (centerX + half), (int) (iconTop + iconSize));
                icon.draw(canvas);
            }
        }

        // Built again on each draw at the laid-out width, so the lines match what onMeasure
        // counted.
        StaticLayout textLayout = makeTextLayout(width);
        if (textLayout != null) {
            textPaint.setColor(isCurrentComplete ? completeColor : incompleteColor);
            canvas.save();
            // Moves to the left padding and just below the icon; the layout centres each line
            // within the padded width.
            canvas.translate(getPaddingLeft(), iconTop + iconSize + textGap);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }
}
