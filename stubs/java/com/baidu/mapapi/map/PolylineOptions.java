/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: a line through points, to draw on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {

    private int mWidth;
    private int mColor;
    private List<LatLng> mPoints = new ArrayList<>();

    /** Line width in pixels. */
    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    /** ARGB colour. */
    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        return this;
    }

    int getWidth() {
        return mWidth;
    }

    int getColor() {
        return mColor;
    }

    List<LatLng> getPoints() {
        return mPoints;
    }
}
