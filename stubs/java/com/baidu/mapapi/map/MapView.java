/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: the map view. It has no map tiles: on a grey box with the
 * word "Map" it draws what its BaiduMap holds (lines, markers and the device's position), fitted
 * to the box.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws what its BaiduMap holds over a grey box labelled "Map", fitting the view to those points
 * again on each draw, and redraws whenever the map calls its change callback.
 */
public class MapView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BaiduMap mMap = new BaiduMap();
    private double mMidLat, mMidLng, mScale;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
        mMap.setOnChange(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        });
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * These are empty here, while the SDK's MapView uses these lifecycle calls to resume, pause
     * and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText("Map", getWidth() / 2f, y, mTextPaint);
        // The SDK shows the map at the target and zoom of getMapStatus(), but this view ignores
        // them and centres and scales on the points drawn.
        fit();
        for (OverlayOptions o : mMap.overlays) {
            if (o instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) o;
                Path path = new Path();
                for (LatLng p : line.getPoints()) {
                    if (path.isEmpty()) path.moveTo(x(p), y(p)); else path.lineTo(x(p), y(p));
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Math.max(1, line.getWidth()));
                mPaint.setColor(line.getColor());
                canvas.drawPath(path, mPaint);
            } else if (o instanceof MarkerOptions && ((MarkerOptions) o).getPosition() != null) {
                MarkerOptions marker = (MarkerOptions) o;
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                dot(canvas, marker.getPosition(), Color.RED);
                if (icon != null) {
                    canvas.drawBitmap(icon, x(marker.getPosition()) - icon.getWidth() / 2f,
                            y(marker.getPosition()) - icon.getHeight() - 12, null);
                }
            }
        }
        if (mMap.myLocation != null) {
            dot(canvas, new LatLng(mMap.myLocation.latitude, mMap.myLocation.longitude), Color.BLUE);
        }
    }

    private void dot(Canvas canvas, LatLng p, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawCircle(x(p), y(p), 10, mPaint);
    }

    /** Scales the points held to the box, north up, with a margin. */
    private void fit() {
        List<LatLng> all = new ArrayList<>();
        for (OverlayOptions o : mMap.overlays) {
            if (o instanceof PolylineOptions) all.addAll(((PolylineOptions) o).getPoints());
            if (o instanceof MarkerOptions && ((MarkerOptions) o).getPosition() != null) all.add(((MarkerOptions) o).getPosition());
        }
        if (mMap.myLocation != null) all.add(new LatLng(mMap.myLocation.latitude, mMap.myLocation.longitude));
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (LatLng p : all) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-4);
        mScale = Math.min(getWidth(), getHeight()) * 0.7 / span;
        mMidLat = (minLat + maxLat) / 2;
        mMidLng = (minLng + maxLng) / 2;
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - mMidLng) * mScale);
    }

    private float y(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - mMidLat) * mScale);
    }
}
