package com.lab.testing.service.alive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Keep-alive: while the screen is off a one-pixel activity (SinglePixelActivity) is in the
 * foreground, which keeps the process at foreground priority. WelcomeActivity calls
 * startActivity() on screen off and finishActivity() on screen on.
 */
public class ScreenManager {

    private static ScreenManager mScreenManager;
    private Context mContext;
    private WeakReference<Activity> mActivityRef;

    private ScreenManager(Context context) {
        // The application context outlives the activity that asked first.
        mContext = context.getApplicationContext();
    }

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mScreenManager == null) {
            mScreenManager = new ScreenManager(context);
        }
        return mScreenManager;
    }

    /**
     * Called by SinglePixelActivity once it is created, so finishActivity() can close it.
     */
    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public void startActivity() {
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void finishActivity() {
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            mActivityRef = null;
        }
    }
}
