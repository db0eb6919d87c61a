package com.lab.testing.view.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A pad to sign on with a finger. Every stroke is drawn into a transparent bitmap of the view's
 * size (getSignatureBitmap) and kept as a list of points, from which getSignatureSvg writes the
 * same signature as SVG. The listener hears when a stroke starts, when one has been added and when
 * the pad has been cleared.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<List<float[]>> strokes = new ArrayList<>();
    private List<float[]> currentStroke;
    private Path currentPath;
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private OnSignedListener onSignedListener;
    private float lastX;
    private float lastY;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    public void setOnSignedListener(OnSignedListener onSignedListener) {
        this.onSignedListener = onSignedListener;
    }

    /**
     * The strokes on a transparent background, as large as the pad.
     */
    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        if (signatureBitmap != null) {
            new Canvas(bitmap).drawBitmap(signatureBitmap, 0, 0, null);
        }
        return bitmap;
    }

    /**
     * The strokes as an SVG document of the pad's size, one polyline per stroke.
     */
    public String getSignatureSvg() {
        StringBuilder svg = new StringBuilder();
        svg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n")
                .append("<svg xmlns=\"http://www.w3.org/2000/svg\" version=\"1.1\" width=\"").append(getWidth())
                .append("\" height=\"").append(getHeight()).append("\" viewBox=\"0 0 ").append(getWidth())
                .append(' ').append(getHeight()).append("\">\n")
                .append("<g stroke=\"black\" stroke-width=\"").append(format(strokePaint.getStrokeWidth()))
                .append("\" fill=\"none\" stroke-linecap=\"round\" stroke-linejoin=\"round\">\n");
        for (List<float[]> stroke : strokes) {
            svg.append("<polyline points=\"");
            for (int i = 0; i < stroke.size(); i++) {
                float[] point = stroke.get(i);
                if (i > 0) {
                    svg.append(' ');
                }
                svg.append(format(point[0])).append(',').append(format(point[1]));
            }
            // A single tap is drawn as a dot: a line of length zero with round caps.
            if (stroke.size() == 1) {
                svg.append(' ').append(format(stroke.get(0)[0])).append(',').append(format(stroke.get(0)[1]));
            }
            svg.append("\"/>\n");
        }
        svg.append("</g>\n</svg>\n");
        return svg.toString();
    }

    private static String format(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public void clear() {
        strokes.clear();
        currentStroke = null;
        currentPath = null;
        if (signatureBitmap != null) {
            signatureBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = signatureBitmap;
        signatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        signatureCanvas = new Canvas(signatureBitmap);
        if (old != null) {
            signatureCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                currentStroke = new ArrayList<>();
                currentStroke.add(new float[]{x, y});
                strokes.add(currentStroke);
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke == null) {
                    return false;
                }
                addPoint(x, y);
                if (signatureCanvas != null) {
                    // The path ends at the last midpoint; it is carried on to the finger's last
                    // point, and a tap without movement becomes a dot.
                    currentPath.lineTo(currentStroke.size() == 1 ? x + 0.1f : lastX, lastY);
                    signatureCanvas.drawPath(currentPath, strokePaint);
                }
                currentStroke = null;
                currentPath = null;
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null && signatureCanvas != null) {
                    signatureCanvas.drawPath(currentPath, strokePaint);
                }
                currentStroke = null;
                currentPath = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Points closer than a pixel to the last one are skipped; the path runs through the midpoints
     * with the points as control points, which smooths the line.
     */
    private void addPoint(float x, float y) {
        if (Math.abs(x - lastX) < 1 && Math.abs(y - lastY) < 1) {
            return;
        }
        currentStroke.add(new float[]{x, y});
        currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, strokePaint);
        }
    }
}
