/*
 * Checks how RequestError reacts to server error codes on a logged-in screen, and how JDBUtils
 * stores values by key. Each session test builds a logged-in AboutActivity through loggedInScreen,
 * hands a code to RequestError.error, and judges the outcome with assertLoggedOut. Code 101003
 * logs out at once. Code 101004 logs out only after its dialog is confirmed. Code 102001 only
 * shows its message. One test reaches 101004 through a second login of the same phone instead of
 * calling RequestError.
 */
package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.AboutActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.SystemMessageActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.utils.RoleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

/** The rules that every server call rests on: the session codes of RequestError, and JDBUtils over LiteOrm. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /**
     * Order matters here: the server is started before the login, and the IM client is connected
     * so that the null user id later checked in assertLoggedOut reflects the logout rather than a
     * client that never connected.
     */
    private Activity loggedInScreen() throws Exception {
        Harness.startServer();
        Harness.login();
        RongIMClient.connect("rong-1", null);
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * A logout, as these tests define it, means four things together: LoginActivity was started
     * from the screen, the screen is finishing, RoleUtils reports no login, and the IM client has
     * no current user.
     */
    private static void assertLoggedOut(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(RoleUtils.isLogged());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void code101003LogsOutAtOnce() throws Exception {
        Activity screen = loggedInScreen();
        RequestError.error(screen, "101003", "expired");
        assertLoggedOut(screen);
    }

    @Test
    public void code101004AsksFirstThenLogsOut() throws Exception {
        Activity screen = loggedInScreen();
        RequestError.error(screen, "101004", "logged in elsewhere");
        // Between the error and the click the session must still be live, so only confirming the
        // dialog ends it.
        assertTrue(RoleUtils.isLogged());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertLoggedOut(screen);
    }

    @Test
    public void logInElsewhereEndsTheSessionWith101004() throws Exception {
        loggedInScreen();
        // The second login waits for its reply with toBlocking().first(), so it is complete before
        // SystemMessageActivity makes its own request with the old session.
        JRetrofitHelper.login(Harness.PHONE, MD5.encode(Harness.PASSWORD)).toBlocking().first();
        Activity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // Lets the screen's request and the error handling run before the newest dialog is looked
        // up.
        Harness.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text is checked so that the dialog is known to be the logged-in-elsewhere one and
        // not some other dialog.
        assertTrue(((TextView) dialog.findViewById(R.id.txt_message)).getText().toString().contains("其他设备登录"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertLoggedOut(messages);
    }

    @Test
    public void otherCodesOnlyShowTheMessage() throws Exception {
        Activity screen = loggedInScreen();
        RequestError.error(screen, "102001", "no such user");
        assertEquals("no such user", Harness.toast());
        // The screen stays open and the session stays live, so for this code only the message text
        // reaches the user.
        assertFalse(screen.isFinishing());
        assertTrue(RoleUtils.isLogged());
    }

    @Test
    public void jdbUtilsKeepsOneValuePerKeyUntilCleared() {
        // Starts empty: a key that was never saved reads back as null.
        assertNull(JDBUtils.get("k", String.class));
        JDBUtils.save("k", "one");
        // Saving the same key a second time replaces the value, so "two" is read back rather than
        // "one".
        JDBUtils.save("k", "two");
        JDBUtils.save("other", 3);
        assertEquals("two", JDBUtils.get("k", String.class));
        // The value keeps its type: an int saved under "other" is read back with Integer.class as
        // 3.
        assertEquals(Integer.valueOf(3), JDBUtils.get("other", Integer.class));
        // clear removes both keys, not just the one saved last.
        JDBUtils.clear();
        assertNull(JDBUtils.get("k", String.class));
        assertNull(JDBUtils.get("other", Integer.class));
    }
}
