/*
 * Handles JPush broadcasts by branching on the intent action: registration, custom message,
 * notification received, notification opened, rich push callback and connection change, with
 * anything else only logged. Logging the extras through printBundle also parses the EXTRA JSON
 * into the static message_id and message_type. The notification-opened branch later reads those
 * two fields to choose and fill the activity it opens. Custom messages are passed on as a local
 * broadcast by processCustomMessage, but only while MainActivity reports being in the foreground.
 * Because these fields are static, an open event uses whatever values the last parsed EXTRA left
 * behind.
 */
package com.quadavan.app.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.quadavan.app.MainActivity;
import com.quadavan.app.activity.Msg.Activity_SystemAndTodayMsg_Info;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;
import com.quadavan.app.util.ExampleUtil;
import com.quadavan.app.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten once per JSON key in printBundle, so it ends up holding the value of whichever
     * key the iterator yields last.
     */
    private static String dataID;
    /**
     * These two are set only in printBundle from EXTRA JSON, so a broadcast whose EXTRA is missing
     * or unparseable leaves the previous values in place.
     */
    private static String message_id = "";
    private static String message_type = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2279, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception in the branches below is caught and dropped, so the receiver simply
        // returns. An example is a null extras bundle reaching printBundle's keySet call.
        try {
            Bundle extras = intent.getExtras();
            printBundle(extras);
            // This second printBundle call rebuilds the same text for the log and parses EXTRA
            // again, reassigning the same static values.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(extras));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = extras.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extras.getString("cn.jpush.android.MESSAGE"));
                // Bundle.getInt returns 0 when "id" is absent or is not stored as an int.
                int id = extras.getInt("id");
                extras.getString("id");
                intent.getIntExtra("id", 0);
                intent.getStringExtra("id");
                Log.e(TAG, "onReceive:=>" + id);
                processCustomMessage(context, extras);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = extras.getInt("cn.jpush.android.NOTIFICATION_ID");
                extras.getInt("id");
                extras.getString("id");
                intent.getIntExtra("id", 0);
                intent.getStringExtra("id");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                if (!(message_id == null || message_type == null)) {
                    Intent openIntent;
                    // A message_type of "3" opens PersonalBuyActivity with isContinue set to true;
                    // any other type opens the message info screen.
                    if (message_type.equals("3")) {
                        openIntent = new Intent(context, PersonalBuyActivity.class);
                        openIntent.putExtra("isContinue", true);
                    } else {
                        openIntent = new Intent(context, Activity_SystemAndTodayMsg_Info.class);
                    }
                    openIntent.putExtra("ID", message_id);
                    openIntent.putExtra("message_type", message_type);
                    openIntent.putExtra("IsRead", "");
                    // putExtras copies every push extra after the three explicit ones. A push
                    // extra named ID, message_type or IsRead would therefore overwrite them.
                    openIntent.putExtras(extras);
                    // A receiver has no task of its own to start in.
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(openIntent);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extras.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The default of false is reported when the broadcast lacks this extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }

    // Also remembers message_id and message_type of the pushed extra data for when the notification is opened
    private static String printBundle(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 2280, new Class[]{Bundle.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Adds one line per bundle key, reading the notification ID as an int and the connection
        // flag as a boolean so each prints with its stored type. EXTRA is handled differently:
        // each of its JSON keys gets its own line.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA only logs a note and adds no line for that key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                } else {
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> keys = json.keys();
                        // getString throws JSONException for a missing key, which skips the loop
                        // and logs the error. For example, if message_id is present but
                        // message_type is absent, only message_id changes.
                        message_id = json.getString("message_id");
                        message_type = json.getString("message_type");
                        while (keys.hasNext()) {
                            String jsonKey = keys.next();
                            sb.append("\nkey:" + key + ", value: [" + jsonKey + " - " + json.optString(jsonKey) + "]");
                            dataID = json.optString(jsonKey);
                        }
                    } catch (JSONException e) {
                        Logger.e(TAG, "Get message extra JSON error!");
                    }
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * A custom message is forwarded only when MainActivity.isForeground is set; otherwise it is
     * dropped here.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{context, bundle}, this, changeQuickRedirect, false, 2281, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            if (MainActivity.isForeground) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
                msgIntent.putExtra("message", message);
                // The extras are attached only if they parse as a JSON object with at least one
                // key. With "{}" or invalid JSON they are left off, but the message broadcast is
                // still sent.
                if (!ExampleUtil.isEmpty(extras)) {
                    try {
                        JSONObject extraJson = new JSONObject(extras);
                        if (extraJson.length() > 0) {
                            msgIntent.putExtra("extras", extras);
                        }
                    } catch (JSONException e) {
                    }
                }
                // LocalBroadcastManager delivers only to receivers registered with it inside this
                // app process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
            }
        }
    }
}
