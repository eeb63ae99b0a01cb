/*
 * Checks the daily update offer from start to finish. A newer app_version record added to the
 * backend makes the main screen offer a download. Accepting the offer goes through the storage
 * permission request and the unknown-sources settings page, then fetches the package into the
 * files directory. The helpers pick offer dialogs out of Robolectric's shown dialogs by their
 * message text, so the offer count after each relaunch shows whether the day's check offered
 * again.
 */
package com.quadavan.app.fragment.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quadavan.app.Host;
import com.quadavan.app.HomeAreaTest;
import com.quadavan.app.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** The update check: once a day, a newer version on the server offers its package for download. */
public class AppUpdateTest extends HomeAreaTest {

    @Test
    public void newerVersionIsOfferedOnceADayAndDownloaded() throws Exception {
        // The backend replaces {base} with its own URL when it answers, so the package link points
        // at the local server and the file is named by its last segment.
        add("app_version", "{\"type\":\"0\",\"number\":\"1.1\",\"url\":\"{base}/apk/quadavan-1.1.apk\",\"create_date\":" + System.currentTimeMillis() + "}");
        MainActivity main = openMain();
        AlertDialog offer = offer();

        // 下载:读写存储的权限已在设置里收回,先申请它(允许);安装未知来源应用的许可还没有,再打开设置页
        shadowOf(Host.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage revoked just above, tapping download first has to pass the permission
        // request and then the install-permission check before any transfer starts.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        host.step();
        // The settings page is opened for a result, so it is peeked from the started-for-result
        // queue rather than from the plain started list.
        Intent settings = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        host.step();
        // 用户在设置页允许后返回,下载开始
        shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(true);
        // The reply is RESULT_CANCELED, which is what an activity returns by default, while the
        // install permission is already granted above; the test still expects the download to
        // begin.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        File apk = new File(Host.app().getFilesDir(), "quadavan-1.1.apk");
        waitFor("the download", () -> downloaded(apk));
        // 服务器的包不是本应用签名的安装包:不提示安装
        assertNull(shadowOf(main).getNextStartedActivity());

        // 同一天再打开不再提示;换了一天再提示,"取消"什么也不做
        host.launch();
        screen(MainActivity.class);
        host.step();
        // The relaunch on the same day must not add a dialog, so the total of offers shown stays
        // at one.
        assertEquals(1, offers().size());
        // Moving the stored last-check day to an earlier day makes the next launch count as a new
        // day.
        Host.app().getSharedPreferences("tiankun", Context.MODE_PRIVATE).edit().putString("lastTime", "2019-12-01").commit();
        host.launch();
        MainActivity again = screen(MainActivity.class);
        waitFor("the next day's offer", () -> offers().size() == 2);
        AlertDialog next = offers().get(1);
        next.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.step();
        assertEquals(false, next.isShowing());
        // Cancel must only dismiss the dialog: nothing is launched from the new main screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Whether the file is the server's whole package (a zip with its note). */
    private static boolean downloaded(File apk) {
        // A missing or partly written file fails to open as a zip and throws, which returns false,
        // so the wait keeps polling until the whole package is there.
        try (ZipFile zip = new ZipFile(apk)) {
            return zip.getEntry("README.txt") != null;
        } catch (IOException e) {
            return false;
        }
    }

    private AlertDialog offer() throws Exception {
        // Waits for exactly one offer; a second dialog with the same text would keep the wait from
        // passing.
        waitFor("the update offer", () -> offers().size() == 1);
        return offers().get(0);
    }

    /** The update offers shown so far. */
    private static List<AlertDialog> offers() {
        List<AlertDialog> offers = new ArrayList<>();
        // The shown-dialog list also keeps dismissed dialogs, so the list grows across relaunches
        // and index 1 is the later day's offer.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && message != null && message.getText().toString().equals("发现了新本了,是否现在进行下载?")) {
                offers.add((AlertDialog) dialog);
            }
        }
        return offers;
    }
}
