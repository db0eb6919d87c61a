package com.lab.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lab.testing.module.bean.RoleBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.LabServer;

/**
 * Shared set-up of the tests and the start: the stand-in server on 127.0.0.1 with the app pointed
 * at it, network calls run at once so that the main looper then delivers their results, and the
 * seed account's log-in.
 */
public final class Harness {
    /** The seed account (stubs/server/seed.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    /** A closed port of this machine: the app's calls to it fail as with no network. */
    public static final String NO_SERVER = "http://127.0.0.1:1/inspectpass_platform/";

    private static final Map<Activity, Integer> REQUESTS = new WeakHashMap<>();
    static final Map<Activity, ShadowActivity.IntentForResult> OUTSIDE = new WeakHashMap<>();
    private static final Map<Activity, ShadowActivity.PermissionsRequest> ANSWERED = new WeakHashMap<>();
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static int startId;

    private Harness() {
    }

    /**
     * Starts the stand-in server and points the app's service and pages at it; call after App has started.
     * The device holds the system's sticky broadcast of the network state, running no service yet.
     */
    public static LabServer startServer() throws IOException {
        LabServer server = LabServer.start();
        JRetrofitHelper.HOST = server.url();
        JRetrofitHelper.setDataApiService(server.url());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        forgetLastClick();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SERVICES.clear();
        return server;
    }

    /**
     * The buttons guarded by Utils.isFastClick take one click a second of the emulator's clock, which
     * starts again with each test while the guard's last click stays: forget it, as a new process would.
     */
    public static void forgetLastClick() {
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks a button guarded by Utils.isFastClick, a second after anything before. */
    public static void guardedClick(Activity activity, String id) {
        idle(1000);
        click(activity, id);
    }

    /** Logs the seed account in through the app's own service call and stores its role, as LoginActivity does. */
    public static RoleBean login() {
        RoleBean role = JRetrofitHelper.login(PHONE, MD5.encode(PASSWORD)).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        return role;
    }

    /** Runs what the main looper holds, letting the given time pass. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that `from` started last (named, or found by its intent filter), as the system would, or returns null. */
    public static Activity next(Activity from) {
        ActivityController<? extends Activity> next = nextController(from);
        return next == null ? null : next.get();
    }

    static ActivityController<? extends Activity> nextController(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (started == null) return null;
        ResolveInfo resolved = from.getPackageManager().resolveActivity(started.intent, 0);
        if (resolved == null) {
            // another app's screen (a gallery, say), which this device doesn't have
            OUTSIDE.put(from, started);
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started.intent).setup();
            REQUESTS.put(controller.get(), started.requestCode);
            idle(0);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the caller's last request to another app (e.g. ACTION_PICK of an image) as that app would, with the file. */
    public static void answerOutside(Activity caller, File picked) {
        ShadowActivity.IntentForResult request = OUTSIDE.remove(caller);
        shadowOf(caller).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(0);
    }

    /** Hands the result of a finished activity to the one that started it for a result, as the system would. */
    public static void returnResult(Activity finished, Activity caller) {
        Integer request = REQUESTS.remove(finished);
        if (request != null && request >= 0) {
            shadowOf(caller).callOnActivityResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            idle(0);
        }
    }

    /** Answers the activity's last permission request as a person who allows it; none waiting, does nothing. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || ANSWERED.put(activity, request) == request) return;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle(0);
    }

    /**
     * Runs the services that the app started, as the system would: each created once, then its
     * onStartCommand with the intent; ends those that the app stopped or that stopped themselves.
     */
    public static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stopped; (stopped = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> running = SERVICES.remove(stopped.getComponent().getClassName());
            if (running != null) running.destroy();
        }
        for (Intent started; (started = app.getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            try {
                if (!SERVICES.containsKey(name)) {
                    SERVICES.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            SERVICES.get(name).withIntent(started).startCommand(0, ++startId);
        }
        SERVICES.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
        idle(0);
    }

    /** The text of the app's last toast (JToastUtils shows it in its own view; other toasts are plain). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView own = toast.getView() == null ? null : toast.getView().findViewById(R.id.msg_text);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The view of that id (the app's, else the platform's, e.g. "edit"), shown on the activity. */
    public static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(id(activity, id));
    }

    static int id(Activity activity, String id) {
        int app = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return app != 0 ? app : activity.getResources().getIdentifier(id, "id", "android");
    }

    public static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** Asks the list for its next page, as pulling past its end does. */
    public static void loadMore(SmartRefreshLayout refresh) {
        try {
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadmoreListener");
            listener.setAccessible(true);
            ((OnLoadmoreListener) listener.get(refresh)).onLoadmore(refresh);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle(0);
    }

    /** Clicks the view and lets the main looper run (ButterKnife re-enables clicks with a post). */
    public static void click(Activity activity, String id) {
        view(activity, id).performClick();
        idle(0);
    }

    /** Chooses the item with that title, in a submenu or not, of the options menu that the screen's header carries. */
    public static void chooseMenuItem(Activity activity, String title) {
        Menu menu = ((Toolbar) view(activity, "header_toolbar")).getMenu();
        MenuItem item = menuItem(menu, title);
        if (item == null) throw new IllegalArgumentException("no menu item " + title);
        menu.performIdentifierAction(item.getItemId(), 0);
        idle(0);
    }

    private static MenuItem menuItem(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) return item;
            MenuItem inner = item.hasSubMenu() ? menuItem(item.getSubMenu(), title) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
