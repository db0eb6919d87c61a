/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: the trace client. queryHistoryTrack answers, on the main
 * thread, with the track points it holds: those given by the system property "baidu.trace.points"
 * as "lat,lng;lat,lng;..." (in time order), none if it is unset. The points are paged by the
 * request's page index and size and reversed for SortType.desc; entity and time range are not
 * filtered, as there is no track service to ask.
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.SortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LBSTraceClient {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        List<TrackPoint> all = heldPoints();
        if (request.getSortType() == SortType.desc) {
            Collections.reverse(all);
        }
        int pageSize = Math.max(1, request.getPageSize());
        int from = Math.min(all.size(), Math.max(0, request.getPageIndex() - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        final HistoryTrackResponse response =
                new HistoryTrackResponse(0, all.size(), new ArrayList<>(all.subList(from, to)));
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    private static List<TrackPoint> heldPoints() {
        List<TrackPoint> points = new ArrayList<>();
        String property = System.getProperty("baidu.trace.points");
        if (property == null) {
            return points;
        }
        for (String pair : property.split(";")) {
            String[] parts = pair.split(",");
            if (parts.length != 2) {
                continue;
            }
            try {
                points.add(new TrackPoint(new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()))));
            } catch (NumberFormatException e) {
                // A malformed pair is skipped.
            }
        }
        return points;
    }
}
