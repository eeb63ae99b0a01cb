package com.quadavan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: each begins from the README's start (Host), against a fresh backend
 * stand-in, and drives the app's own screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;

    @Before
    public void startHost() throws Exception {
        host = new Host(false);
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** From the launcher through the first-run guide's start button to the main screen. */
    protected MainActivity openMain() throws Exception {
        host.launch();
        LoadingActivity guide = host.runUntilScreen(LoadingActivity.class, 10000);
        ((ViewPager) guide.findViewById(R.id.vp_content)).setCurrentItem(2);
        click(guide.findViewById(R.id.btn_start));
        return host.runUntilScreen(MainActivity.class, 10000);
    }

    /**
     * Logs in from the 我的 tab with the phone and password (the backend's seeded users have
     * password 123456), and comes back to the main screen.
     */
    protected MainActivity login(MainActivity main, String phone, String password) throws Exception {
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.tv_login));
        PersonalLoginRegistActivity login = screen(PersonalLoginRegistActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.btn_login));
        waitFor("the login", () -> host.current == main);
        return main;
    }

    /** Adds a record of the kind to the server's store. */
    protected com.google.gson.JsonObject add(String kind, String json) {
        return host.backend.store.add(kind, new com.google.gson.JsonParser().parse(json).getAsJsonObject());
    }

    /** Lets the path's next request fail as a lost connection would; later ones are served again. */
    protected void failOnce(String path) {
        Backend.Handler served = host.backend.route(path);
        AtomicBoolean failed = new AtomicBoolean();
        host.backend.route(path, req -> failed.getAndSet(true) ? served.handle(req) : Backend.Reply.notFound());
    }

    /** Taps a view the user can see. */
    protected void click(View view) throws Exception {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        host.step();
    }

    /** Lets the app run (answering its network calls, following its screens) until cond holds. */
    protected void waitFor(String what, BooleanSupplier cond) throws Exception {
        assertTrue("timed out waiting for " + what + "; in front: " + host.current.getClass().getSimpleName()
                + " " + Host.texts(host.current), host.runUntil(cond, 10000));
    }

    /** Whether the screen in front shows the text (in any visible TextView). */
    protected boolean shows(String text) {
        for (String shown : Host.texts(host.current)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected <T extends Activity> T screen(Class<T> type) throws Exception {
        return host.runUntilScreen(type, 10000);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the backend last sent to the phone (it writes codes to its log and store). */
    protected String smsCode(String phone) {
        java.util.List<com.google.gson.JsonObject> codes = host.backend.store.where("sms_code",
                r -> r.get("phone").getAsString().equals(phone));
        assertTrue("no SMS code for " + phone, !codes.isEmpty());
        return codes.get(codes.size() - 1).get("code").getAsString();
    }

    /** Puts n pictures (small solid JPEGs) in the device's gallery, as MediaStore lists them. */
    protected void addGalleryImages(int n) throws Exception {
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (0x305090 * (i + 1)));
            java.io.File file = new java.io.File(Host.app().getCacheDir(), "IMG_" + i + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media").paths = paths;
    }

    /** The gallery's MediaStore: lists the pictures addGalleryImages made. */
    public static class Gallery extends android.content.ContentProvider {
        java.util.List<String> paths = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** On the image picker: taps the first n pictures, then 完成 where it lets several be chosen. */
    protected void pickImages(int n) throws Exception {
        Activity picker = screen(com.lzy.imagepicker.ui.ImageGridActivity.class);
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(picker.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof android.view.ViewGroup) {
                for (int j = 0; j < ((android.view.ViewGroup) view).getChildCount(); j++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(j));
                }
            }
            if (view instanceof android.widget.GridView) {
                for (int j = 0; j < n; j++) {
                    ((android.widget.GridView) view).performItemClick(null, j, j);
                }
            }
        }
        for (View view : views) {
            if (view instanceof android.widget.TextView && view.isShown()
                    && ((android.widget.TextView) view).getText().toString().startsWith("完成")) {
                click(view);
            }
        }
        host.step();
    }

    /** Types text into the field with the id on the screen in front. */
    protected void type(int id, String text) {
        ((EditText) host.current.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast says text. */
    protected void toast(String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The row of a list that shows the text, after the list has laid out what arrived. */
    protected View row(android.support.v7.widget.RecyclerView list, String text) throws Exception {
        host.step();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsIn(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the view or one inside it shows the text. */
    protected static boolean showsIn(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsIn(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at a list position, scrolled to as a user would, once its text view shows the text. */
    protected View row(android.support.v7.widget.RecyclerView list, int position, int textId, String text) throws Exception {
        waitFor(text, () -> {
            if (list.getAdapter().getItemCount() > position) {
                list.scrollToPosition(position);
            }
            android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && text.equals(((android.widget.TextView) holder.itemView.findViewById(textId)).getText().toString());
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
