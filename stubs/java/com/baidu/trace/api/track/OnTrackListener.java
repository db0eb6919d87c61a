/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: the answers to track queries. An abstract class: the app
 * overrides the callbacks it needs and calls super on the others.
 */
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
