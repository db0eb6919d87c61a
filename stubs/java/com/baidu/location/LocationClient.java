/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves and whose
 * service cannot be reached here. Own code: the location client. It reports the position given by
 * the system properties "baidu.location.lat" and "baidu.location.lng" (decimal degrees) to its
 * listeners, on the main thread, when started and on each requestLocation() while started (until
 * stop()); with either property unset or not a number it reports nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private boolean mReportPending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        mStarted = true;
        report();
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        if (mStarted) {
            report();
        }
    }

    private void report() {
        final BDLocation location = currentLocation();
        if (location == null || mReportPending) {
            // start() followed at once by requestLocation() gives one report, not two.
            return;
        }
        mReportPending = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mReportPending = false;
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation currentLocation() {
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        if (lat == null || lng == null) {
            return null;
        }
        try {
            return new BDLocation(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()), 0f);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
