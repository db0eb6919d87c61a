package com.lab.testing.baiduMap.track.utils;

/**
 * Small helpers for the track screen.
 */
public class CommonUtil {

    /**
     * The current time in milliseconds, the unit TrackQueryActivity keeps its query window in
     * (it divides by 1000 before asking the track service).
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Whether a track point has no real position: the service reports (0, 0) for points it
     * could not locate.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }

    private static boolean isEqualToZero(double value) {
        return Math.abs(value) < 0.000001;
    }
}
