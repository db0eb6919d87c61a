/*
 * Drives the app's account screens under Robolectric against a LabServer, checking both what the
 * screens show and what the server stored. Each test builds an activity, types into and clicks its
 * views by id through Harness, follows the screens it started with Harness.next or started(), then
 * asserts toasts, dialog texts, RoleUtils state and server tables. logsIn proves a password by
 * sending a real login request with its MD5. The update tests restart the server with a version
 * offer, run the download service and poll with waitUntil until the download screen settles.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lab.testing.app.JConstants;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.APKDownloadActivity;
import com.lab.testing.ui.AboutActivity;
import com.lab.testing.ui.ChangePasswordActivity;
import com.lab.testing.ui.EntryPsActivity;
import com.lab.testing.ui.FeedbackActivity;
import com.lab.testing.ui.FindCodeActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.RegisterActivity;
import com.lab.testing.ui.RegisterTypeActivity;
import com.lab.testing.ui.RetrievePsActivity;
import com.lab.testing.ui.SetPasswordActivity;
import com.lab.testing.ui.SetUpActivity;
import com.lab.testing.ui.UpdateDiaActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.SmartUpdateManager;
import com.lab.testing.utils.Utils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;

import io.rong.imlib.RongIMClient;
import stubserver.LabServer;

/**
 * The account jobs: language, register, reset a forgotten password, change password,
 * log out, session expiry and token refresh, settings, about and version check,
 * update prompt, download and install, feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A number that is not a customer on a new server: the register test signs it up, the refusal
     * test asserts it is still absent, and the reset test gets the not-registered dialog for it.
     */
    private static final String NEW_PHONE = "13912345678";
    /**
     * offerVersion replaces this instance, so tearDown stops whichever server is current.
     */
    private LabServer server;

    @Before
    public void setUp() throws Exception {
        // The tests count rows (exactly one feedback) and look NEW_PHONE up as absent, so they
        // rely on each started server not holding rows written by another test.
        server = Harness.startServer();
        // A device keeps one storage; each test has its own: move the download path, fixed when the
        // class loads, and the roots that FileProvider keeps from its first call onto this test's.
        JConstants.APK_DOWNLOAD = Environment.getExternalStorageDirectory() + "/Download/lab/APK/";
        // getDeclaredField throws if the field is not there, which fails every test here in setUp
        // rather than letting an install test read stale roots.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps a version offered by one test from reaching the server that
        // the next test's setUp starts.
        System.clearProperty("server.appVersion");
    }

    @Test
    public void switchingTheLanguageChangesTheTexts() {
        // setup() runs create, start and resume, so the texts are read from the laid-out screen.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("Log in", text(login.get(), "btn_fetch_account_info"));
        // The pull-down text of the refresh library's header is a static field, so the switch is
        // checked to reach that library as well as this screen's own views.
        assertEquals("Pull down to refresh", ClassicsHeader.REFRESH_HEADER_PULLDOWN);
        Harness.click(login.get(), "txt_switchover");
        assertEquals("登录", text(login.get(), "btn_fetch_account_info"));
        assertEquals("下拉可以刷新", ClassicsHeader.REFRESH_HEADER_PULLDOWN);
        // After a switch the switch's own label names the other language, the one a further click
        // would choose.
        assertEquals("English", text(login.get(), "txt_switchover"));
        // The choice is persisted under JDBUtils.getlanguageType(): CN after the first click, EN
        // after the second.
        assertEquals("CN", JDBUtils.get(JDBUtils.getlanguageType(), String.class));
        Harness.click(login.get(), "txt_switchover");
        assertEquals("Log in", text(login.get(), "btn_fetch_account_info"));
        assertEquals("EN", JDBUtils.get(JDBUtils.getlanguageType(), String.class));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Activity type = Robolectric.buildActivity(RegisterTypeActivity.class).setup().get();
        // The type picked here is stored with the customer; the server row checked at the end
        // carries accountType 1.
        Harness.click(type, "click_pu");
        Activity register = Harness.next(type);
        Harness.type(register, "edit_tel", NEW_PHONE);
        guardedClick(register, "txt_next");
        Activity code = Harness.next(register);
        assertEquals(FindCodeActivity.class, code.getClass());
        // wrong() yields a six-digit code that differs from the issued one, so this click must be
        // refused.
        Harness.type(code, "edit_code", wrong(smsCode(NEW_PHONE, "1")));
        guardedClick(code, "txt_code_next");
        assertEquals("验证码错误", Harness.toast());
        // Nothing is started after the refused code; the flow stays on the code screen.
        assertNull(Harness.next(code));
        // Type 1 selects the code the server issued for this registration.
        Harness.type(code, "edit_code", smsCode(NEW_PHONE, "1"));
        guardedClick(code, "txt_code_next");
        Activity password = Harness.next(code);
        Harness.type(password, "set_password", "abc123");
        Harness.type(password, "confirm_password", "abc123");
        guardedClick(password, "txt_finish");
        assertEquals(password.getString(R.string.registered_successfully), Harness.toast());
        // A finished registration closes all three screens of the flow at once.
        assertTrue(password.isFinishing() && code.isFinishing() && register.isFinishing());
        assertEquals("1", LabServer.text(server.find("customers", "userTel", NEW_PHONE), "accountType"));
        // logsIn sends a real login request, so this proves the server stored the chosen password.
        assertTrue(logsIn(NEW_PHONE, "abc123"));
    }

    @Test
    public void registerRefusesARegisteredPhoneAndWeakPasswords() {
        // The register screen is opened directly with accountType 2, skipping the type screen.
        Activity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("accountType", "2")).setup().get();
        // A number one digit short of eleven is refused with the valid_phone toast.
        Harness.type(register, "edit_tel", "1380000000");
        guardedClick(register, "txt_next");
        assertEquals(register.getString(R.string.valid_phone), Harness.toast());
        Harness.type(register, "edit_tel", Harness.PHONE);
        guardedClick(register, "txt_next");
        // A number that is already a customer brings up a dialog instead of moving on; its text is
        // read from the dialog's txt_message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals("This number is already registered. Log in?", message.getText().toString());
        assertNull(Harness.next(register));

        // No code was ever requested for NEW_PHONE, so the code 000000 handed in here cannot
        // match, and a password that passes every local check is still refused.
        Activity password = Robolectric.buildActivity(SetPasswordActivity.class, new Intent()
                .putExtra("phonenumber", NEW_PHONE).putExtra("verCode", "000000").putExtra("accountType", "2")).setup().get();
        // The refusals are tried in order: mismatch, fewer than six characters, letters without a
        // digit.
        assertPasswordRefused(password, "abc123", "abc124", R.string.not_match);
        assertPasswordRefused(password, "ab12", "ab12", R.string.password_six);
        assertPasswordRefused(password, "abcdefg", "abcdefg", R.string.letters_number);
        // A zero message skips the toast check inside the helper, because this refusal comes back
        // as the code error asserted next.
        assertPasswordRefused(password, "abc123", "abc123", 0);
        assertEquals("验证码错误", Harness.toast());
        // None of the refused attempts created a customer.
        assertNull(server.find("customers", "userTel", NEW_PHONE));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        Activity retrieve = Robolectric.buildActivity(RetrievePsActivity.class).setup().get();
        Harness.type(retrieve, "edit_tel", NEW_PHONE);
        guardedClick(retrieve, "txt_next");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        // An unregistered number gets a dialog, not the code screen.
        assertEquals("手机号未注册，请先注册", message.getText().toString());
        Harness.type(retrieve, "edit_tel", Harness.PHONE);
        guardedClick(retrieve, "txt_next");
        Activity code = Harness.next(retrieve);
        // Type 3 selects the code that the server issued for the password reset.
        Harness.type(code, "edit_code", smsCode(Harness.PHONE, "3"));
        guardedClick(code, "txt_code_next");
        Activity entry = Harness.next(code);
        assertEquals(EntryPsActivity.class, entry.getClass());
        Harness.type(entry, "set_password", "new456");
        Harness.type(entry, "new_password", "new457");
        guardedClick(entry, "txt_finish");
        // A mismatch between the two fields is caught before anything is reset.
        assertEquals(entry.getString(R.string.not_match), Harness.toast());
        Harness.type(entry, "new_password", "new456");
        guardedClick(entry, "txt_finish");
        assertEquals(entry.getString(R.string.reset_successful), Harness.toast());
        // A finished reset closes the reset, code and entry screens together.
        assertTrue(entry.isFinishing() && code.isFinishing() && retrieve.isFinishing());
        // The old password stops working once the reset is done.
        assertFalse(logsIn(Harness.PHONE, Harness.PASSWORD));
        assertTrue(logsIn(Harness.PHONE, "new456"));
    }

    @Test
    public void changePasswordFromTheSettings() {
        Harness.login();
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        Harness.click(setUp, "lay_setup_password");
        Activity change = Harness.next(setUp);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        Harness.type(change, "old_password", "654321");
        Harness.type(change, "new_password", "abc789");
        Harness.type(change, "confirm_password", "abc789");
        // Two plain clicks in a row on txt_finish both take effect, so this button is not held to
        // the one-click-a-second guard of the register flow.
        Harness.click(change, "txt_finish");
        assertEquals("原密码错误", Harness.toast());
        // A wrong old password leaves the screen open for another try.
        assertFalse(change.isFinishing());
        Harness.type(change, "old_password", Harness.PASSWORD);
        Harness.click(change, "txt_finish");
        assertEquals(change.getString(R.string.changePassSuccess), Harness.toast());
        assertTrue(change.isFinishing());
        assertTrue(logsIn(Harness.PHONE, "abc789"));
        assertFalse(logsIn(Harness.PHONE, Harness.PASSWORD));
    }

    @Test
    public void changePasswordChecksTheFieldsFirst() {
        Harness.login();
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // With every field empty the old-password toast is the first one given.
        Harness.click(change, "txt_finish");
        assertEquals(change.getString(R.string.old_passwords), Harness.toast());
        Harness.type(change, "old_password", Harness.PASSWORD);
        // Eight digits pass the length check but have no letter, so letters_number is shown.
        Harness.type(change, "new_password", "12345678");
        Harness.type(change, "confirm_password", "12345678");
        Harness.click(change, "txt_finish");
        assertEquals(change.getString(R.string.letters_number), Harness.toast());
        // The refused change left the old password working.
        assertTrue(logsIn(Harness.PHONE, Harness.PASSWORD));
    }

    @Test
    public void aNewPasswordMayStartAndEndWithADigit() {
        Harness.login();
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        Harness.type(change, "old_password", Harness.PASSWORD);
        // Digits at both ends with letters between must be accepted by the letters-and-digits
        // check.
        Harness.type(change, "new_password", "2024abc9");
        Harness.type(change, "confirm_password", "2024abc9");
        Harness.click(change, "txt_finish");
        assertEquals(change.getString(R.string.changePassSuccess), Harness.toast());
        assertTrue(logsIn(Harness.PHONE, "2024abc9"));
    }

    @Test
    public void logOutGoesBackToLoginAndClearsTheAccount() {
        Harness.login();
        // Connecting the IM client gives logout a user to drop; getCurrentUserId must be null
        // afterwards.
        RongIMClient.connect("rong-1", null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        Harness.click(main, "lyt_tab_personal");
        Harness.click(main, "btn_logout");
        // The logout button only asks; until the dialog's confirm is pressed the user is still
        // logged in.
        assertTrue(RoleUtils.isLogged());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertNotNull(started(main, LoginActivity.class));
        assertTrue(main.isFinishing());
        assertFalse(RoleUtils.isLogged());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void theMainScreenTradesItsTokenForANewOne() {
        // Harness.login returns the login response, whose token is compared with the one RoleUtils
        // holds after the main screen has run.
        String old = Harness.login().getData().getToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        Harness.idle(0);
        String now = RoleUtils.getToken();
        assertNotEquals(old, now);
        // assertSame holds only if the new token maps to the very customer row with userId 1.
        assertSame(server.find("customers", "userId", "1"), server.userOf(now));
    }

    @Test
    public void aTokenTheServerNoLongerAcceptsLogsOut() {
        // forget makes the server refuse the token that login stored, so the main screen's first
        // request comes back refused.
        server.forget(Harness.login().getData().getToken());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        assertNotNull(started(main, LoginActivity.class));
        assertTrue(main.isFinishing());
        assertFalse(RoleUtils.isLogged());

        // A screen that sends on a user action behaves alike: it starts login and the feedback is
        // not stored.
        server.forget(Harness.login().getData().getToken());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Harness.type(feedback, "edit_info", "报告出得太慢了，希望能加快检测进度。");
        guardedClick(feedback, "btn_add");
        assertNotNull(started(feedback, LoginActivity.class));
        assertFalse(RoleUtils.isLogged());
        assertEquals(0, server.table("feedbacks").size());
    }

    @Test
    public void theSettingsOpenTheirScreensSwitchTheLanguageAndLogOut() {
        Harness.login();
        ActivityController<SetUpActivity> setUp = Robolectric.buildActivity(SetUpActivity.class).setup();
        assertEquals("1.0", text(setUp.get(), "txt_setup_version"));
        assertEquals("English", text(setUp.get(), "txt_setup_language"));
        Harness.click(setUp.get(), "lay_setup_feedback");
        assertEquals(FeedbackActivity.class, Harness.next(setUp.get()).getClass());
        Harness.click(setUp.get(), "lay_setup_about");
        assertEquals(AboutActivity.class, Harness.next(setUp.get()).getClass());
        // The language switch re-renders this screen at once: its header title changes language
        // right after the click.
        Harness.click(setUp.get(), "lay_setup_language");
        assertEquals("中文", text(setUp.get(), "txt_setup_language"));
        assertEquals("设置", text(setUp.get(), "header_title"));
        Harness.click(setUp.get(), "btn_setup_logout");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent login = started(setUp.get(), LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so Back from login cannot return to the
        // settings.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(RoleUtils.isLogged());
    }

    @Test
    public void aboutSaysWhetherTheServerHasANewerVersion() throws Exception {
        Harness.login();
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", text(about, "txt_version"));
        assertEquals(about.getString(R.string.latest_version), text(about, "version"));
        // The About text follows the server's version record, so the same screen shows new_version
        // once 1.1 is offered.
        offerVersion("1.1");
        Harness.login();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.new_version), text(about, "version"));
        Harness.click(about, "version");
        assertNotNull(started(about, UpdateDiaActivity.class));
    }

    @Test
    public void updatePromptDownloadsThePackageFromTheServerAndInstallsIt() throws Exception {
        offerVersion("1.1");
        Harness.login();
        // Storage is granted up front so that the download is not held at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(0);
        // The prompt is built from the very intent MainActivity started, so it gets whatever
        // extras the main screen put on it.
        Activity prompt = Robolectric.buildActivity(UpdateDiaActivity.class, started(main, UpdateDiaActivity.class)).setup().get();
        Harness.click(prompt, "updata_confirm");
        // On mobile data the prompt asks first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle(0);
        Activity download = Harness.next(prompt);
        assertEquals(APKDownloadActivity.class, download.getClass());
        Harness.runServices();
        TextView install = Harness.view(download, "btn_apk_download_install");
        // waitUntil returns without failing when time runs out, so the asserts that follow are
        // what catch a download that never finished.
        waitUntil(() -> install.isEnabled() && "安装".contentEquals(install.getText()));
        // The file name joins lab_ with the offered version: offering 1.1 gives lab_1.1.apk.
        File apk = new File(JConstants.APK_DOWNLOAD, "lab_1.1.apk");
        assertTrue(install.isEnabled());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("stand-in package of version 1.1"));
        Harness.click(download, "btn_apk_download_install");
        Intent installer = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is handed a content URI from FileProvider, not a file path, and needs the
        // read grant to open it.
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // packageIn reads through the content resolver, which proves the URI resolves to the
        // downloaded file.
        assertTrue(packageIn(download, installer).startsWith("stand-in package of version 1.1"));
    }

    @Test
    public void aDownloadThatFailedWhileTheScreenWasAwayOffersARetry() throws Exception {
        offerVersion("1.1");
        Harness.login();
        ActivityController<? extends Activity> download = downloadFromAbout();
        // The screen is paused before the server stops, so the failure is reported while it is not
        // in the foreground.
        download.pause();
        server.stop();
        Harness.runServices();
        // About a second of real time, running the looper between sleeps, for the download to
        // fail.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            Harness.idle(100);
        }
        // On resume the screen must show the retry state it missed while paused.
        download.resume();
        Harness.idle(0);
        TextView install = Harness.view(download.get(), "btn_apk_download_install");
        assertTrue(install.isEnabled());
        assertEquals("重试", install.getText().toString());
    }

    @Test
    public void thePromptMustBeAnsweredAndTheDownloadWaitsForANetwork() throws Exception {
        offerVersion("1.1");
        Harness.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Harness.click(about, "version");
        Activity prompt = Harness.next(about);
        // Back is refused with the update toast: the prompt stays open until one of its buttons is
        // pressed.
        prompt.onBackPressed();
        assertEquals(prompt.getString(R.string.update), Harness.toast());
        assertFalse(prompt.isFinishing());
        Harness.click(prompt, "updata_confirm");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.idle(0);
        // Declining the mobile-data question starts no download screen.
        assertNull(Harness.next(prompt));
        Harness.click(prompt, "updata_cancle");
        // The cancel button is the way out of the prompt.
        assertTrue(prompt.isFinishing());

        // A download on mobile data that the user has not allowed pauses.
        SmartUpdateManager.getInstance().startDownloadService(about);
        // Running the service must end with the pause toast and no lab_1.1.apk on storage.
        Harness.runServices();
        assertEquals("正在使用移动网络，暂停下载！", Harness.toast());
        assertFalse(new File(JConstants.APK_DOWNLOAD, "lab_1.1.apk").exists());
    }

    @Test
    public void sendFeedbackOfTheChosenType() {
        Harness.login();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Three characters are refused with min_ten_chars before anything is sent.
        Harness.type(feedback, "edit_info", "太慢了");
        guardedClick(feedback, "btn_add");
        assertEquals(feedback.getString(R.string.min_ten_chars), Harness.toast());
        android.support.v7.widget.RecyclerView tabs = Harness.view(feedback, "recyclerView");
        // Checking the tab at adapter position 1 stores feedback type 2, as the row asserted below
        // shows.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        Harness.idle(0);
        Harness.type(feedback, "edit_info", "报告出得太慢了，希望能加快检测进度。");
        guardedClick(feedback, "btn_add");
        assertEquals("提交成功", Harness.toast());
        assertTrue(feedback.isFinishing());
        assertEquals(1, server.table("feedbacks").size());
        JsonObject row = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("2", LabServer.text(row, "feedbackType"));
        // The row carries the id of the user that Harness.login logged in.
        assertEquals("1", LabServer.text(row, "userId"));
        assertEquals("报告出得太慢了，希望能加快检测进度。", LabServer.text(row, "feedbackContent"));
    }

    @Test
    public void aFailedDownloadCanBeTriedAgainAndInstalled() throws Exception {
        offerVersion("1.1");
        Harness.login();
        // Pointing the version record at a file the server does not hold yet makes the first
        // download fail.
        server.table("appVersions").get(0).getAsJsonObject().addProperty("versionPath", "later.apk");
        ActivityController<? extends Activity> download = downloadFromAbout();
        Harness.runServices();
        TextView button = Harness.view(download.get(), "btn_apk_download_install");
        waitUntil(button::isEnabled);
        assertEquals("下载失败", text(download.get(), "tv_down_state"));
        // Once the file is stored, the same button starts the download again.
        server.store("later.apk", "stand-in package of version 1.1".getBytes("UTF-8"));
        Harness.click(download.get(), "btn_apk_download_install");
        File apk = new File(JConstants.APK_DOWNLOAD, "lab_1.1.apk");
        waitUntil(apk::exists);
        // The screen is paused and resumed after the file appears, and the same button must then
        // hand the retried file to the installer.
        download.pause().resume();
        Harness.idle(0);
        Harness.click(download.get(), "btn_apk_download_install");
        assertTrue(packageIn(download.get(), shadowOf(download.get()).getNextStartedActivity()).startsWith("stand-in package of version 1.1"));
    }

    /** Opens the update prompt from About and allows the download on mobile data, storage granted. */
    private static ActivityController<? extends Activity> downloadFromAbout() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Harness.click(about, "version");
        Activity prompt = Harness.next(about);
        Harness.click(prompt, "updata_confirm");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle(0);
        // The controller is returned, not the activity, so callers can pause and resume the
        // download screen.
        return Harness.nextController(prompt);
    }

    /** The first line of the package that the installer is handed, read as the installer reads it. */
    private static String packageIn(Activity from, Intent installer) throws Exception {
        // nextLine reads up to the first line break; callers compare that line with startsWith.
        return new Scanner(from.getContentResolver().openInputStream(installer.getData()), "UTF-8").nextLine();
    }

    /** Restarts the server so that its version record offers that version. */
    private void offerVersion(String version) throws Exception {
        server.stop();
        // The property is set between stop and start so that the new server begins with the wanted
        // version record.
        System.setProperty("server.appVersion", version);
        server = Harness.startServer();
    }

    /** Lets the download thread and the main looper run until the condition holds (at most 5 s). */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep followed by running the looper; it returns quietly
        // when the condition never holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Harness.idle(100);
        }
    }

    /** The guarded buttons (Utils.isFastClick) take one click a second. */
    private static void guardedClick(Activity activity, String id) {
        Harness.guardedClick(activity, id);
    }

    private static void assertPasswordRefused(Activity screen, String password, String confirm, int message) {
        Harness.type(screen, "set_password", password);
        Harness.type(screen, "confirm_password", confirm);
        guardedClick(screen, "txt_finish");
        // A zero message means the refusal comes from the server, whose toast the caller asserts
        // itself.
        if (message != 0) assertEquals(screen.getString(message), Harness.toast());
        assertFalse(screen.isFinishing());
    }

    private String smsCode(String phone, String type) {
        for (JsonElement e : server.table("smsCodes")) {
            JsonObject code = e.getAsJsonObject();
            // The first code issued to that phone with that type is returned; null when none was
            // sent.
            if (LabServer.text(code, "userTel").equals(phone) && LabServer.text(code, "type").equals(type)) {
                return LabServer.text(code, "code");
            }
        }
        return null;
    }

    private static String wrong(String code) {
        // Either fixed value differs from the input: a real code of 000000 gives 111111, any other
        // gives 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static boolean logsIn(String phone, String password) {
        // toBlocking().first() waits for the login reply; the error field reads success only when
        // the server accepted the phone and password hash.
        return "success".equals(JRetrofitHelper.login(phone, MD5.encode(password)).toBlocking().first().getError());
    }

    /** The intent with which the activity started a screen of that type, or null; forgets what it started. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent found = null;
        // Every started intent is drained and the last one of the wanted type kept, so a later
        // call on the same activity sees only what was started after this one.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit ones, are skipped.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found = next;
        }
        return found;
    }

    private static String text(Activity activity, String id) {
        return ((TextView) Harness.view(activity, id)).getText().toString();
    }
}
