/*
 * Tests the profile of the user who logs in with the second seeded phone; the store row for that
 * user has id 2. openProfile() gets to a loaded PersonalDetailActivity, and each test edits
 * through the UI. Results are read back through user(). Image steps call addGalleryImages before
 * pickImages, and the phone change passes through two screens. Each of those screens sends a code,
 * which smsCode reads back from the store.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Profile: edit name, nickname, sex, company name and avatar; change the phone; enterprise certification. */
public class PersonalDetailTest extends AppTest {

    /**
     * Waiting for the header before tapping the avatar means the profile opens for the logged-in
     * user. Waiting for the real name means edits start on a loaded form.
     */
    private PersonalDetailActivity openProfile() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        waitFor("the header", () -> shows("李师傅"));
        click(main.findViewById(R.id.ll_touxiang));
        PersonalDetailActivity detail = screen(PersonalDetailActivity.class);
        waitFor("the profile", () -> shows("李强"));
        return detail;
    }

    /**
     * Reads the row again on every call, so assertions made after a save see the store's current
     * values.
     */
    private JsonObject user() {
        return host.backend.store.get("user", 2);
    }

    @Test
    public void editNameNicknameSexAndAvatar() throws Exception {
        addGalleryImages(1);
        PersonalDetailActivity detail = openProfile();
        // An empty nickname is refused with a toast before anything is saved.
        type(R.id.et_nick, "");
        click(detail.findViewById(R.id.tv_save));
        toast("昵称不能为空");

        type(R.id.et_name, "李国强");
        type(R.id.et_nick, "李工长");
        type(R.id.et_company_name, "豫建路桥工程有限公司");
        click(detail.findViewById(R.id.tv_sex));
        // In the sex dialog, item 1 shows as "女" on the screen and is stored as sex 2. So choosing
        // item 1 maps index 1, then the label, then the value 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", ((TextView) detail.findViewById(R.id.tv_sex)).getText().toString());
        click(detail.findViewById(R.id.tv_save));
        toast("信息保存成功");
        assertEquals("李国强", user().get("name").getAsString());
        assertEquals("李工长", user().get("nickname").getAsString());
        assertEquals(2, user().get("sex").getAsInt());
        assertEquals("豫建路桥工程有限公司", user().get("company_name").getAsString());

        click(detail.findViewById(R.id.iv_touxiang_real));
        pickImages(1);
        screen(PersonalDetailActivity.class);
        // The avatar counts as uploaded once picture_url points under "/upload/".
        waitFor("the avatar upload", () -> user().get("picture_url").getAsString().contains("/upload/"));
    }

    @Test
    public void changeThePhoneInTwoSteps() throws Exception {
        PersonalDetailActivity detail = openProfile();
        click(detail.findViewById(R.id.rl_mobile));
        PersonalChangeMobileActivity first = screen(PersonalChangeMobileActivity.class);
        click(first.findViewById(R.id.tv_next));
        // With both fields empty, the first step refuses before any code is requested.
        toast("手机号或者验证码不能为空");
        type(R.id.et_mobile, "13800138002");
        click(first.findViewById(R.id.tv_captcha));
        // One sms_code row means the first code was sent, and smsCode can read it.
        waitFor("the code", () -> host.backend.store.list("sms_code").size() == 1);
        type(R.id.et_captcha, smsCode("13800138002"));
        click(first.findViewById(R.id.tv_next));

        PersonalChangeMobile02Activity second = screen(PersonalChangeMobile02Activity.class);
        type(R.id.et_mobile, "13700137002");
        click(second.findViewById(R.id.tv_captcha));
        toast("验证码发送中");
        type(R.id.et_captcha, "");
        click(second.findViewById(R.id.btn_submit));
        toast("验证码不能为空");
        type(R.id.et_captcha, smsCode("13700137002"));
        click(second.findViewById(R.id.btn_submit));
        screen(PersonalDetailActivity.class);
        // The new number must appear on the profile already on screen, and also in the user row's
        // phone field.
        assertEquals("13700137002", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("13700137002", user().get("phone").getAsString());
    }

    @Test
    public void certifyTheCompanyWithALicencePhoto() throws Exception {
        addGalleryImages(1);
        PersonalDetailActivity detail = openProfile();
        waitFor("the certification state", () -> shows("未认证"));
        click(detail.findViewById(R.id.rl_certified));
        PersonalCertifieldActivity certify = screen(PersonalCertifieldActivity.class);
        // Opening certification with nothing submitted shows this toast, but the upload form stays
        // usable.
        toast("您还没有提交企业认证");
        click(certify.findViewById(R.id.iv_upload));
        pickImages(1);
        screen(PersonalCertifieldActivity.class);
        type(R.id.et_company_name, "豫建路桥工程有限公司");
        click(certify.findViewById(R.id.btn_submit));
        toast("上传成功");
        screen(PersonalDetailActivity.class);
        // After submission the profile's certification state changes from unverified to pending.
        waitFor("the new state", () -> shows("待审核"));
        // The license row is found by user_id 2; it must carry the typed company name and an
        // uploaded picture.
        JsonObject licence = host.backend.store.find("license", "user_id", 2);
        assertEquals("豫建路桥工程有限公司", licence.get("company_name").getAsString());
        assertTrue(licence.get("picture_url").getAsString().contains("/upload/"));
    }

    @Test
    public void unsavedEditsSurviveAVisitToThePhoneScreen() throws Exception {
        PersonalDetailActivity detail = openProfile();
        type(R.id.et_name, "李国强");
        click(detail.findViewById(R.id.rl_mobile));
        screen(PersonalChangeMobileActivity.class);
        host.back();
        screen(PersonalDetailActivity.class);
        // The profile reloads on return. The assertion requires that reload to keep the unsaved
        // typed name rather than refill it from the server.
        waitFor("the reload", () -> !detail.findViewById(R.id.iv_loading).isShown());
        assertEquals("李国强", ((TextView) detail.findViewById(R.id.et_name)).getText().toString());
    }
}
