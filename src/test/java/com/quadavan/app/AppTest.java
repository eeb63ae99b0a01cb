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

import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: each begins from the README's start (Host), against a fresh backend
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
