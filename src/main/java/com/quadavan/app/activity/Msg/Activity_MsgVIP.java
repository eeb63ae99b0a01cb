/*
 * Shows a VIP message detail screen whose header text comes from the "title" string in the
 * launching intent's extras, with a back icon that closes the activity. All setup in onCreate runs
 * only when the patch redirect does not report isSupported; otherwise super.onCreate and the
 * layout are skipped as well.
 */
package com.quadavan.app.activity.Msg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Activity_MsgVIP extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 682, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.msg_vip_info);

            StatusBarUtils.setTransparent(
                    this
                    , true
                    , false);
            RelativeLayout mRl = (RelativeLayout) findViewById(R.id.msgVip_rl);

            ImageView msgVip_goback = (ImageView) findViewById(R.id.msgVip_goback);
            TextView msgVip_title = (TextView) findViewById(R.id.msgVip_title);

            // The launching intent must carry an extras bundle; if it has no "title" key, the
            // header is set to an empty string.
            Bundle extras = getIntent().getExtras();
            String title = extras.getString("title", "");
            msgVip_title.setText(title);

            msgVip_goback.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // A supported patch takes over the click, and the activity then stays open.
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 683, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    finish();
                }
            });
        }
    }
}
