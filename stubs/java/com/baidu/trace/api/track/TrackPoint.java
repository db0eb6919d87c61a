/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: one point of a history track.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {

    private final LatLng location;

    public TrackPoint(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
