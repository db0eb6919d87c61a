package com.lab.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.LabServer;

/**
 * The start: runs the app from its MAIN/LAUNCHER activity against the stand-in server, as a person
 * would use it, doing the host's part and no more.
 *   mvn -q test -Dtest=LaunchApp -Dsteps="wait:1500,type:loginname=13800000001,click:btn_fetch_account_info"
 * Steps, comma separated: wait:MILLIS, type:ID=TEXT, click:ID (ID#N: the Nth shown view with
 * that id, from 0; in the dialog on top while one shows), allow (a permission request), back. Results of activities started for a result
 * go back to their caller. After each step it follows the
 * activities that the app starts and prints the screen's view tree with its texts (and a new toast); at the end it
 * saves target/screenshots/NAME.png of the last screen. Surefire's default includes miss this name,
 * so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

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
                Harness.idle(Long.parseLong(arg));
            } else if (step.startsWith("type:")) {
                String[] idAndIndex = arg.substring(0, arg.indexOf('=')).split("#");
                List<View> found = new ArrayList<>();
                find(screen(top), top.getResources().getIdentifier(idAndIndex[0], "id", top.getPackageName()), found);
                ((TextView) found.get(idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0)).setText(arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("click:")) {
                String[] idAndIndex = arg.split("#");
                List<View> found = new ArrayList<>();
                find(screen(top), top.getResources().getIdentifier(idAndIndex[0], "id", top.getPackageName()), found);
                found.get(idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0).performClick();
                Harness.idle(0);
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
     * Starts what the top activity started, stopping the one it covers; drops finished ones and
     * brings back the one beneath; prints the screen now on top.
     */
    private static void follow(Deque<ActivityController<? extends Activity>> stack) {
        boolean changed = true;
        while (changed) {
            changed = false;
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
        System.out.println("== " + top.getClass().getName());
        StringBuilder tree = new StringBuilder();
        dump(top.getWindow().getDecorView(), 0, tree);
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            TextView msg = lastToast.getView() == null ? null : lastToast.getView().findViewById(R.id.msg_text);
            tree.append("-- toast \"").append(msg != null ? msg.getText() : ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        if (screen(top) != top.getWindow().getDecorView()) {
            tree.append("-- dialog\n");
            dump(screen(top), 0, tree);
        }
        System.out.print(tree);
    }

    private static Toast lastToast;

    /** The views a person sees on top: the dialog the app shows, else the activity's. */
    private static View screen(Activity top) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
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
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
