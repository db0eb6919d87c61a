/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: the map controller of MapView. It keeps what is drawn on the
 * map (lines, markers, the device's position) and where the map looks; MapView shows them on a
 * plain background, without map tiles.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /** A click on a marker; never called, as the stand-in's markers take no touches. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<OverlayOptions> overlays = new ArrayList<>();
    MyLocationData myLocation;
    private boolean mMyLocationEnabled;
    private MapStatus mStatus = new MapStatus.Builder().zoom(12f).build();
    private Runnable mOnChange;

    BaiduMap() {
    }

    /** MapView redraws through this when the map changes. */
    void setOnChange(Runnable onChange) {
        mOnChange = onChange;
    }

    private void changed() {
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        changed();
    }

    /** Shown only while the location layer is enabled. */
    public void setMyLocationData(MyLocationData data) {
        myLocation = mMyLocationEnabled ? data : null;
        changed();
    }

    /** [sic] The SDK's spelling. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    /** Turns the map at once (the stand-in does not animate). */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = update.status;
        changed();
    }

    /** Where the map looks now. */
    public MapStatus getMapStatus() {
        return mStatus;
    }

    /** Draws on the map. */
    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        changed();
        return new Overlay();
    }

    /** Removes everything drawn on the map. */
    public void clear() {
        overlays.clear();
        changed();
    }
}
