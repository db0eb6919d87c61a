/*
 * Shows a start image, then sends the user on to MainActivity if logged in or to LoginActivity
 * otherwise. onStart opens SplashActivity until permissions have been shown; after that it calls
 * initData, which picks the target and posts two delayed messages to LauncherHandler. At 1000 ms
 * the screen is marked prepared and a message-0 check starts; at 2500 ms it is marked finished.
 * That check navigates once finished is set, or starts a two-second AdCountDownTimer whose end
 * also navigates; the skip view cancels the timer and navigates at once.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lab.testing.App;
import com.lab.testing.R;
import com.lab.testing.service.ScreenReceiverUtil;
import com.lab.testing.service.alive.JobSchedulerManager;
import com.lab.testing.service.alive.ScreenManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.RoleUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends JBaseHeaderActivity {
    public static final String TAG = "WelcomeActivity";
    /**
     * Delay in ms before message 1 marks the screen prepared and the message-0 check starts.
     */
    private static final int SHOULD_TIME = 1000;
    /**
     * Delay in ms before message 2 sets isFinish, after which the next message-0 check navigates.
     */
    private static final int MAX_TIME = 2500;
    @BindView(R.id.ad_image)
    ImageView mAdImage;
    @BindView(R.id.skip)
    TextView mSkip;

    /**
     * Set by message 2 and read by message 0 to choose between navigating and the timer path.
     */
    private boolean isFinish;
    private LauncherHandler handler;
    /**
     * Set by message 1; while false, message 0 re-posts itself every 100 ms.
     */
    private boolean isprepare;
    private String adurl;
    /**
     * Chosen in initData and launched by gotoActivity, so initData must run before any navigation.
     */
    private Intent intent;
    private CountDownTimer timer;

    private ScreenReceiverUtil listener;

    private JobSchedulerManager mJobManager;

    private ScreenManager mScreenManager;

    private ScreenReceiverUtil mScreenListener;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //半透明状态栏，下闭全开
        setActionBarVisible(false);
        setStatusBarBackgroundAlpha(0f);
        setActionBarBackgroundAlpha(0f);
        App.setAppStatus(false);
        ButterKnife.findById(this, R.id.pager_guide).setVisibility(View.GONE);
        mAdImage.setVisibility(View.VISIBLE);
        mAdImage.setImageResource(R.mipmap.ic_start_page);
        mScreenManager = ScreenManager.getScreenManagerInstance(this);
        listener = new ScreenReceiverUtil(this);
        // Screen on and off events go to mScreenListenerer, which drives the mScreenManager
        // created above.
        listener.setScreenReceiverListener(mScreenListenerer);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the activity becomes visible, which is why initData guards
        // against repeat calls.
        if (JSharedPreferenceUtils.hasShowedPermissions()) {
            checkAndInitDat();
        } else {
            startActivity(new Intent(this,SplashActivity.class));
        }
    }

    public void checkAndInitDat() {
        // Every branch calls initData, so the intent data does not change the result.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                initData();
            } else {
                initData();
            }
        } else {
            initData();
        }
    }

    private void initData() {
        // An existing handler means the messages are already scheduled, so a later onStart does
        // not post a second set.
        if (handler != null) {
            return;
        }

        handler = new LauncherHandler(this);
        handler.sendEmptyMessageDelayed(1, SHOULD_TIME);
        handler.sendEmptyMessageDelayed(2, MAX_TIME);

        if (RoleUtils.isLogged()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listener.stopScreenReceiverListener();
        if (handler != null) {
            // Passing null drops every pending message, so no check or timer starts after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip:
                //cancle ad animation
                mAdImage.animate().cancel();
                //cancle ad timer
                timer.cancel();
                gotoActivity();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void gotoActivity() {
        // Removes any pending message 0 so the check cannot navigate a second time.
        handler.removeMessages(0);
        startActivity(intent);
        finish();
    }

    private void setAdImage(String url) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches return true, so every key, back included, is consumed and cannot leave
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //do nothing
            return true;
        }
        return true;
    }


    /**
     * 倒计时最小单位s
     */
    private class AdCountDownTimer extends CountDownTimer {

        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick hides the skip view.
            mSkip.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // Calls keepCurrentActivity on the App before navigating.
            App.getApp().keepCurrentActivity();
            gotoActivity();
        }
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_guide;
    }

    private class LauncherHandler extends Handler {
        WeakReference<WelcomeActivity> mActivityReference;

        LauncherHandler(WelcomeActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Until message 1 sets isprepare, or while the activity is gone, the check is
                    // re-posted every 100 ms.
                    if (mActivityReference.get() == null || !mActivityReference.get().isprepare) {
                        sendEmptyMessageDelayed(0, 100);
                        break;
                    }
                    if (mActivityReference.get().isFinish) {
                        mActivityReference.get().gotoActivity();
                    } else {
                        // If the App's activity list contains this activity, setAdImage gets
                        // adurl; otherwise the countdown starts.
                        if (App.getApp().getActivities().contains(mActivityReference.get())) {
                            mActivityReference.get().setAdImage(mActivityReference.get().adurl);
                        } else {
                            // Two seconds at one-second steps; this writes the activity's timer
                            // field, which onClick and onDestroy cancel.
                            timer = new AdCountDownTimer(2 * 1000, 1 * 1000);
                            timer.start();
                        }
                    }
                    break;
                case 1:
                    if (mActivityReference.get() != null) {
                        mActivityReference.get().isprepare = true;
                    }
                    // Clears any queued copy of message 1, then starts the check with message 0.
                    removeMessages(1);
                    sendEmptyMessage(0);
                    break;
                case 2:
                    removeMessages(2);
                    if (mActivityReference.get() != null) {
                        mActivityReference.get().isFinish = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private ScreenReceiverUtil.SreenStateListener mScreenListenerer = new ScreenReceiverUtil.SreenStateListener() {


        @Override
        public void onSreenOn() {
            // Screen on calls finishActivity on ScreenManager; screen off calls startActivity.
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            mScreenManager.startActivity();
        }

        @Override
        public void onUserPresent() {

        }
    };

}
