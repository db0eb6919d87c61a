package com.lab.testing.TimeDailog.LoopView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a vertical list of texts that is dragged or flung and always comes to rest with
 * one item in the middle band, the selected one. The list wraps round, so after the last item the
 * first follows. Once the wheel stops, onItemSelectedListener is told (through
 * OnItemSelectedRunnable, posted to the UI thread) and getSelectedItem gives the item.
 */
public class LoopView extends View {

    /** Rows shown at once; the middle one is the selected row. */
    private static final int VISIBLE_ITEMS = 7;
    private static final long FRAME_MS = 16;

    /** Read by OnItemSelectedRunnable when the wheel has stopped; set through setListener. */
    OnItemSelectedListener onItemSelectedListener;

    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private List<String> items = new ArrayList<>();
    private int initPosition;
    private float itemHeight;
    /** How far the wheel has turned from initPosition, in pixels; positive moves to later items. */
    private float totalScrollY;
    private float lastTouchY;
    /** Speed of the running fling in pixels per second, 0 when none runs. */
    private float flingVelocity;
    private Runnable motion;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xffafafaf);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(textSize * 1.1f);
        centerTextPaint.setColor(0xff313131);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xffd5d5d5);
        dividerPaint.setStrokeWidth(1);
        itemHeight = textSize * 2.4f;
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        stopMotion();
        totalScrollY = 0;
        if (initPosition >= this.items.size()) {
            initPosition = 0;
        }
        invalidate();
    }

    /** The item in the middle before the wheel is turned. */
    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        stopMotion();
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Index in the item list of the row in the middle band, -1 without items. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return -1;
        }
        return wrap(initPosition + Math.round(totalScrollY / itemHeight));
    }

    private int wrap(int index) {
        int size = items.size();
        return ((index % size) + size) % size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        int turnedItems = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - turnedItems * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = items.get(wrap(initPosition + turnedItems + i));
            float rowCenter = centerY + i * itemHeight - offset;
            boolean inCenter = Math.abs(rowCenter - centerY) < itemHeight / 2;
            Paint paint = inCenter ? centerTextPaint : textPaint;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, centerX, rowCenter + textBounds.height() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopMotion();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastTouchY - event.getY();
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling has started its own motion, which ends in the snap.
                if (!flung) {
                    smoothScrollToNearest();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Flings the wheel with the finger's vertical speed (pixels per second, positive when the
     * finger moved down, which turns the wheel back to earlier items). The speed falls off frame
     * by frame; when it is small the wheel settles on the nearest item.
     */
    void scrollBy(float velocityY) {
        stopMotion();
        flingVelocity = velocityY;
        motion = new Runnable() {
            @Override
            public void run() {
                if (Math.abs(flingVelocity) < 100) {
                    flingVelocity = 0;
                    smoothScrollToNearest();
                    return;
                }
                totalScrollY -= flingVelocity * FRAME_MS / 1000f;
                flingVelocity *= 0.92f;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        };
        post(motion);
    }

    private void smoothScrollToNearest() {
        stopMotion();
        final float target = Math.round(totalScrollY / itemHeight) * itemHeight;
        motion = new Runnable() {
            @Override
            public void run() {
                float distance = target - totalScrollY;
                if (Math.abs(distance) <= 1) {
                    totalScrollY = target;
                    invalidate();
                    motion = null;
                    if (onItemSelectedListener != null) {
                        post(new OnItemSelectedRunnable(LoopView.this));
                    }
                    return;
                }
                // Each frame covers a third of what is left, at least a pixel.
                float step = distance / 3;
                if (Math.abs(step) < 1) {
                    step = Math.signum(distance);
                }
                totalScrollY += step;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        };
        post(motion);
    }

    private void stopMotion() {
        if (motion != null) {
            removeCallbacks(motion);
            motion = null;
        }
        flingVelocity = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMotion();
        super.onDetachedFromWindow();
    }
}
