package com.lab.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.LabServer;

/**
 * The start: runs the app from its MAIN/LAUNCHER activity against the stand-in server, as a person
 * would use it, doing the host's part and no more.
 *   mvn -q test -Dtest=LaunchApp -Dsteps="wait:1500,type:loginname=13800000001,click:btn_fetch_account_info"
 * Steps, comma separated: wait:MILLIS, type:ID=TEXT, click:ID (ID may be ID#N, the Nth shown view with
 * that id, from 0, in the dialogs or popup that show, or the screen), tap:ID (a touch down and up, for views
 * that read touches), row:ID@N (the Nth row of a list view, e.g. row:list@0), enter:ID (the keyboard's action key on a field), sign:ID (a stroke drawn on the view), file:NAME (a file on the device's shared
 * storage, for the pickers), pick:NAME (answer the app's request to a gallery with that file), allow (a permission request, if one waits), back. Results of activities started for a result
 * go back to their caller. After each step it runs the services that the app starts and stops, follows the
 * activities that the app starts and prints the last toast and the screen's view tree with its texts; at the end it
 * saves target/screenshots/NAME.png of the last screen. Surefire's default includes miss this name,
 * so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private static String lastToast;
    private static ShadowActivity.IntentForResult lastOutside;

    @Test
    public void launch() throws Exception {
        LabServer server = Harness.startServer();
        System.out.println("stand-in server: " + server.url());
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent(main).setClassName(app, name)).setup());
        Harness.idle(0);
        follow(stack);
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) continue;
            Activity top = stack.peek().get();
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("wait:")) {
                // The time passes for the app's own threads too (a download, say), not only on its clock.
                for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                    Thread.sleep(Math.min(left, 100));
                    Harness.idle(Math.min(left, 100));
                }
            } else if (step.startsWith("type:")) {
                ((TextView) shown(top, arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                Harness.idle(0);
            } else if (step.startsWith("click:")) {
                shown(top, arg).performClick();
                Harness.idle(0);
            } else if (step.startsWith("row:")) {
                AdapterView<?> list = (AdapterView<?>) shown(top, arg.substring(0, arg.lastIndexOf('@')));
                int position = Integer.parseInt(arg.substring(arg.lastIndexOf('@') + 1));
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                Harness.idle(0);
            } else if (step.startsWith("tap:")) {
                View v = Harness.view(top, arg);
                long now = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                Harness.idle(0);
            } else if (step.startsWith("sign:")) {
                View pad = Harness.view(top, arg);
                long now = SystemClock.uptimeMillis();
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 60, 0));
                Harness.idle(0);
            } else if (step.startsWith("enter:")) {
                ((TextView) Harness.view(top, arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                Harness.idle(0);
            } else if (step.startsWith("file:")) {
                putOnDevice(arg);
            } else if (step.startsWith("pick:")) {
                Harness.answerOutside(top, new File(Environment.getExternalStorageDirectory(), arg));
            } else if (step.startsWith("broadcast:")) {
                top.sendBroadcast(new Intent(arg).setPackage(top.getPackageName()));
                Harness.idle(0);
            } else if (step.startsWith("install:")) {
                android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
                installed.packageName = arg;
                installed.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(arg.getBytes())};
                shadowOf(top.getPackageManager()).installPackage(installed);
            } else if (step.startsWith("login-elsewhere:")) {
                loginElsewhere(server, arg);
            } else if (step.startsWith("menu:")) {
                Harness.chooseMenuItem(top, arg);
            } else if (step.equals("allow")) {
                Harness.allow(top);
            } else if (step.equals("back")) {
                top.onBackPressed();
                Harness.idle(0);
            }
            System.out.println("> " + step);
            follow(stack);
        }
        Activity last = stack.peek().get();
        View root = last.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots", last.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Runs the services that the app started or stopped; starts what the top activity started, stopping
     * the one it covers; drops finished ones and brings back the one beneath; prints a request to another
     * app and the screen now on top.
     */
    private static void follow(Deque<ActivityController<? extends Activity>> stack) {
        boolean changed = true;
        while (changed) {
            changed = false;
            Harness.runServices();
            ActivityController<? extends Activity> next = Harness.nextController(stack.peek().get());
            if (next != null) {
                if (!stack.peek().get().isFinishing()) stack.peek().pause().stop();
                stack.push(next);
                changed = true;
            }
            stack.removeIf(c -> c != stack.peek() && c.get().isFinishing());
            if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Harness.returnResult(done.get(), stack.peek().get());
                done.pause().stop().destroy();
                stack.peek().restart().resume();
                Harness.idle(0);
                changed = true;
            }
        }
        Activity top = stack.peek().get();
        ShadowActivity.IntentForResult outside = Harness.OUTSIDE.get(top);
        if (outside != null && outside != lastOutside) System.out.println("to another app: " + outside.intent.toUri(0));
        lastOutside = outside;
        String toast = Harness.toast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        System.out.println("== " + top.getClass().getName());
        StringBuilder tree = new StringBuilder();
        for (View root : roots(top)) dump(root, 0, tree);
        System.out.print(tree);
    }

    /** The view ID, or ID#N: the Nth of that id (from 0) in the dialogs that show, newest first, then the screen. */
    private static View shown(Activity top, String idAndIndex) {
        String[] parts = idAndIndex.split("#");
        List<View> found = new ArrayList<>();
        for (View root : roots(top)) find(root, Harness.id(top, parts[0]), found);
        return found.get(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    /** The dialogs that show, newest first, a popup that shows, then the activity's window. */
    private static List<View> roots(Activity top) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(top.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        roots.add(top.getWindow().getDecorView());
        return roots;
    }

    /** A file of the person's device, in its shared storage, for the pickers to find: an image for .png/.jpg, else a little text. */
    private static void putOnDevice(String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
            if (name.endsWith(".png") || name.endsWith(".jpg")) {
                Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(70, 130, 180));
                image.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(("sample " + name).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Logs the account (PHONE, or PHONE=PASSWORD; the seed password by default) in from another device, which ends the app's session. */
    private static void loginElsewhere(LabServer server, String account) throws IOException {
        String[] login = (account + "=" + Harness.PASSWORD).split("=");
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "server/pass/v1_0/loginCustomer.action")
                .post(new okhttp3.FormBody.Builder().add("loginName", login[0]).add("loginPwd", com.lab.testing.utils.MD5.encode(login[1])).build()).build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(request).execute()) {
            System.out.println("logged in elsewhere: " + answer.body().string().replaceAll(".*\"resultCode\":\"(\\d+)\".*", "resultCode $1"));
        }
    }

    private static void find(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (!v.isEnabled()) sb.append(" (disabled)");
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
