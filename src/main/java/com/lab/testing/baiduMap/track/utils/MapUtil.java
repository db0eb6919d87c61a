package com.lab.testing.baiduMap.track.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.model.SortType;
import com.lab.testing.App;

import java.util.List;

/**
 * The map of the track screen: one instance, bound to the screen's MapView by init and released
 * by clear. It draws the queried track as a line with the inspector's latest position marked.
 */
public class MapUtil {

    private static final float TRACK_ZOOM = 16f;
    private static final int TRACK_WIDTH = 10;
    private static final int TRACK_COLOR = 0xAA0078FF;

    private static MapUtil INSTANCE = new MapUtil();

    private MapView mapView = null;

    public BaiduMap baiduMap = null;

    private MapUtil() {
    }

    public static MapUtil getInstance() {
        return INSTANCE;
    }

    public void init(MapView view) {
        mapView = view;
        baiduMap = mapView.getMap();
    }

    /**
     * Turns to the device's last known position, if the location permission is granted and the
     * system has one. The system reports GPS coordinates, which are converted to the map's own.
     */
    public void setCenter(App trackApp) {
        if (ContextCompat.checkSelfPermission(trackApp, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(trackApp, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) trackApp.getSystemService(App.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null || CommonUtil.isZeroPoint(last.getLatitude(), last.getLongitude())) {
            return;
        }
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(last.getLatitude(), last.getLongitude()));
        animateTo(converter.convert());
    }

    /**
     * A point of the track service as a point of the map; both use the same coordinates (the
     * query asks for bd09ll).
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
    }

    /**
     * Replaces what the map shows with the track through points. The latest point (the last one
     * for SortType.asc, the first otherwise) gets the "current position" marker and the map turns
     * to it. A track of one point is only the marker; no points leaves the map empty.
     */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType) {
        if (baiduMap == null) {
            return;
        }
        baiduMap.clear();
        if (points == null || points.isEmpty()) {
            return;
        }
        LatLng latest = sortType == SortType.asc ? points.get(points.size() - 1) : points.get(0);
        if (points.size() > 1) {
            baiduMap.addOverlay(new PolylineOptions().width(TRACK_WIDTH).color(TRACK_COLOR).points(points));
        }
        if (BitmapUtil.bmCurrent != null) {
            baiduMap.addOverlay(new MarkerOptions().position(latest).icon(BitmapUtil.bmCurrent));
        }
        animateTo(latest);
    }

    private void animateTo(LatLng point) {
        if (baiduMap == null) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point).zoom(TRACK_ZOOM);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Called when the track screen is destroyed: removes the drawings and releases the map view.
     */
    public void clear() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
        baiduMap = null;
    }
}
