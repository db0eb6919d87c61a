package com.lab.testing.module.bean.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of a multi-step flow (forms, registration, payment) so that the last step can
 * close all of them at once. Screens are held weakly, so a screen closed on its own is not kept.
 */
public class FinishActivityManager {

    private static FinishActivityManager manager;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private FinishActivityManager() {
    }

    public static synchronized FinishActivityManager getManager() {
        if (manager == null) {
            manager = new FinishActivityManager();
        }
        return manager;
    }

    /**
     * Registers a screen of the flow; called from its onCreate. Entries whose screen is gone or
     * finished are dropped here.
     */
    public synchronized void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a.isFinishing() || a == activity) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every registered screen, the caller included, and forgets them all.
     */
    public synchronized void finishAllActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
