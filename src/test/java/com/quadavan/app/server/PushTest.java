/*
 * Feeds the app broadcasts shaped like JPush's, sent through the application context, and checks
 * the screens and forwards they cause. The first test opens notifications of several message types
 * for a logged-in user. The second follows a custom message, which reaches the main screen through
 * a local broadcast only while that screen is in front.
 */
package com.quadavan.app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.Host;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Msg.Activity_SystemAndTodayMsg_Info;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Pushes as JPush delivers them: broadcasts to the app's receiver (server/MyReceiver). */
public class PushTest extends AppTest {

    /**
     * The action carries the JPush intent prefix, and both the category and the package are set to
     * the app's own package so the receiver in the app matches the intent. The step afterward lets
     * the receiver and anything it starts run.
     */
    private void push(String action, String message, String extra) throws Exception {
        Intent intent = new Intent("cn.jpush.android.intent." + action);
        intent.addCategory(Host.app().getPackageName());
        intent.setPackage(Host.app().getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        Host.app().sendBroadcast(intent);
        host.step();
    }

    @Test
    public void openedNotificationShowsTheMessageOrTheRenewal() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        JsonObject message = host.backend.store.find("message", "title", "系统升级维护通知");
        String id = message.get("id").getAsString();

        // A type 2 notification carrying a stored message's id must open the message screen and
        // load that message's HTML.
        push("NOTIFICATION_OPENED", null, "{\"message_id\":\"" + id + "\",\"message_type\":\"2\"}");
        Activity_SystemAndTodayMsg_Info info = screen(Activity_SystemAndTodayMsg_Info.class);
        WebView page = info.findViewById(R.id.webview_webview);
        waitFor("the message", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("系统升级维护通知"));
        // Opening the message records the reader on the backend, so the stored read_by list
        // becomes [1].
        assertEquals("[1]", message.get("read_by").toString());
        host.back();
        waitFor("the main screen", () -> host.current == main);

        // a message the server does not have
        push("NOTIFICATION_OPENED", null, "{\"message_id\":\"999\",\"message_type\":\"1\"}");
        screen(Activity_SystemAndTodayMsg_Info.class);
        waitFor("the failure", () -> "获取数据失败:消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        host.back();
        waitFor("the main screen", () -> host.current == main);

        // type 3: the membership renewal
        push("NOTIFICATION_OPENED", null, "{\"message_id\":\"7\",\"message_type\":\"3\"}");
        screen(PersonalBuyActivity.class);
        waitFor("the renewal", () -> shows("有效日期截止至"));
    }

    @Test
    public void customMessageReachesTheMainScreenOnlyInFront() throws Exception {
        List<String> forwarded = new ArrayList<>();
        // A local receiver on the main screen's action collects what gets forwarded, as "message
        // extras" strings in arrival order.
        LocalBroadcastManager.getInstance(Host.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent.getStringExtra("message") + " " + intent.getStringExtra("extras"));
            }
        }, new IntentFilter(MainActivity.MESSAGE_RECEIVED_ACTION));
        MainActivity main = openMain();

        push("MESSAGE_RECEIVED", "新的招标信息", "{\"message_id\":\"1\"}");
        assertEquals("[新的招标信息 {\"message_id\":\"1\"}]", forwarded.toString());

        // Opening the login screen puts the main screen in the background, so the next push must
        // not be forwarded and the count stays at one.
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.tv_login));
        push("MESSAGE_RECEIVED", "不在前台", "");
        assertEquals(1, forwarded.size());
        host.back();
        waitFor("the main screen", () -> host.current == main);
        push("MESSAGE_RECEIVED", "回到前台", "{}");
        // After the main screen is back in front the message is forwarded again, but an extra of
        // "{}" arrives with null extras.
        assertEquals("回到前台 null", forwarded.get(1));
    }
}
