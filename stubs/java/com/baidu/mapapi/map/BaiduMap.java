/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: the map controller of MapView. The map is a placeholder, so the
 * calls change nothing that can be seen.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    /** A click on a marker; never called, as the placeholder has no markers. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** [sic] The SDK's spelling. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    /** Draws on the map; the placeholder shows nothing of it. */
    public Overlay addOverlay(OverlayOptions options) {
        return new Overlay();
    }

    /** Removes everything drawn on the map. */
    public void clear() {
    }
}
