/*
 * Opens the login screen from the "mine" tab and taps each of the four third-party sign-in icons
 * in turn. Each attempt must end with the loading view gone and the login screen still current.
 * The user and binding tables must not grow. A normal phone-and-password login then proves the
 * screen still works.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;

/** QQ, WeChat, Weibo and Taobao sign-in are refused here; the login screen stays usable. */
public class OtherLoginTest extends AppTest {

    @Test
    public void refusedSignInsLeaveTheLoginScreenUsable() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.tv_login));
        PersonalLoginRegistActivity login = screen(PersonalLoginRegistActivity.class);
        View loading = login.findViewById(R.id.iv_loading);
        for (int icon : new int[]{R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo, R.id.iv_taobao}) {
            click(login.findViewById(icon));
            // The loading view returning to GONE marks the end of one attempt, so the next icon is
            // tapped only after the previous refusal is complete.
            waitFor("the refusal", () -> loading.getVisibility() == View.GONE);
            assertEquals(login, host.current);
        }
        // These sizes show that no refused attempt created an account or a binding.
        assertEquals(3, host.backend.store.list("user").size());
        assertEquals(1, host.backend.store.list("binding").size());

        type(R.id.et_mobile, "13800138002");
        type(R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        waitFor("the header", () -> host.current == main && shows("李师傅"));
    }
}
