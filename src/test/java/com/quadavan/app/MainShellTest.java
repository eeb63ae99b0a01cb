/*
 * Drives MainActivity through the test base's helpers: tapping the four tabs, rebuilding the
 * activity, opening each entry of the publish popup as a guest and after login, and pressing back
 * once. Tab state is read from two things the code keeps in step: the label colored imp_blue and
 * the one visible child of fl_all. Each entry's screen is opened through the host, then closed
 * with back, waiting until the main screen is in front again before the next tap.
 */
package com.quadavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadavan.app.activity.Issue.Activity_Business;
import com.quadavan.app.activity.Issue.Activity_InfoIssue;
import com.quadavan.app.activity.Issue.Activity_Interchange;
import com.quadavan.app.activity.Issue.Activity_JobSearch;
import com.quadavan.app.activity.Issue.Activity_LookPeople;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main shell: the four tabs, the publish popup, the back key. */
public class MainShellTest extends AppTest {

    @Test
    public void tabsSwitchAndKeepTheirPages() throws Exception {
        MainActivity main = openMain();
        int blue = main.getResources().getColor(R.color.imp_blue);
        int[] tabs = {R.id.ll_faxian, R.id.ll_xiaoxi, R.id.ll_wode, R.id.ll_home};
        int[] labels = {R.id.tv_faxian, R.id.tv_xiaoxi, R.id.tv_wode, R.id.tv_home};
        ViewGroup pages = main.findViewById(R.id.fl_all);
        List<View> first = new ArrayList<>();
        // Two rounds over the tabs: the first records the visible page of each tab, the second
        // checks that the same View object comes back, so a revisited tab reuses its page instead
        // of building a new one.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                click(main.findViewById(tabs[i]));
                for (int j = 0; j < labels.length; j++) {
                    int color = ((TextView) main.findViewById(labels[j])).getCurrentTextColor();
                    // Only the tapped tab's label may be imp_blue; every other label must have
                    // some other color.
                    if (i == j) {
                        assertEquals(blue, color);
                    } else {
                        assertNotEquals(blue, color);
                    }
                }
                View shown = null;
                for (int c = 0; c < pages.getChildCount(); c++) {
                    if (pages.getChildAt(c).getVisibility() == View.VISIBLE) {
                        // Fails as soon as a second visible child turns up, so at most one page
                        // shows at a time.
                        assertEquals("one page shown", null, shown);
                        shown = pages.getChildAt(c);
                    }
                }
                if (round == 0) {
                    first.add(shown);
                } else {
                    assertSame("the tab's page is kept", first.get(i), shown);
                }
            }
        }
        // Four children after eight taps: each tab added its page once.
        assertEquals(4, pages.getChildCount());
    }

    /** Turning the phone re-creates the screen: it shows one page, and its tabs still switch. */
    @Test
    public void aRecreatedMainScreenShowsOnePage() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.ll_faxian));
        // recreate() builds a new MainActivity that the host does not track, so a lifecycle
        // callback catches it as it is created.
        List<Activity> created = new ArrayList<>();
        Host.app().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, android.os.Bundle state) { created.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        main.recreate();
        // Running the main looper lets the recreation happen; the first activity created after
        // registration is the new screen.
        host.step();
        MainActivity again = (MainActivity) created.get(0);
        ViewGroup pages = again.findViewById(R.id.fl_all);
        // 0 checks the rebuilt screen before any tap, then faxian and home are tapped in turn.
        for (int tab : new int[]{0, R.id.ll_faxian, R.id.ll_home}) {
            if (tab != 0) {
                click(again.findViewById(tab));
            }
            int shown = 0;
            for (int c = 0; c < pages.getChildCount(); c++) {
                if (pages.getChildAt(c).getVisibility() == View.VISIBLE) {
                    shown++;
                }
            }
            assertEquals("one page shown", 1, shown);
        }
        // Only two pages exist after the rebuild and two tab taps.
        assertEquals(2, pages.getChildCount());
    }

    @Test
    public void publishPopupOpensItsEntriesAndSendsAGuestToLogin() throws Exception {
        MainActivity main = openMain();
        int[] entries = {R.id.enterprise_information, R.id.look_people, R.id.job_search, R.id.interchange_activity, R.id.business_cooperation};
        // Paired by index with entries: for a guest, enterprise_information and job_search lead to
        // the login screen, the other three open their own screens.
        Class<?>[] guest = {PersonalLoginRegistActivity.class, Activity_LookPeople.class, PersonalLoginRegistActivity.class,
                Activity_Interchange.class, Activity_Business.class};
        openEntries(main, entries, guest);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login(main, "13800138002", "123456");
        // Once logged in, the two entries that needed login open their issue screens.
        openEntries(main, new int[]{R.id.enterprise_information, R.id.job_search},
                new Class<?>[]{Activity_InfoIssue.class, Activity_JobSearch.class});
    }

    private void openEntries(MainActivity main, int[] entries, Class<?>[] screens) throws Exception {
        int blue = main.getResources().getColor(R.color.imp_blue);
        TextView selected = null;
        // Finds the tab whose label is imp_blue; if none is, selected stays null and the check
        // below throws.
        for (int label : new int[]{R.id.tv_home, R.id.tv_faxian, R.id.tv_xiaoxi, R.id.tv_wode}) {
            if (((TextView) main.findViewById(label)).getCurrentTextColor() == blue) {
                selected = main.findViewById(label);
            }
        }
        click(main.findViewById(R.id.iv_fabu));
        PopupWindow popup = org.robolectric.Shadows.shadowOf(Host.app()).getLatestPopupWindow();
        // While the popup is open no tab label is blue.
        assertNotEquals("no tab selected while open", blue, selected.getCurrentTextColor());
        for (int i = 0; i < entries.length; i++) {
            click(popup.getContentView().findViewById(entries[i]));
            screen(screens[i].asSubclass(Activity.class));
            // Back closes the entry's screen; the wait keeps the next tap from landing before main
            // is in front.
            host.back();
            waitFor("the main screen", () -> host.current == main);
        }
        // a tap outside closes it, the tab comes back
        popup.dismiss();
        // Runs the main looper so work posted by the dismissal is done before the color is read.
        host.step();
        assertEquals(blue, selected.getCurrentTextColor());
    }

    /** The second press within 2 s calls System.exit(0), which would end the test JVM: not tried here. */
    @Test
    public void firstBackPressOnlyWarns() throws Exception {
        MainActivity main = openMain();
        // A down and an up event together make one press of the back key.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.step();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertSame(main, host.current);
    }
}
