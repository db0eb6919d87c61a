/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: the newest point of an entity.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class LatestPoint {

    private final LatLng location;

    public LatestPoint(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
