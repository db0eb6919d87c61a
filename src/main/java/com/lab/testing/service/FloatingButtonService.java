/*
 * Shows a draggable button in a system overlay window and opens a private chat with the customer's
 * assigned service employee when it is tapped. onCreate prepares a 60 dp square window at the
 * start edge, halfway down the screen. onStartCommand adds the button once, or stops the service
 * when overlay permission is missing. The button and window manager are also put in static fields
 * of JBaseHeaderActivity so screens can remove the button, which is why onDestroy checks
 * attachment before removing it. The touch listener moves the window by each drag delta and treats
 * a release within 150 ms of the press as a tap.
 */
package com.lab.testing.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lab.testing.IM.model.RongUserInfoBean;
import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Floating customer-service button drawn over other apps (MainActivity.startFloatingButtonService
 * starts it once overlay permission is granted). It can be dragged anywhere; a tap (shorter than
 * 150 ms, as for MainActivity's in-page button float_id) opens the chat with the customer's
 * service employee. The button is published as JBaseHeaderActivity.CustomeMovebutton / wm so that
 * clearService() and the login screens can take it down; stopping the service removes it too.
 */
public class FloatingButtonService extends Service {

    /**
     * True between onCreate and onDestroy; it is static, so callers can read it without an
     * instance.
     */
    public static boolean isStarted = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Null until shown and again after onDestroy; showFloatingWindow uses it to add the view only
     * once.
     */
    private Button button;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows from apps must use TYPE_APPLICATION_OVERLAY from Android 8.0 on; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // NOT_TOUCH_MODAL lets touches outside the button reach the windows below, and
        // NOT_FOCUSABLE leaves key input with the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Converts 60 dp to pixels, rounded: at density 3.0 the button is 180 px square.
        int size = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.x = 0;
        // The button's top starts halfway down the screen, for example at 960 px on a 1920 px tall
        // display.
        layoutParams.y = getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        // Each new start command calls showFloatingWindow, which does nothing once the button
        // exists.
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        if (button != null) {
            return;
        }
        // Without overlay permission on Android 6.0 and later, the service stops itself instead of
        // adding the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf();
            return;
        }
        // The application context is used, so the button holds no reference to any activity.
        button = new Button(getApplicationContext());
        button.setText(getString(R.string.floating_service));
        button.setTextColor(getResources().getColor(R.color.white));
        button.setBackgroundColor(getResources().getColor(R.color.bg_blue));
        button.setOnTouchListener(new FloatingOnTouchListener());
        windowManager.addView(button, layoutParams);
        // Screens remove the button through these when the session ends (clearService()).
        JBaseHeaderActivity.CustomeMovebutton = button;
        JBaseHeaderActivity.wm = windowManager;
    }

    @Override
    public void onDestroy() {
        if (button != null) {
            // clearService() or a screen may already have taken the button off the window.
            if (ViewCompat.isAttachedToWindow(button)) {
                // removeView throws IllegalArgumentException for a view the window manager does
                // not hold; that case is ignored.
                try {
                    windowManager.removeView(button);
                } catch (IllegalArgumentException ignored) {
                }
            }
            // The shared field is cleared only while it still points to this button, so a
            // different button stored there is left alone.
            if (JBaseHeaderActivity.CustomeMovebutton == button) {
                JBaseHeaderActivity.CustomeMovebutton = null;
            }
            button = null;
        }
        isStarted = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding returns null.
        return null;
    }

    /**
     * Same checks as MainActivity's in-page button: without a stored RongCloud record or an
     * assigned employee a toast says no customer service is assigned.
     */
    private void openCustomerService() {
        // The RongCloud record is read from the local store on each tap, so a record saved after
        // the service started is still picked up.
        RongUserInfoBean mRongUserInfoBean = JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class);
        if (mRongUserInfoBean == null || mRongUserInfoBean.getData() == null
                || mRongUserInfoBean.getData().getEmployeeRongUser() == null
                || mRongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId() == null
                || mRongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId().equals("")) {
            JToastUtils.show(getString(R.string.unassigned_customer));
            return;
        }
        // The customer's own identity is set only when both id and name are non-empty; the chat
        // opens either way.
        RongUserInfoBean.DataBean.CustomerRongUserBean customer = mRongUserInfoBean.getData().getCustomerRongUser();
        if (customer != null && customer.getCustomerRongUserId() != null && !customer.getCustomerRongUserId().equals("")
                && customer.getCustomerRongUserName() != null && !customer.getCustomerRongUserName().equals("")) {
            //设置当前融云用户信息
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(customer.getCustomerRongUserId(),
                    customer.getCustomerRongUserName(), Uri.parse(String.valueOf(customer.getCustomerRongPortraitUri()))));
        }
        // A service has no activity, so the chat starts from the application context.
        Context context = getApplicationContext();
        RongIM.getInstance().startPrivateChat(context, mRongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId(), "客服");
    }

    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * Last raw screen position of the pointer; each move adds only the change since the
         * previous event.
         */
        private int x;
        private int y;
        /**
         * Time of the press, compared on release to tell a tap from a drag.
         */
        private long startTime;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Example: with the window at x 0 and the pointer moving from raw x 100 to
                    // 130, layoutParams.x becomes 30.
                    layoutParams.x = layoutParams.x + nowX - x;
                    layoutParams.y = layoutParams.y + nowY - y;
                    x = nowX;
                    y = nowY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Only time is checked, not distance: a short drag released within 150 ms also
                    // opens the chat, and a press held longer does not.
                    if (System.currentTimeMillis() - startTime < 150) {
                        openCustomerService();
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the move and up events coming to this listener, and the
            // Button's own click handling never runs.
            return true;
        }
    }
}
