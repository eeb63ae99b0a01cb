/*
 * Reacts to Rong IM connection status changes by opening the OtherLoginDialog screen while a user
 * ID is stored. Only two statuses do this: being kicked offline by another client sends Type 6,
 * and an incorrect token sends Type 2. Any other status does nothing, and so does a stored user ID
 * of 0.
 */
package com.quadavan.app.server;

import android.content.Context;
import android.content.Intent;

import com.quadavan.app.view.OtherLoginDialog;
import com.quadavan.app.zht.utils.SpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.rong.imlib.RongIMClient;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public MyConnectionStatusListener(Context context) {
        this.mContext = context;
    }

    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // When a Robust patch is installed for this method, it handles the status and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{connectionStatus}, this, changeQuickRedirect, false, 2277, new Class[]{RongIMClient.ConnectionStatusListener.ConnectionStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        int userId = SpUtils.getUserId(this.mContext);
        Intent intent = new Intent(this.mContext, OtherLoginDialog.class);
        // mContext may not be an Activity, and starting an activity from a non-Activity context
        // requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (userId != 0) {
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    intent.putExtra("Type", 6);
                    this.mContext.startActivity(intent);
                    return;

                case TOKEN_INCORRECT:
                    intent.putExtra("Type", 2);
                    this.mContext.startActivity(intent);
                    return;
            }
        }
    }
}
