/*
 * Base download callback for an activity. Every callback is posted to that activity's UI thread,
 * updates the ShowNotificationUtils notification, and may show a toast. Subclasses implement
 * refresh() to redraw their views, which happens after start and after failure but not after
 * completion.
 */
package com.lab.testing.utils;

import android.app.Activity;
import android.content.Context;

import com.lab.testing.R;

public abstract class MyDownloadListener implements SDownloadUtils.DownloadListener
{

    Activity mContext;
    ShowNotificationUtils notificationUtils = null;

    public MyDownloadListener(Context context)
    {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.mContext = (Activity) context;
        notificationUtils = new ShowNotificationUtils(context);
    }

    @Override
    public void complete(final String fileName, final String filePath)
    {
        // Posting through runOnUiThread lets the toast and notification calls run on the main
        // thread, whichever thread reports the download event.
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Unlike start and loadfail, completion does not call refresh().
                JToastUtils.show(mContext.getString(R.string.download_complete));
                notificationUtils.onDownloadComplete(fileName, filePath);
            }
        });
    }

    @Override
    public void start(final long length)
    {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                notificationUtils.onDownloadStart();
                refresh();

            }
        });
    }

    /**
     * 刷新界面入口
     */
    public abstract void refresh();

    @Override
    public void loadfail(String msg)
    {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The failure message in msg is not shown; the toast uses a fixed string resource.
                notificationUtils.onDownloadFailed();
                JToastUtils.show(mContext.getString(R.string.download_fail));
                refresh();
            }
        });
    }
}
