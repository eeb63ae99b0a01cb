/*
 * Handles messages that WeChat passes to the app through the ShareSDK handler activity. A
 * get-message request with any non-null message starts the app's own launch intent. A show-message
 * request with an app-extend payload toasts that payload's extInfo. Both callbacks first hand
 * control to a Robust patch when one applies.
 */
package com.quadavan.app.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WXEntryActivity extends WechatHandlerActivity {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// PatchProxy.isSupport checks the static changeQuickRedirect hook for a patch under this
		// method's id. When it answers yes, the patched body runs and the local branch is skipped.
		if (PatchProxy.isSupport( new Object[]{msg}, this, changeQuickRedirect, false, 2847, new Class[]{WXMediaMessage.class}, Void.TYPE )) {
			PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 2847, new Class[]{WXMediaMessage.class}, Void.TYPE);
		} else {

			if(msg != null) {
				Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
				startActivity(iLaunchMyself);
			}
		}
	}
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// This is the same patch check as the method above, with the branches swapped: the local
		// body runs only when no patch applies.
		if (!PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 2848, new Class[]{WXMediaMessage.class}, Void.TYPE)) {

			// The instanceof test alone decides whether anything is shown. Other media types, or a
			// missing message, produce no toast.
			if(msg != null && msg.mediaObject != null && msg.mediaObject instanceof WXAppExtendObject){
				WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
				Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
			}
		} else {
			PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 2848, new Class[]{WXMediaMessage.class}, Void.TYPE);
		}
	}
}
