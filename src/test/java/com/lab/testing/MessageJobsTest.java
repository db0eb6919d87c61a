package com.lab.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lab.testing.IM.ConversationActivity;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.service.AliMessageReceiver;
import com.lab.testing.service.alive.ScreenManager;
import com.lab.testing.service.alive.SinglePixelActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.MainActivity;
import com.lab.testing.ui.MessageInfoActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.SystemMessageActivity;
import com.lab.testing.ui.TaskInfoActivity;
import com.lab.testing.ui.WelcomeActivity;
import com.lab.testing.utils.JSharedPreferenceUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stubserver.LabServer;

/** Conversations, friends, chats, the messages tab, tasks, system messages, push, keep-alive. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Tests read and edit its tables (for example "sysMessages" and "tasks") to set up data or to
     * check what the app changed.
     */
    private LabServer server;

    /**
     * Each test gets its own started instance, and tearDown stops it.
     */
    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in on the login screen, as a person does, so that the IM user is stored and connected. */
    private Activity loginToMain() {
        return loginToMainController().get();
    }

    /**
     * Builds LoginActivity through setup, types the seed phone and password, and presses the login
     * button. It returns the controller of the activity that the login started.
     */
    private ActivityController<? extends Activity> loginToMainController() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.type(login, "loginname", Harness.PHONE);
        Harness.type(login, "loginnpassword", Harness.PASSWORD);
        Harness.click(login, "btn_fetch_account_info");
        // A controller, not an activity, is returned so a caller can drive the lifecycle of the
        // main screen, as conversationsTabListsChatsWithTheFriendsNames does with pause, stop,
        // restart and resume.
        return Harness.nextController(login);
    }

    /** Sends a text on the chat screen the way a person does. */
    private static void send(Activity chat, String text) {
        // "edit" and "button1" are the chat screen's input field and send button, looked up by
        // entry name.
        Harness.type(chat, "edit", text);
        Harness.click(chat, "button1");
    }

    @Test
    public void friendsListOpensAPrivateChatWhoseMessagesShowAgain() {
        Activity main = loginToMain();
        Harness.click(main, "lyt_dialogue");
        Harness.click(main, "txt_revise");
        Activity friends = Harness.next(main);
        RecyclerView employees = Harness.view(friends, "recyclerviewel");
        // The employees list holds two friends.
        assertEquals(2, employees.getAdapter().getItemCount());
        // the customers are those of the caller's company: its account and the other staff member
        assertEquals(2, ((RecyclerView) Harness.view(friends, "recyclerviewcu")).getAdapter().getItemCount());
        // Row 1, the second employee, is clicked; the chat title asserted below is that employee's
        // name.
        employees.getChildAt(1).findViewById(R.id.lay_friend).performClick();
        Activity chat = Harness.next(friends);
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("检验员王工", chat.getTitle().toString());
        send(chat, "请问何时到达现场？");
        // The chat is finished and a new ConversationActivity is built from a copy of its intent.
        // The single message in the new screen's list must then come from stored history and not
        // from the old screen's views.
        chat.finish();
        Intent again = new Intent(chat.getIntent());
        Activity reopened = Robolectric.buildActivity(ConversationActivity.class, again).setup().get();
        ListView messages = first(reopened.getWindow().getDecorView(), ListView.class);
        assertEquals(1, messages.getAdapter().getCount());
        assertTrue(textOf(messages.getAdapter().getView(0, null, messages)).contains("请问何时到达现场？"));
    }

    @Test
    public void conversationsTabListsChatsWithTheFriendsNames() {
        // The controller is kept so main can be paused and stopped while the chat is on top, then
        // restarted and resumed, before its conversation list is read.
        ActivityController<? extends Activity> main = loginToMainController();
        Harness.click(main.get(), "lyt_dialogue");
        // The chat is opened through the IM API directly, with "e1" as the target and 客服小李 as the
        // name that the conversation row must show.
        RongIM.getInstance().startPrivateChat(main.get(), "e1", "客服小李");
        main.pause().stop();
        Activity chat = Harness.next(main.get());
        send(chat, "你好");
        chat.finish();
        main.restart().resume();
        Harness.idle(0);
        Fragment shown = ((FragmentActivity) main.get()).getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        ListView list = first(shown.getView(), ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        String row = textOf(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("客服小李") && row.contains("你好"));
    }

    /**
     * Searches depth first in pre-order, so the root itself wins if it matches, then the first
     * match down the leftmost children. Returns null when no view of that type is found.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Joins the texts of a view tree. A TextView gives its text alone, and a group gives each
     * child's text followed by a newline. For example, a row of TextViews "客服小李" and "你好" gives
     * "客服小李\n你好\n". Any other view gives an empty string, and callers only use contains.
     */
    private static String textOf(View root) {
        if (root instanceof TextView) return ((TextView) root).getText().toString();
        StringBuilder text = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) text.append(textOf(((ViewGroup) root).getChildAt(i))).append('\n');
        }
        return text.toString();
    }

    @Test
    public void floatingButtonOpensTheServiceChat() {
        Activity main = loginToMain();
        // The floating button is driven by a raw touch down and up at (5,5), with the same time
        // for both, and not by performClick.
        View button = Harness.view(main, "float_id");
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity chat = Harness.next(main);
        assertEquals(ConversationActivity.class, chat.getClass());
        // The chat's target comes from the targetId query parameter of the intent's data URI; "e1"
        // is the same service id the conversations test chats with.
        assertEquals("e1", chat.getIntent().getData().getQueryParameter("targetId"));
    }

    @Test
    public void orderConsultationSendsTheOrderCardToItsServiceAndOpensTheChat() {
        loginToMain();
        // Order o2, of type 1, has a service assigned, so the consult button sends the order card
        // and opens the chat. The last row of the message list must contain the order number.
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderId", "o2").putExtra("orderType", "1")).setup().get();
        Harness.idle(0);
        Harness.click(detail, "txt_customer");
        Activity chat = Harness.next(detail);
        assertEquals(ConversationActivity.class, chat.getClass());
        assertEquals("e1", chat.getIntent().getData().getQueryParameter("targetId"));
        ListView messages = first(chat.getWindow().getDecorView(), ListView.class);
        String last = textOf(messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages));
        assertTrue(last, last.contains("I20261205002"));
    }

    @Test
    public void orderConsultationWaitsForAnAssignedService() {
        // Order o1, of type 2, has no service yet, so the click only shows the allocation_customer
        // toast and starts no activity.
        loginToMain();
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderId", "o1").putExtra("orderType", "2")).setup().get();
        Harness.idle(0);
        Harness.click(detail, "txt_customer");
        assertEquals(detail.getString(R.string.allocation_customer), Harness.toast());
        assertEquals(null, Harness.next(detail));
    }

    @Test
    public void messagesTabShowsUnreadCountsAndOpensTasksAndSystemMessages() {
        Activity main = loginToMain();
        Harness.click(main, "lyt_tab_message");
        // The unread badges show 3 tasks and 2 system messages from the server's seed data.
        assertEquals("3", ((TextView) Harness.view(main, "txt_task_count")).getText().toString());
        assertEquals("2", ((TextView) Harness.view(main, "txt_system_count")).getText().toString());
        Harness.click(main, "lay_message_task");
        // Main is clicked again after the task screen starts, so each Harness.next call sees only
        // the activity started by the click just before it.
        assertEquals(TaskInfoActivity.class, Harness.next(main).getClass());
        Harness.click(main, "lay_message_system");
        assertEquals(SystemMessageActivity.class, Harness.next(main).getClass());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void pendingTaskOpensTheScreenThatHandlesIt() {
        Harness.login();
        Activity tasks = Robolectric.buildActivity(TaskInfoActivity.class).setup().get();
        RecyclerView list = Harness.view(tasks, "recyclerviewedu");
        assertEquals(3, list.getAdapter().getItemCount());
        // The third task leads to OrderDetailActivity for order o2.
        list.getChildAt(2).findViewById(R.id.lay_task).performClick();
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o2", detail.getStringExtra("orderId"));
    }

    @Test
    public void systemMessagesReadAllDeleteAndDetail() {
        Harness.login();
        Activity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = Harness.view(screen, "recyclerviewedu");
        assertEquals(3, list.getAdapter().getItemCount());
        Harness.click(screen, "txt_revise");
        // Confirms "read all". After this every row of sysMessages must carry isHandle "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(screen.getString(R.string.all_read), Harness.toast());
        for (Object m : server.table("sysMessages")) assertTrue(m.toString().contains("\"isHandle\":\"1\""));

        // Deleting the first row takes two steps, the row's delete button and then the dialog's
        // confirm, which brings the table from 3 rows to 2.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Harness.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(2, server.table("sysMessages").size());

        list.getChildAt(0).findViewById(R.id.ll_content_view).performClick();
        Activity detail = Harness.next(screen);
        assertEquals(MessageInfoActivity.class, detail.getClass());
        assertFalse(((TextView) Harness.view(detail, "txt_content")).getText().toString().isEmpty());
    }

    @Test
    public void taskListRetriesAFailedPageAndComesBackWithoutRepeats() {
        Harness.login();
        // 12 copies plus the 3 seed rows make 15, so the page sizes asserted in
        // failedPageRetriedThenBack (10, then 5 more) hold.
        copies("tasks", "taskId", 12);
        failedPageRetriedThenBack(Robolectric.buildActivity(TaskInfoActivity.class).setup());
    }

    @Test
    public void systemMessagesRetryAFailedPageComeBackWithoutRepeatsAndShowNoDataOnceTheLastIsDeleted() {
        Harness.login();
        copies("sysMessages", "id", 12);
        ActivityController<SystemMessageActivity> screen = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        RecyclerView list = failedPageRetriedThenBack(screen);
        while (server.table("sysMessages").size() > 1) server.table("sysMessages").remove(1);
        screen.pause().resume();
        Harness.idle(0);
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Harness.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.idle(0);
        assertEquals(View.VISIBLE, Harness.view(screen.get(), "empty_view_layout").getVisibility());
    }

    /**
     * On a list of 15 rows: a load-more without network keeps the first page shown, the retry adds
     * the other 5, and leaving and coming back shows the first 10 again. Returns the list.
     */
    private RecyclerView failedPageRetriedThenBack(ActivityController<? extends Activity> screen) {
        // Lets the first page load before the list is read.
        Harness.idle(0);
        RecyclerView list = Harness.view(screen.get(), "recyclerviewedu");
        // With no reachable server the load-more fails; the list must stay visible with its first
        // page.
        JRetrofitHelper.setDataApiService(Harness.NO_SERVER);
        Harness.loadMore(Harness.view(screen.get(), "srl_refresh"));
        assertEquals(View.VISIBLE, list.getVisibility());
        JRetrofitHelper.setDataApiService(server.url());
        // The retry against the real server adds the 5 remaining rows: 10 + 5 = 15.
        Harness.loadMore(Harness.view(screen.get(), "srl_refresh"));
        assertEquals(15, list.getAdapter().getItemCount());
        // Coming back reloads from the first page, so 10 rows and not 25 (15 plus a fresh 10)
        // proves that nothing was repeated.
        screen.pause().resume();
        Harness.idle(0);
        assertEquals(10, list.getAdapter().getItemCount());
        return list;
    }

    /** Adds n copies of the table's first row, each under its own id. */
    private void copies(String table, String key, int n) {
        // Each copy is a deepCopy of row 0. Adding the same object n times would let addProperty
        // overwrite the key on all of them at once. Keys come out as key + i, for example
        // "taskId0" to "taskId11".
        JsonObject first = server.table(table).get(0).getAsJsonObject();
        for (int i = 0; i < n; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty(key, key + i);
            server.table(table).add(copy);
        }
    }

    @Test
    public void openedPushNotificationShowsTheTaskList() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the notification-opened action and its extras; the
        // task list must then be started from the application context.
        new AliMessageReceiver().onReceive(app, new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED")
                .putExtra("title", "新任务").putExtra("summary", "报价单待确认").putExtra("extraMap", "{}"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void imConnectionStatusIsStored() {
        // Connecting with a token must store the CONNECTED status value in the shared preferences.
        RongIMClient.connect("rong-1", null);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue(), JSharedPreferenceUtils.getIMState());
    }

    @Test
    public void screenOffStartsTheOnePixelActivity() throws Exception {
        // The manager is a process-wide singleton: forget the one of an earlier test's application.
        Field instance = ScreenManager.class.getDeclaredField("mScreenManager");
        instance.setAccessible(true);
        instance.set(null, null);
        // The permissions flag is set before WelcomeActivity is built through setup.
        JSharedPreferenceUtils.setHasShowedPermissions();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The screen-off broadcast goes to the whole application; after idling, the next activity
        // started must be SinglePixelActivity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Harness.idle(0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), next.getComponent().getClassName());
    }
}
