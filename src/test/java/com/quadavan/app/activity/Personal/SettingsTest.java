/*
 * Settings flows, each starting from settings(phone), which logs in and opens
 * PersonalSheZhiActivity. positive() presses the positive button of the latest AlertDialog.
 * touch() sends a raw tap and steps the host, and is used on SwitchButtons. The tests cover a
 * password change that logs the user out and needs the new password; cache clearing and version
 * checks; logout forgetting the stored id; unbinding WeChat and a refused QQ sign-in; and address
 * validation, add and update. They also check that message switches persist, that feedback is
 * saved, and that the about screen shows the version and the agreement loads from assets.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.WenViewActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 设置:修改密码、退出登录、清除缓存、账号关联、收货地址、消息设置、帮助与反馈、关于、协议。 */
public class SettingsTest extends AppTest {

    /**
     * Every phone used here logs in with the same password, "123456".
     */
    private PersonalSheZhiActivity settings(String phone) throws Exception {
        MainActivity main = login(openMain(), phone, "123456");
        click(main.findViewById(R.id.ll_shezhi));
        return screen(PersonalSheZhiActivity.class);
    }

    private void positive() throws Exception {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Unlike PointsTest's touch, this one ends with host.step(), so replies the tap triggers can
     * be processed. The switches get real touch events instead of performClick.
     */
    private void touch(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        host.step();
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordThenLogsOut() throws Exception {
        PersonalSheZhiActivity settings = settings("13800138001");
        click(settings.findViewById(R.id.rl_change_pwd));
        PersonalChangePwdActivity pwd = screen(PersonalChangePwdActivity.class);
        click(pwd.findViewById(R.id.btn_submit));
        // Empty fields are refused at once, before any request.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_old_pwd)).setText("111111");
        ((EditText) pwd.findViewById(R.id.et_new_pwd)).setText("654321");
        click(pwd.findViewById(R.id.btn_submit));
        // A wrong old password is refused by the server, and the screen stays open for another
        // try.
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pwd.findViewById(R.id.et_old_pwd)).setText("123456");
        click(pwd.findViewById(R.id.btn_submit));
        screen(PersonalSheZhiActivity.class);
        // Success returns to settings. Leaving settings then shows the main screen logged out, and
        // only the new password logs in.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        host.back();
        MainActivity main = screen(MainActivity.class);
        waitFor("the login button", () -> main.findViewById(R.id.tv_login).isShown());
        login(main, "13800138001", "654321");
        waitFor("the header", () -> shows("张工"));
    }

    @Test
    public void cacheIsClearedAndLogoutForgetsTheUser() throws Exception {
        PersonalSheZhiActivity settings = settings("13800138001");
        click(settings.findViewById(R.id.rl_clear_cach));
        positive();
        assertEquals("缓存清除成功!", ShadowToast.getTextOfLatestToast());
        // After clearing, the cache size shows as "0K".
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_catch)).getText().toString());
        click(settings.findViewById(R.id.rl_level_up));
        // With no newer version row in the store, the check says the app is current.
        waitFor("the version check", () -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // This app_version row is newer than the "1.0" the about screen reports, so the second
        // check must offer a download.
        add("app_version", "{\"type\":\"0\",\"number\":\"1.1\","
                + "\"url\":\"{base}/apk/quadavan-1.1.apk\",\"content\":\"积分商城改版\",\"create_date\":1577000000000}");
        click(settings.findViewById(R.id.rl_level_up));
        waitFor("the new version", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现了新本了,是否现在进行下载?", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // The negative button declines the download without leaving settings.
        click(update.getButton(DialogInterface.BUTTON_NEGATIVE));
        click(settings.findViewById(R.id.btn_logout));
        positive();
        MainActivity main = screen(MainActivity.class);
        waitFor("the login button", () -> main.findViewById(R.id.tv_login).isShown() && !shows("张工"));
        // Logout must remove the "id" key from the "tiankun" preferences, not just update the
        // screen.
        assertFalse(main.getSharedPreferences("tiankun", Context.MODE_PRIVATE).contains("id"));
    }

    @Test
    public void linkedAccountIsUnboundAndARefusedSignInBindsNothing() throws Exception {
        PersonalSheZhiActivity settings = settings("13800138001");
        click(settings.findViewById(R.id.rl_id_relevance));
        IdRelevanceActivity links = screen(IdRelevanceActivity.class);
        SwitchButton wx = links.findViewById(R.id.id_relevance_wx);
        SwitchButton qq = links.findViewById(R.id.id_relevance_qq);
        // The seeded WeChat binding turns the WeChat switch on after loading; QQ has no binding
        // and stays off.
        waitFor("the bindings", wx::isChecked);
        assertFalse(qq.isChecked());

        touch(wx);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names the account holder, so the user sees whose WeChat link is being
        // removed.
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString().contains("(张工)的微信账户"));
        click(confirm.findViewById(R.id.dialog_confirm));
        // Unbinding must both turn the switch off and remove every binding row of user 1.
        waitFor("the unbinding", () -> !wx.isChecked()
                && host.backend.store.where("binding", b -> b.get("user_id").getAsInt() == 1).isEmpty());

        touch(qq);
        // A refused QQ sign-in ends with the loading view hidden, the switch still off and no
        // binding row added.
        waitFor("the refused sign-in", () -> !links.findViewById(R.id.id_relevance_loading).isShown());
        assertFalse(qq.isChecked());
        assertTrue(host.backend.store.where("binding", b -> b.get("user_id").getAsInt() == 1).isEmpty());
    }

    @Test
    public void addressMessagesFeedbackAboutAndAgreement() throws Exception {
        PersonalSheZhiActivity settings = settings("13800138002");

        // 收货地址:姓名空着不能保存;填好后新增,再进入修改
        click(settings.findViewById(R.id.rl_shipping_address));
        ShippingAddressActivity address = screen(ShippingAddressActivity.class);
        // Lets the address screen settle before the first save is tried.
        host.step();
        click(address.findViewById(R.id.shopping_address_button));
        // The name is checked before the other fields, so an empty form gives this toast.
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.shopping_address_name)).setText("李强");
        ((EditText) address.findViewById(R.id.shopping_address_phone)).setText("13800138002");
        ((EditText) address.findViewById(R.id.shopping_address_address)).setText("河南省洛阳市西工区中州路8号");
        click(address.findViewById(R.id.shopping_address_button));
        // The first save adds a row and returns to settings. Reopening shows it, and the second
        // save must update that same row's "addres" field.
        screen(PersonalSheZhiActivity.class);
        click(settings.findViewById(R.id.rl_shipping_address));
        ShippingAddressActivity again = screen(ShippingAddressActivity.class);
        waitFor("the saved address", () -> shows("河南省洛阳市西工区中州路8号"));
        ((EditText) again.findViewById(R.id.shopping_address_address)).setText("河南省洛阳市涧西区长安路2号");
        click(again.findViewById(R.id.shopping_address_button));
        waitFor("the update", () -> "河南省洛阳市涧西区长安路2号".equals(
                host.backend.store.find("address", "user_id", 2).get("addres").getAsString()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        host.back();

        // 消息设置:关掉两项,再进入仍是关的
        click(settings.findViewById(R.id.rl_message_setting));
        PersonalMessageSettingActivity messages = screen(PersonalMessageSettingActivity.class);
        // Turning off two switches must persist. On reopening they are still off, while the
        // untouched system-message switch stays on.
        click(messages.findViewById(R.id.sb_hot_message));
        click(messages.findViewById(R.id.sb_sound));
        host.back();
        click(settings.findViewById(R.id.rl_message_setting));
        PersonalMessageSettingActivity messages2 = screen(PersonalMessageSettingActivity.class);
        assertFalse(((SwitchButton) messages2.findViewById(R.id.sb_hot_message)).isChecked());
        assertFalse(((SwitchButton) messages2.findViewById(R.id.sb_sound)).isChecked());
        assertTrue(((SwitchButton) messages2.findViewById(R.id.sb_system_message)).isChecked());
        host.back();

        // 帮助:问题详情,意见反馈(内容不能为空)
        click(settings.findViewById(R.id.rl_help));
        PersonalHelpActivity help = screen(PersonalHelpActivity.class);
        click(help.findViewById(R.id.tv_01));
        screen(PersonalHelpDetailActivity.class);
        host.back();
        // On both the help and feedback screens, the button with id btn_login moves forward: it
        // opens the feedback form, then submits it.
        click(help.findViewById(R.id.btn_login));
        PersonalHelpReportActivity report = screen(PersonalHelpReportActivity.class);
        click(report.findViewById(R.id.btn_login));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("积分商城希望多上架些劳保用品");
        click(report.findViewById(R.id.btn_login));
        screen(PersonalHelpActivity.class);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The feedback row is found by its "counts" field holding the submitted text, and must
        // belong to user 2.
        assertEquals(2, host.backend.store.find("feedback", "counts", "积分商城希望多上架些劳保用品").get("user_id").getAsInt());
        host.back();

        // 关于我们与用户协议
        click(settings.findViewById(R.id.rl_about_us));
        PersonalAboutUsActivity about = screen(PersonalAboutUsActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        host.back();
        click(settings.findViewById(R.id.rl_agreement_used));
        WenViewActivity agreement = screen(WenViewActivity.class);
        // The agreement page is loaded from the app's assets, not over the network.
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }
}
