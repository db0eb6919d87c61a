/*
 * Hosts the app's five main pages in a pager driven by a row of tabs, and adds a draggable
 * floating button that opens a customer-service chat. Tab clicks switch pages without animation
 * and broadcast an action so the target page can refresh. Page scrolling calls back into
 * onPageScrolled, which updates the checked tab and the header. During onCreate it also starts an
 * update check, fetches the user's certification status if none is stored yet, prompts when
 * notifications are disabled and registers a receiver that recreates the activity. The receiver is
 * unregistered in onDestroy.
 */
package com.lab.testing.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.lab.testing.IM.model.RongUserInfoBean;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.fragment.ConversationFragment;
import com.lab.testing.fragment.HomePageFragment;
import com.lab.testing.fragment.MessageFragment;
import com.lab.testing.fragment.OrderFormFragment;
import com.lab.testing.fragment.PersonalFragment;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.bean.CustomerInfoBean;
import com.lab.testing.module.bean.TabBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.service.FloatingButtonService;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.NotificationPermissionUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.SmartUpdateManager;
import com.lab.testing.view.YNoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The activity listens to its own pager, so the tab highlight follows the page shown rather than
 * the click.
 */
public class MainActivity extends JBaseHeaderActivity implements ViewPager.OnPageChangeListener {


    /**
     * 页面区域
     */
    @BindView(R.id.content_layout)
    YNoScrollViewPager mViewPager;

    @BindView(R.id.tab_homepage_msg)
    CheckedTextView mTabHomepageMsg;

    @BindView(R.id.tab_dialogue)
    CheckedTextView tab_dialogue;

    @BindView(R.id.tab_message)
    CheckedTextView mTabMessage;

    @BindView(R.id.tab_orderform)
    CheckedTextView mTabOrderForm;

    @BindView(R.id.tab_personal)
    CheckedTextView mTabPersonal;


    /**
     * Built in initTab and consulted by onPageScrolled to find the fragment on the current page.
     */
    private FragmentStatePagerAdapter adapter;
    /**
     * Pager pages in tab order: home, conversation, message, order form, personal. The index here
     * must match the switch in setTab and the click handlers.
     */
    private List<Fragment> mFragments;
    @BindView(R.id.float_id)
    Button float_id;
    private Intent mIntents;
    /**
     * The "login" extra from the launching intent, copied into shared preferences by initView.
     */
    private String statusLogin;
    private List<TabBean> tabBeen = new ArrayList<>();
    public static final String INTENT_Recreate = "com.lab.testing.Recreate";//刷新当前 Activity 的 Intent



    @Override
    protected int requestLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    /**
     * initTab runs before initView, so the pager already has its adapter when setCejuBtn and
     * getUserInfo run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTab();
        initView();
        initService();
        // Paired with unregisterReceiver in onDestroy. Registering anywhere else would leave the
        // two calls unbalanced.
        IntentFilter filter = new IntentFilter(INTENT_Recreate);
        registerReceiver(mReceiver, filter);
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {//判断通知权限是否开启
            RadioDialog.getInstance().showtNotificateDialog(this);
            // The cancel listener is empty, so declining just closes the dialog. Confirming opens
            // the notification settings screen.
            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String msg) {
                    NotificationPermissionUtils.goToSet(MainActivity.this);
                }
            }).setOnCancleListener(new RadioDialog.OnCancleListener() {
                @Override
                public void oncancle() {
                }
            });
        }

    }

    /**
     * Any sender can rebuild this activity by broadcasting INTENT_Recreate. Other actions are
     * ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_Recreate)) {
                recreate();
            }
        }
    };

    /**
     * The floating button is wired up only for a logged-in user. The profile request runs only
     * when no certification status has been stored, so it normally happens once until storage is
     * cleared.
     */
    private void initView() {
        statusLogin = getIntent().getStringExtra("login");
        JSharedPreferenceUtils.setStartLogin(statusLogin);

        if (RoleUtils.isLogged()) {
            setCejuBtn();
        }
        if (JDBUtils.get(JDBUtils.getCertificationStatus(), String.class) == null || JDBUtils.get(JDBUtils.getCertificationStatus(), String.class).equals("")) {
            getUserInfo();
        }
    }

    @Override
    protected boolean requestActionBarPadding() {
        return true;
    }



    /**
     * Creates all five fragments up front and binds them to the pager, starting on page 0.
     */
    private void initTab() {
        mFragments = Lists.newArrayList();
        mFragments.add(new HomePageFragment());
        mFragments.add(new ConversationFragment());
        mFragments.add(new MessageFragment());
        mFragments.add(new OrderFormFragment());
        mFragments.add(new PersonalFragment());
        // getItem returns the prebuilt instances instead of creating new ones, so the list fully
        // defines the pages.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Writes back whatever instance the pager actually attaches, which after a state
            // restore can be a restored fragment rather than the one created in initTab. Because
            // of this, mFragments.get(0) in onRequestPermissionsResult reaches the live home
            // fragment.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments.set(position, fragment);
                return fragment;
            }
        };
        // With five pages a limit of 5 keeps every other page alive, so switching tabs never
        // destroys a fragment.
        mViewPager.setOffscreenPageLimit(5); //最大缓存页面个数, 超过这个页面个数会进行Fragment重建
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setNoScroll(true);
        mViewPager.setCurrentItem(0, false); //设置当前页面
    }


    /**
     * The false argument is passed through to SmartUpdateManager.checkUpdateFile, whose handling
     * of it is defined there.
     */
    private void initService() {
            SmartUpdateManager.getInstance().checkUpdateFile(this, false);
    }

    /**
     * Fires repeatedly while a page change is in progress, so setTab and the header update can run
     * several times for one switch. The getActivity check skips fragments not yet attached.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setTab(position);
        if (adapter.getItem(position) instanceof JBaseTabFragment) {
            JBaseTabFragment nowFragment = (JBaseTabFragment) adapter.getItem(position);
            if (nowFragment.getActivity() != null) {
                nowFragment.updateParentActivityHeader();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clears all five tab highlights so that setTab leaves exactly one checked.
     */
    private void resetImg() {
        mTabHomepageMsg.setChecked(false);
        tab_dialogue.setChecked(false);
        mTabMessage.setChecked(false);
        mTabOrderForm.setChecked(false);
        mTabPersonal.setChecked(false);
    }

    /**
     * Positions 0 to 4 match the order of mFragments. Any other position leaves every tab
     * unchecked. Only position 0 also broadcasts the home refresh action.
     */
    private void setTab(int position) {
        resetImg();
        switch (position) {
            case 0:
                mTabHomepageMsg.setChecked(true);
                Intent intentHomePage = new Intent("com.lab.testing.HomePage");
                sendBroadcast(intentHomePage);
                break;
            case 1:
                tab_dialogue.setChecked(true);
                break;
            case 2:
                mTabMessage.setChecked(true);
                break;
            case 3:
                mTabOrderForm.setChecked(true);
                break;
            case 4:
                mTabPersonal.setChecked(true);
                break;
        }
    }

    /**
     * Each tab handler jumps to its page without smooth scrolling, then broadcasts that page's
     * refresh action. The personal tab sends none.
     */
    @OnClick(R.id.lyt_tab_homepage_msg)
    void onHomepageClicked() {
        mViewPager.setCurrentItem(0, false);
        Intent intentHomePage = new Intent("com.lab.testing.HomePage");
        sendBroadcast(intentHomePage);
    }

    @OnClick(R.id.lyt_dialogue)
    void dialogueClicked() {
        mViewPager.setCurrentItem(1, false);
        Intent intentHomePage = new Intent("ConversationFragment");
        sendBroadcast(intentHomePage);
    }


    @OnClick(R.id.lyt_tab_message)
    void onMessageClicked() {
        mViewPager.setCurrentItem(2, false);
        Intent intentMessge = new Intent("com.lab.testing.refresh_message");
        sendBroadcast(intentMessge);
    }

    @OnClick(R.id.lyt_tab_orderform)
    void onResourcePushClicked() {
        mViewPager.setCurrentItem(3, false);
        Intent intentBallList = new Intent("com.lab.testing.refreshBallList");
        sendBroadcast(intentBallList);
    }


    @OnClick(R.id.lyt_tab_personal)
    void onPersonalClicked() {
        mViewPager.setCurrentItem(4, false);
    }

    /**
     * 请求码为 120 时把权限结果转给首页 Fragment
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 120 is forwarded, and only to the fragment at index 0. Results with
        // other codes stop at the base implementation.
        if (requestCode == 120) {
            mFragments.get(0).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Undoes the registration made in onCreate. Skipping it would leak the receiver after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        clearService();
    }

    /**
     * Back is consumed and never reaches the default handling, so the activity is not finished and
     * stays in the task behind the launcher.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stayHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the launcher's home screen, which has the same effect as pressing Home.
     */
    private void stayHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }


    /**
     * 开启悬浮按钮服务，无悬浮窗权限时先跳转授权
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void startFloatingButtonService() {
        // A static flag on the service prevents a second start while one is already running.
        if (FloatingButtonService.isStarted) {
            return;
        }
        // Without overlay permission it opens the system's per-app overlay settings screen, using
        // request code 0, instead of starting the service.
        if (!Settings.canDrawOverlays(this)) {
            String msg = "当前无权限，请授权";
            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
        } else {
            startService(new Intent(MainActivity.this, FloatingButtonService.class));
        }
    }

    /**
     * 设置可拖动button
     */
    public void setCejuBtn() {
        // Looks the button up again with findViewById instead of using the bound float_id field.
        // The touch listener both drags the button and treats short presses as clicks.
        Button floatId = (Button) findViewById(R.id.float_id);
        floatId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // These fields persist across events of one gesture. Values written on ACTION_DOWN are
        // read on later MOVE and UP events.
        floatId.setOnTouchListener(new View.OnTouchListener() {
            int[] temp = new int[]{0, 0};
            long startTime = 0;
            long endTime = 0;

            private float startX;
            private float startY;
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Raw coordinates are screen-relative, while event.getX() is relative to the
                // button itself.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                downX = event.getRawX();
                downY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        temp[0] = (int) event.getX();
                        // temp holds the grab offset: the finger's x inside the button and its y
                        // distance from the button's top. MOVE subtracts it so the button does not
                        // jump under the finger.
                        temp[1] = rawY - v.getTop();
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // The press length decides between a tap and a drag. For example, down at
                        // 1000 ms and up at 1120 ms gives 120 < 150, so it is treated as a tap;
                        // 200 ms is not.
                        if (endTime - startTime < 150) {//点击悬浮按钮跳转客服界面
                            // Reads the stored chat account record. Each level is checked before
                            // the next is read, and a missing record or missing service account
                            // shows the unassigned-customer toast.
                            RongUserInfoBean mRongUserInfoBean = JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class);
                            if (mRongUserInfoBean == null || mRongUserInfoBean.equals("")) {
                                JToastUtils.show(getString(R.string.unassigned_customer));
                            } else if (mRongUserInfoBean.getData() == null || mRongUserInfoBean.getData().equals("")) {

                            } else {
                                // When both the customer's id and name are present, they become
                                // the current chat user, with a portrait URI only if one is
                                // stored. This step does not stop the chat from opening.
                                if (mRongUserInfoBean.getData().getCustomerRongUser() == null || mRongUserInfoBean.getData().getCustomerRongUser().equals("")) {

                                } else {
                                    if (mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserId() == null || mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserId().equals("") || mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserName() == null || mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserName().equals("")){

                                    }else {
                                        //设置当前融云用户信息
                                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserId(), mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserName(), mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri() == null ? null : Uri.parse(mRongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri())));
                                    }

                                }
                                // The chat opens only when an employee account with a non-empty id
                                // exists. It opens as a private chat titled with the service
                                // label.
                                if (mRongUserInfoBean.getData().getEmployeeRongUser() == null || mRongUserInfoBean.getData().getEmployeeRongUser().equals("")) {
                                    JToastUtils.show(getString(R.string.unassigned_customer));
                                } else {
                                    if (mRongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId() == null || mRongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId().equals("")) {
                                        JToastUtils.show(getString(R.string.unassigned_customer));
                                    } else {

                                        String title = "客服";

                                        RongIM.getInstance().startPrivateChat(MainActivity.this, mRongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId(), title);
                                    }
                                }
                            }
                        }
                        break;
                    // A move is applied only if the whole button stays on screen. For example,
                    // with a 180 px button grabbed 40 px from its left on a 1080 px screen, rawX
                    // 1050 gives a right edge of 180 + 1050 − 40 = 1190 > 1080, so the move is
                    // dropped.
                    case MotionEvent.ACTION_MOVE:
                        WindowManager wm = (WindowManager) MainActivity.this
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        int height = wm.getDefaultDisplay().getHeight();

                        if (v.getWidth() + rawX - temp[0] > width) {
                            return false;
                        }

                        if (rawX - temp[0] < 0) {
                            return false;
                        }

                        // Vertical limits test rawY against the button height rather than the
                        // computed top, so they are stricter than the horizontal ones.
                        if (rawY < v.getHeight()) {
                            return false;
                        }

                        if (v.getHeight() + rawY > height) {
                            return false;
                        }
                        System.out.println("======" + (rawY - temp[1]));
                        // layout moves the view at once. The layout params written below store the
                        // new position, so a later layout pass keeps the button where it was
                        // dropped.
                        v.layout(rawX - temp[0], rawY - temp[1], rawX
                                + v.getWidth() - temp[0], rawY - temp[1] + v.getHeight());
                        v.postInvalidate();
                        // The new params are sized 60 by 60 through dip2px and replace any other
                        // rules the button had in its RelativeLayout.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                dip2px(MainActivity.this, 60), dip2px(
                                MainActivity.this, 60));
                        params.leftMargin = v.getLeft();
                        params.topMargin = v.getTop();
                        floatId.setLayoutParams(params);
                        break;
                }
                // Returning false on every event lets the button's own touch handling run as well.
                return false;
            }
        });

    }

    /**
     * Fetches the customer profile once to cache the certification status. Depending on the result
     * code, the error branches may send the user back to login.
     */
    private void getUserInfo() {
        JRetrofitHelper.queryCustomerById()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CustomerInfoBean>() {
                    @Override
                    public void call(CustomerInfoBean mUserInfo) {
                        // An empty certification status is stored as "0", so the stored value is
                        // non-empty after any successful reply with data. That keeps initView from
                        // requesting it again.
                        if (mUserInfo.getError().equals("success")) {
                            if (mUserInfo.getData() == null || mUserInfo.getData().equals("")) {

                            } else {
                                if (mUserInfo.getData().getCertificationStatus() == null || mUserInfo.getData().getCertificationStatus().equals("")) {
                                    JDBUtils.save(JDBUtils.getCertificationStatus(), "0");
                                } else {
                                    JDBUtils.save(JDBUtils.getCertificationStatus(), mUserInfo.getData().getCertificationStatus());
                                }
                            }
                        } else {

                            // For result code 101004 the message is shown in a dialog, and the
                            // logout runs only after the user confirms. For 101003 the same logout
                            // runs at once.
                            if (mUserInfo.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(MainActivity.this, mUserInfo.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(MainActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (mUserInfo.getResultCode().equals("101003")) {
                                // The logout opens the login screen, then clears the database,
                                // shared preferences and the chat connection before finishing this
                                // activity.
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(MainActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other result code just shows the server message. Every
                                // failure code is logged below.
                                JToastUtils.show(mUserInfo.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + mUserInfo.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Transport failures show a generic network message and log the throwable.
                        // Stored state is left as it was.
                        JToastUtils.show(getString(R.string.network_failed));

                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });
    }
    //友盟统计
    @Override
    protected void onResume() {
        // Analytics session tracking needs the onResume and onPause calls to be paired.
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
