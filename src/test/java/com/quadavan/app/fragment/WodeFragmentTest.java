/*
 * Checks the 我的 tab: a guest's points entry leads to login, and after login the header shows the
 * user's nickname and the VIP mark, which opens the VIP page.
 */
package com.quadavan.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.activity.Personal.PersonalVipActivity;

import org.junit.Test;

/** 我的 tab: a guest's menu tap goes to login; after login the header shows the user. */
public class WodeFragmentTest extends AppTest {

    @Test
    public void guestGoesToLoginThenHeaderShowsNicknameAndVipMark() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.ll_jifen));
        screen(PersonalLoginRegistActivity.class);
        host.back();
        // Back from login has to return to this same main activity before logging in through it.
        waitFor("the main screen", () -> host.current == main);

        login(main, "13800138001", "123456");
        waitFor("the header", () -> shows("张工"));
        ImageView vip = main.findViewById(R.id.iv_vip);
        // Compares the drawable with the VIP logo resource it was created from.
        assertEquals(R.drawable.vip_logo, shadowOf(vip.getDrawable()).getCreatedFromResId());
        click(main.findViewById(R.id.ll_vip));
        screen(PersonalVipActivity.class);
    }
}
