/*
 * Runnable that calls the LoopView's onItemSelectedListener with the LoopView itself; that
 * listener field must be set before run is called.
 */
package com.lab.testing.TimeDailog.LoopView;

public class OnItemSelectedRunnable implements Runnable
{
    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopview)
    {
        loopView = loopview;
    }

    @Override
    public final void run()
    {
        loopView.onItemSelectedListener.onItemSelected(loopView);
    }
}
