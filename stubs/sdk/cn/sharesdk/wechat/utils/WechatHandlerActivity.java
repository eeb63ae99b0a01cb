/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (not served): the screen
 * WeChat opens to hand a request to the app, whose subclass (wxapi/WXEntryActivity) overrides
 * the two handlers. There is no WeChat app here to send one, so the screen just closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** 微信请求获取 App 内容时调用。 */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** 微信请求显示 App 内容时调用。 */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
