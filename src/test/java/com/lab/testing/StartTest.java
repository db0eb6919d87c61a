/*
 * Drives the app's start path under Robolectric. WelcomeActivity routes to SplashActivity on first
 * run, to LoginActivity once the permission screen has been seen, and to MainActivity when a login
 * is stored. The login tests type into LoginActivity and check what each answer does to RoleUtils,
 * the IM client and the next screen, including the lock after five wrong passwords. Each test runs
 * against a server started in setUp and stopped in tearDown. The last test checks that
 * MainActivity fills its tabs and sets up analytics.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.SplashActivity;
import com.lab.testing.ui.WelcomeActivity;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.RoleUtils;
import com.umeng.commonsdk.service.UMGlobalContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import stubserver.LabServer;

/** Launch and route, log in and connect IM, the main shell and its tabs, usage analytics. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept only so that tearDown can stop the server this test started.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The idle calls elsewhere pass 0, but this one passes 3000, which gives WelcomeActivity time
     * to route before callers read the started screen with Harness.next.
     */
    private Activity launch() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Harness.idle(3000);
        return welcome;
    }

    @Test
    public void firstRunShowsThePermissionScreenThenLogin() {
        Activity welcome = launch();
        Activity splash = Harness.next(welcome);
        assertEquals(SplashActivity.class, splash.getClass());
        // Tapping start and then granting the permissions is what finishes the splash screen and
        // records hasShowedPermissions.
        Harness.click(splash, "btn_splash_start");
        Harness.allow(splash);
        assertTrue(splash.isFinishing());
        assertTrue(JSharedPreferenceUtils.hasShowedPermissions());
        // A second launch in the same test now goes to login, because the flag is set and no one
        // is logged in.
        assertEquals(LoginActivity.class, Harness.next(launch()).getClass());
    }

    @Test
    public void loggedInGoesStraightToMain() {
        // Both the flag and a stored login are needed; the first test shows that the flag alone
        // leads to LoginActivity.
        JSharedPreferenceUtils.setHasShowedPermissions();
        Harness.login();
        assertEquals(MainActivity.class, Harness.next(launch()).getClass());
    }

    @Test
    public void logInOpensMainAndConnectsIm() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.type(login, "loginname", Harness.PHONE);
        Harness.type(login, "loginnpassword", Harness.PASSWORD);
        Harness.click(login, "btn_fetch_account_info");
        assertEquals(MainActivity.class, Harness.next(login).getClass());
        assertTrue(RoleUtils.isLogged());
        // The IM client's current user must equal the id RoleUtils stores, "1" for this account.
        assertEquals("1", RoleUtils.getUserId());
        assertEquals("1", RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void logInRefusesAWrongPasswordAndAnEmptyField() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.type(login, "loginname", Harness.PHONE);
        Harness.click(login, "btn_fetch_account_info");
        // An empty password is answered with the app's own login_no_passward string.
        assertEquals(login.getString(R.string.login_no_passward), Harness.toast());
        Harness.type(login, "loginnpassword", "wrong");
        Harness.click(login, "btn_fetch_account_info");
        // For a wrong password the toast only has to end in "1"; the whole toast is the assertion
        // message, so a failure shows what was actually said.
        assertTrue(Harness.toast(), Harness.toast().endsWith("1"));
        assertFalse(RoleUtils.isLogged());
        assertNull(Harness.next(login));
    }

    @Test
    public void fiveWrongPasswordsLockTheAccountAgainstTheRightOneToo() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.type(login, "loginname", Harness.PHONE);
        Harness.type(login, "loginnpassword", "wrong");
        // Five taps with the same wrong password; the reply to the fifth tap carries the lock
        // message checked next.
        for (int i = 0; i < 5; i++) Harness.click(login, "btn_fetch_account_info");
        assertEquals("用户被锁定30分钟后重试", Harness.toast());
        // Once the account is locked, even the right password is refused with the remaining-time
        // message, and no login is stored.
        Harness.type(login, "loginnpassword", Harness.PASSWORD);
        Harness.click(login, "btn_fetch_account_info");
        assertEquals("用户被锁定,剩余时间30分钟", Harness.toast());
        assertFalse(RoleUtils.isLogged());
        assertNull(Harness.next(login));
    }

    @Test
    public void mainShowsEachTabWithItsData() {
        Harness.login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the tabs' requests finish before the lists and labels are read.
        Harness.idle(0);
        // App set the analytics up, with the manifest's app key, for main's MobclickAgent calls
        assertEquals("YOUR_UMENG_APPKEY", UMGlobalContext.getInstance().getAppkey());
        ViewPager pager = Harness.view(main, "content_layout");
        RecyclerView today = Harness.view(main, "recyclervieworder");
        // The today list must hold the two rows the server returns.
        assertEquals(2, today.getAdapter().getItemCount());
        Harness.click(main, "lyt_tab_orderform");
        // The orders tab is page 3 of the pager and the personal tab is page 4.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((TextView) Harness.view(main, "txt_unpaid_info")).getText().toString().contains("3800.00"));
        Harness.click(main, "lyt_tab_personal");
        assertEquals(4, pager.getCurrentItem());
        // The selected tab's label turns bg_blue and the others stay color_gray, which is how the
        // test tells which tab is active.
        assertEquals(main.getColor(R.color.bg_blue), ((TextView) Harness.view(main, "tab_personal")).getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_gray), ((TextView) Harness.view(main, "tab_orderform")).getCurrentTextColor());
        assertEquals("张明", ((TextView) Harness.view(main, "tv_user_name")).getText().toString());
    }
}
