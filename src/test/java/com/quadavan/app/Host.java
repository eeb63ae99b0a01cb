package com.quadavan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part, as Android plays it: starts the backend stand-in and points the app at it,
 * launches the manifest's launcher activity through the application class, answers the
 * permission dialogs as a user tapping "allow", and follows the screens the app opens itself.
 * Its media player plays any source.
 */
public class Host {

    public final Backend backend;
    /** The screen in front. */
    public Activity current;
    /** The screens, the one in front last, each with the request that started it. */
    private final java.util.Deque<Screen> screens = new java.util.ArrayDeque<>();
    private final boolean print;
    /** Set by a test to answer the permission dialogs as a user tapping "deny". */
    public boolean deny;
    /** Screens of other apps the app asked for (dialer, browser): not opened, kept here. */
    public final List<Intent> outside = new ArrayList<>();

    public Host(boolean print) throws Exception {
        this.print = print;
        backend = Backend.start(Integer.getInteger("backend.port", 0));
        System.setProperty("backend.url", backend.url());
        // the device's media player takes any source as a clip of a minute
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    public void stop() {
        // the app's calls still under way finish here and their answers are dropped, so none
        // lands on the next test's screens
        long end = System.currentTimeMillis() + 5000;
        while (!quiet() && System.currentTimeMillis() < end) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
        }
        com.lzy.okgo.OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
        System.clearProperty("backend.url");
        backend.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as its launcher icon does (a new task: screens left open are closed). */
    public Activity launch() throws Exception {
        for (Screen screen : screens) {
            screen.controller.pause().stop().destroy();
        }
        screens.clear();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** Builds the activity an intent names, runs it up to resumed and puts it in front. */
    public Activity open(Intent intent) throws Exception {
        return open(intent, -1);
    }

    private Activity open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen below = screens.peekLast();
        if (below != null && !below.activity.isFinishing()) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null && !below.activity.isFinishing()) {
            below.controller.stop();
        }
        screens.addLast(new Screen(controller, intent, requestCode));
        current = controller.get();
        if (print) {
            System.out.println("== " + type.getSimpleName() + ": " + String.join(" | ", texts(current)));
        }
        return current;
    }

    /** Closes finished screens: the one in front hands its result to the one below, which comes back. */
    private boolean closeFinished() {
        boolean closed = false;
        for (Screen screen : new ArrayList<>(screens)) {
            if (!screen.activity.isFinishing() || screens.size() == 1) {
                continue;
            }
            boolean front = screen == screens.peekLast();
            screens.remove(screen);
            closed = true;
            if (front) {
                Screen back = screens.peekLast();
                ShadowActivity shadow = shadowOf(screen.activity);
                screen.controller.pause();
                if (screen.requestCode >= 0) {
                    shadowOf(back.activity).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                back.controller.restart().resume();
                current = back.activity;
                screen.controller.stop();
            }
            screen.controller.destroy();
        }
        return closed;
    }

    /** Presses the back key on the screen in front. */
    public void back() throws Exception {
        Activity before = current;
        before.onBackPressed();
        // a screen that closes has gone, and the one below is back, before the next key
        runUntil(() -> current != before || !before.isFinishing(), 10000);
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Lets the app run until cond holds while no HTTP call is under way (so a late answer cannot
     * change the screen after the check), following the screens it starts; false on time out.
     */
    public boolean runUntil(BooleanSupplier cond, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            boolean quiet = quiet();
            if (step() && quiet && cond.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
            // the app's clock runs as the waiting does, so its delayed messages come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        } while (System.currentTimeMillis() < end);
        return cond.getAsBoolean();
    }

    /** No HTTP call of the app is under way (its answer, if any, is already posted to the main thread). */
    private static boolean quiet() {
        return com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Runs what is due on the main thread, answers a permission request, puts a started screen in
     * front; true when nothing of the kind is left.
     */
    public boolean step() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(current);
        // one queue for every start: the intent, and with it the request code
        Intent next = shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        if (next != null && next.getComponent() != null) {
            open(next, forResult == null ? -1 : forResult.requestCode);
            return false;
        }
        if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            // a permission request (an activity's or a fragment's) reaches the system as a started
            // activity: the dialog's answer comes back as its result
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] grants = new int[names.length];
            if (deny) {
                java.util.Arrays.fill(grants, PackageManager.PERMISSION_DENIED);
            } else {
                shadowOf(app()).grantPermissions(names);
            }
            shadow.receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants));
            return false;
        }
        if (next != null) {
            outside.add(next);
        }
        return !closeFinished();
    }

    /** Runs until a screen of the given type is in front. */
    public <T extends Activity> T runUntilScreen(Class<T> type, long millis) throws Exception {
        if (!runUntil(() -> type.isInstance(current), millis)) {
            throw new AssertionError("no " + type.getSimpleName() + "; in front: " + current.getClass().getSimpleName()
                    + " " + texts(current));
        }
        return type.cast(current);
    }

    /** The texts a user sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Writes a PNG of the screen in front. */
    public void screenshot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
