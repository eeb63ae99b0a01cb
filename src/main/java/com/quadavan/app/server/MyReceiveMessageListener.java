/*
 * Receives Rong IM messages. Unless a Robust patch takes over, it reads each message content's
 * searchable word, discards it, and returns false.
 */
package com.quadavan.app.server;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public MyReceiveMessageListener(Context context) {
        this.mContext = context;
    }

    public boolean onReceived(Message message, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, new Integer(i)}, this, changeQuickRedirect, false, 2278, new Class[]{Message.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            // A patched handler's Boolean is unboxed and handed back to the Rong client as this
            // method's answer.
            return ((Boolean) result.result).booleanValue();
        }
        // The int argument plays no part in the unpatched body.
        message.getContent().getSearchableWord();
        return false;
    }
}
