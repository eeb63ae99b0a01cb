/*
 * Checks the IM connection status "kicked offline by another client". With nobody logged in it
 * changes nothing. For a logged-in user it opens a notice dialog, and confirming that dialog logs
 * the user out, opens the login screen, and leaves the 我的 tab in its guest state.
 */
package com.quadavan.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.zht.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** The IM server's word that the account was signed in elsewhere logs the user out. */
public class KickedOfflineTest extends AppTest {

    @Test
    public void kickedOfflineLogsOut() throws Exception {
        MainActivity main = openMain();
        // nobody logged in: nothing to say
        RongIM.setConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        host.step();
        // With no user logged in, the status change opens no screen, so the main activity stays
        // current.
        assertSame(main, host.current);

        login(main, "13800138002", "123456");
        RongIM.setConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The notice is its own activity, and its content is read from the latest dialog shown.
        screen(OtherLoginDialog.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("当前账号已在其他设备登陆", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        TextView ok = dialog.findViewById(R.id.dialog_cancel);
        assertEquals("知道了", ok.getText().toString());
        click(ok);

        screen(PersonalLoginRegistActivity.class);
        SharedPreferences prefs = SpUtils.getSp(main);
        // Logging out resets the stored user id to 0.
        assertEquals(0, SpUtils.getUserId(main));
        assertEquals(2, prefs.getInt("times", 0));
        host.back();
        // Back from login lands on the main screen, where the guest login button is shown.
        waitFor("the 我的 tab as a guest", () -> host.current == main && main.findViewById(R.id.tv_login).isShown());
    }
}
