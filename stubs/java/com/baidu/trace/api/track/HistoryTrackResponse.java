/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: one page of a history track. Status 0 means success; total
 * counts the points of all pages.
 */
package com.baidu.trace.api.track;

import java.util.List;

public class HistoryTrackResponse {

    private final int status;
    private final int total;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int status, int total, List<TrackPoint> trackPoints) {
        this.status = status;
        this.total = total;
        this.trackPoints = trackPoints;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
