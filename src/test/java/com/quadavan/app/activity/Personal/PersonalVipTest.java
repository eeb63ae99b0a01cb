/*
 * Tests VIP flows for a non-VIP user (id 2) and a VIP user (id 1). orders() lists a user's
 * vip_order rows. For the non-VIP user, uploading is refused and payment attempts leave unpaid
 * orders and a vip_endtime of 0. For the VIP user, the certificate list and detail, a two-image
 * material upload and an unpaid renewal are checked. The third test adds a certificate with empty
 * type names to show the list and detail still open.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;

import java.util.List;

/** VIP: status page, upload gated on VIP, buying with Alipay or WeChat Pay answers unpaid. */
public class PersonalVipTest extends AppTest {

    /**
     * Filters with a predicate on user_id read as an int, so each call gives the store's current
     * orders for that user.
     */
    private List<JsonObject> orders(int user) {
        return host.backend.store.where("vip_order", o -> o.get("user_id").getAsInt() == user);
    }

    @Test
    public void nonVipBuysButPaymentStaysUnpaid() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        waitFor("the header", () -> shows("李师傅"));
        click(main.findViewById(R.id.ll_vip));
        PersonalVipActivity vip = screen(PersonalVipActivity.class);
        // The status text is checked only after loading has finished, so a half-loaded page cannot
        // pass.
        waitFor("the VIP status", () -> !vip.findViewById(R.id.iv_loading).isShown() && shows("开通VIP，享受全站信息免费查看"));
        click(vip.findViewById(R.id.iv_post));
        toast("开通VIP之后才可以上传资料");

        click(vip.findViewById(R.id.btn_open));
        PersonalBuyActivity buy = screen(PersonalBuyActivity.class);
        waitFor("the price", () -> shows("9600.00"));
        // This first pay uses the screen's default method and fails. Choosing WeChat and paying
        // again must then leave two orders for user 2, every one with status "0".
        click(buy.findViewById(R.id.btn_pay));
        toast("支付失败");
        click(buy.findViewById(R.id.ll_wechat));
        click(buy.findViewById(R.id.btn_pay));
        waitFor("the WeChat order", () -> orders(2).size() == 2);
        for (JsonObject order : orders(2)) {
            assertEquals("0", order.get("status").getAsString());
        }

        click(buy.findViewById(R.id.iv_back));
        screen(PersonalVipActivity.class);
        waitFor("the VIP status", () -> shows("立即开通"));
        // Leaving the buy screen must not grant VIP: vip_endtime stays 0.
        assertEquals(0, host.backend.store.get("user", 2).get("vip_endtime").getAsLong());
    }

    @Test
    public void vipSeesCertificatesUploadsMaterialAndRenewalStaysUnpaid() throws Exception {
        addGalleryImages(2);
        MainActivity main = login(openMain(), "13800138001", "123456");
        waitFor("the header", () -> shows("张工"));
        click(main.findViewById(R.id.ll_post));
        PersonalVipActivity vip = screen(PersonalVipActivity.class);
        waitFor("the certificates", () -> shows("一级注册建造师") || shows("二级注册建造师"));
        click(vip.findViewById(R.id.ll_personal));
        PersonalVipCerticateActivity list = screen(PersonalVipCerticateActivity.class);
        // Waiting for both the count and a bound holder at position 1 keeps the click from hitting
        // a null holder.
        waitFor("the rows", () -> list.rv.getAdapter().getItemCount() == 2 && list.rv.findViewHolderForAdapterPosition(1) != null);
        // The expected name is read from the activity's own list, so the check follows whatever
        // row 1 holds.
        String second = list.list.get(1).getName();
        click(list.rv.findViewHolderForAdapterPosition(1).itemView);
        screen(PersonalCerficateDetailActivity.class);
        assertTrue(shows(second));
        host.back();
        // Two backs leave the certificate detail, then the list, returning to the VIP page.
        host.back();

        click(screen(PersonalVipActivity.class).findViewById(R.id.btn_open));
        PersonalVipPostActivity post = screen(PersonalVipPostActivity.class);
        click(post.findViewById(R.id.btn_post));
        pickImages(2);
        screen(PersonalVipPostActivity.class);
        toast("成功上传2张文件");
        // Five material rows for user 1 includes the two just uploaded.
        assertEquals(5, host.backend.store.where("vip_material", m -> m.get("user_id").getAsInt() == 1).size());
        host.back();

        // The end time is captured before renewal, so an unpaid renewal can be shown to leave it
        // unchanged.
        long end = host.backend.store.get("user", 1).get("vip_endtime").getAsLong();
        click(screen(PersonalVipActivity.class).findViewById(R.id.tv_continue));
        PersonalBuyActivity buy = screen(PersonalBuyActivity.class);
        waitFor("the price", () -> shows("9600.00"));
        click(buy.findViewById(R.id.btn_pay));
        toast("支付失败");
        assertEquals(buy, host.current);
        // The newest of user 1's orders stays status "0", and the end time is unchanged.
        assertEquals("0", orders(1).get(orders(1).size() - 1).get("status").getAsString());
        assertEquals(end, host.backend.store.get("user", 1).get("vip_endtime").getAsLong());
    }

    @Test
    public void aCertificateWithoutTypeNamesStillOpens() throws Exception {
        // The certificate has an empty certificate_type_name and an empty certificate_type_names
        // array; the test checks that these blanks do not stop the list or the detail from
        // opening.
        add("vip_certificate", "{\"user_id\": 1, \"data_type\": \"1\", \"name\": \"赵磊\", \"company_name\": \"中原建工集团有限公司\","
                + " \"certificate_name\": \"安全生产考核合格证\", \"certificate_type_name\": \"\", \"certificate_type_names\": [],"
                + " \"opening_date\": 1577808000000, \"remind_date\": 1735574400000, \"remind\": \"\", \"create_date\": 1600000000000}");
        MainActivity main = login(openMain(), "13800138001", "123456");
        waitFor("the header", () -> shows("张工"));
        click(main.findViewById(R.id.ll_post));
        PersonalVipActivity vip = screen(PersonalVipActivity.class);
        waitFor("the newest certificate", () -> shows("安全生产考核合格证"));
        click(vip.findViewById(R.id.ll_personal));
        PersonalVipCerticateActivity list = screen(PersonalVipCerticateActivity.class);
        // Three rows means the two earlier certificates plus this one. The test expects the new
        // one at position 0, newest first.
        waitFor("the rows", () -> list.rv.getAdapter().getItemCount() == 3 && list.rv.findViewHolderForAdapterPosition(0) != null);
        click(list.rv.findViewHolderForAdapterPosition(0).itemView);
        screen(PersonalCerficateDetailActivity.class);
        assertTrue(shows("赵磊"));
        assertTrue(shows("安全生产考核合格证"));
    }
}
