package com.lab.testing.baiduMap.track.utils;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * The marker images of the track map, made once when the track screen opens.
 */
public class BitmapUtil {

    /** The label that marks the inspector's latest position on the track. */
    public static BitmapDescriptor bmCurrent = null;

    /**
     * view is the label to show at the latest position (TrackQueryActivity passes a TextView
     * reading "inspector's current position"); it is turned into a marker image.
     */
    public static void init(View view) {
        bmCurrent = BitmapDescriptorFactory.fromView(view);
    }
}
