package com.lab.testing.service.alive;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * Keep-alive through JobScheduler (API 21+): a periodic job whose only purpose is that the system
 * starts the app's process again if it has been killed. Below API 21 nothing is scheduled.
 */
public class JobSchedulerManager {

    private static final int JOB_ID = 1;
    /**
     * The shortest period the system accepts (15 minutes).
     */
    private static final long PERIOD_MILLIS = 15 * 60 * 1000L;

    private static JobSchedulerManager mJobManager;
    private Context mContext;

    private JobSchedulerManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (mJobManager == null) {
            mJobManager = new JobSchedulerManager(context);
        }
        return mJobManager;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startJobScheduler() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, AliveJobService.class));
        builder.setPeriodic(PERIOD_MILLIS);
        builder.setPersisted(false);
        scheduler.schedule(builder.build());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopJobScheduler() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
    }

    /**
     * Runs in the app's process; starting it is all the job is for, so it finishes at once.
     * Manifest: android:permission="android.permission.BIND_JOB_SERVICE".
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class AliveJobService extends JobService {
        @Override
        public boolean onStartJob(JobParameters params) {
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }
}
