/*
 * Points flows for user 1: the daily sign-in from the home page, the mall, helmet redemption, the
 * points history and the redemption records. Both tests wrap backend routes. route(path) returns
 * the current handler, and route(path, handler) installs a wrapper that calls it, with latches
 * that force the order in which replies arrive. orderHelmet() walks from the mall to the helmet's
 * order form and returns the goods detail beneath it. touch() sends raw down/up events so that a
 * disabled button is really tested.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** 积分:首页签到(一天一次)、积分明细、商品详情与兑换(要收货地址和足够的积分)、兑换记录。 */
public class PointsTest extends AppTest {

    @Test
    public void signInOnceRedeemTwiceUntilPointsRunOut() throws Exception {
        // 积分总数在签到记上之后才答,签到的回答晚到
        String controller = "/TkSpCommodityAPPController/";
        // Both original handlers are taken before they are replaced, so each wrapper delegates to
        // the real behaviour.
        Backend.Handler signIn = host.backend.route(controller + "insertsignin.action");
        Backend.Handler total = host.backend.route(controller + "selectsplbpicture.action");
        CountDownLatch counted = new CountDownLatch(1);
        // The sign-in is recorded and the latch released first; then the reply is held for a
        // second. The points request can therefore answer with the new total before the sign-in
        // reply arrives.
        host.backend.route(controller + "insertsignin.action", req -> {
            Backend.Reply reply = signIn.handle(req);
            counted.countDown();
            Thread.sleep(1000);
            return reply;
        });
        host.backend.route(controller + "selectsplbpicture.action", req -> {
            // The await's result is ignored, so after ten seconds the total is answered even if no
            // sign-in was recorded.
            counted.await(10, TimeUnit.SECONDS);
            return total.handle(req);
        });
        MainActivity main = login(openMain(), "13800138001", "123456");
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.tv_sign));
        PersonalJiFenActivity mall = screen(PersonalJiFenActivity.class);
        waitFor("the sign-in", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog signed = ShadowDialog.getLatestDialog();
        click(signed.findViewById(R.id.tv_sign));
        // The dialog's button must close it at once, without waiting for any reply.
        assertTrue(!signed.isShowing());
        // The store's points are read after the sign-in was recorded. The mall must end up showing
        // this figure even though the sign-in reply comes later.
        String points = host.backend.store.get("user", 1).get("points").getAsString();
        waitFor("the server's points", () -> points.equals(((TextView) mall.findViewById(R.id.tv_jifen)).getText().toString()));
        host.back();
        screen(MainActivity.class);
        click(main.findViewById(R.id.tv_sign));
        screen(PersonalJiFenActivity.class);
        waitFor("the second sign-in", () -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // The second visit opened a new mall activity, so later steps use that instance from
        // host.current.
        PersonalJiFenActivity mall2 = (PersonalJiFenActivity) host.current;

        // 两次兑换安全帽(50 积分),第三次积分不够
        for (int i = 0; i < 3; i++) {
            PersonalMailDetailActivity detail = orderHelmet(mall2);
            PersonalMailBuyConfirmActivity confirm = screen(PersonalMailBuyConfirmActivity.class);
            EditText name = confirm.findViewById(R.id.et_name);
            // Only the first round checks that an empty name is refused; it then fills a name that
            // the saved address must later carry.
            if (i == 0) {
                name.setText("");
                click(confirm.findViewById(R.id.tv_confirm));
                assertEquals("输入项不能为空", ShadowToast.getTextOfLatestToast());
                name.setText("张建国（工地）");
            }
            click(confirm.findViewById(R.id.tv_confirm));
            if (i < 2) {
                screen(PersonalMailDetailActivity.class);
                // tv_price shows the stock: 19 after the first redemption and 18 after the second
                // (19 - i), so the stock starts at 20.
                String left = String.valueOf(19 - i);
                waitFor("the stock left", () -> left.equals(((TextView) detail.findViewById(R.id.tv_price)).getText().toString()));
                host.back();
                screen(PersonalJiFenActivity.class);
            } else {
                // The third attempt is refused with a 25-point shortfall, so the form stays open.
                // Back leads to the detail, whose reload must finish before leaving it.
                waitFor("the refusal", () -> "积分不足，还差25积分".equals(ShadowToast.getTextOfLatestToast()));
                host.back();
                screen(PersonalMailDetailActivity.class);
                waitFor("the detail reloaded", () -> !detail.findViewById(R.id.iv_loading).isShown());
                host.back();
                screen(PersonalJiFenActivity.class);
            }
        }
        // The mall ends at 25 points, matching the 25 missing from a 50-point helmet.
        waitFor("the points left", () -> "25".equals(((TextView) mall2.findViewById(R.id.tv_jifen)).getText().toString()));
        // The name typed in the first round was saved into user 1's address row.
        assertEquals("张建国（工地）", host.backend.store.get("address", 1).get("user_name").getAsString());

        click(mall2.findViewById(R.id.ll_jifen));
        screen(PersonalJiFenDetailActivity.class);
        waitFor("the points history", () -> shows("每日签到") && shows("兑换：安全帽（ABS加厚）"));
        host.back();
        click(mall2.findViewById(R.id.ll_record));
        PersonalRecordDetailActivity records = screen(PersonalRecordDetailActivity.class);
        waitFor("the redemptions", () -> ((RecyclerView) records.findViewById(R.id.rv)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void doubleTapOnConfirmRedeemsOnce() throws Exception {
        // 确认兑换连点两下(地址保存的回答还没到):只兑换一次,只扣一次积分
        String controller = "/TkSpCommodityAPPController/";
        Backend.Handler save = host.backend.route(controller + "updateaddress.action");
        Backend.Handler redeem = host.backend.route(controller + "redemption.action");
        CountDownLatch tapped = new CountDownLatch(1);
        AtomicInteger saves = new AtomicInteger();
        AtomicInteger redeems = new AtomicInteger();
        // The address save is held until both taps have been sent, so the second tap lands while
        // the first save is still pending. Both counters count only handled requests.
        host.backend.route(controller + "updateaddress.action", req -> {
            tapped.await(10, TimeUnit.SECONDS);
            Backend.Reply reply = save.handle(req);
            saves.incrementAndGet();
            return reply;
        });
        host.backend.route(controller + "redemption.action", req -> {
            Backend.Reply reply = redeem.handle(req);
            redeems.incrementAndGet();
            return reply;
        });
        // Redemptions existing before the test, so the check below expects exactly one more.
        int before = host.backend.store.where("redemption", r -> r.get("user_id").getAsInt() == 1).size();
        MainActivity main = login(openMain(), "13800138001", "123456");
        click(main.findViewById(R.id.ll_jifen));
        PersonalMailDetailActivity detail = orderHelmet(screen(PersonalJiFenActivity.class));
        PersonalMailBuyConfirmActivity confirm = screen(PersonalMailBuyConfirmActivity.class);
        View ok = confirm.findViewById(R.id.tv_confirm);
        // touch rather than click, so a button disabled after the first tap ignores the second, as
        // a finger would find it.
        touch(ok);
        touch(ok);
        tapped.countDown();
        screen(PersonalMailDetailActivity.class);
        // The wait requires at least one redemption, one save per redemption and loading finished,
        // so no late second request is missed.
        waitFor("the answers", () -> redeems.get() > 0 && saves.get() == redeems.get()
                && !detail.findViewById(R.id.iv_loading).isShown());
        assertEquals(before + 1, host.backend.store.where("redemption", r -> r.get("user_id").getAsInt() == 1).size());
        // Only one 50-point deduction: 70 left means user 1 started with 120.
        assertEquals(70, host.backend.store.get("user", 1).get("points").getAsInt());
        // Stock 19 is a single decrement from 20.
        waitFor("the stock left", () -> "19".equals(((TextView) detail.findViewById(R.id.tv_price)).getText().toString()));
    }

    /** From the mall's goods to the helmet's order form, its saved address shown; returns the goods detail below it. */
    private PersonalMailDetailActivity orderHelmet(PersonalJiFenActivity mall) throws Exception {
        RecyclerView goods = mall.findViewById(R.id.rv_mail);
        // Four goods are expected. host.step() then lets the list bind holders before position 0,
        // the helmet, is read.
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 4);
        host.step();
        click(goods.findViewHolderForAdapterPosition(0).itemView);
        PersonalMailDetailActivity detail = screen(PersonalMailDetailActivity.class);
        waitFor("the goods detail", () -> shows("安全帽（ABS加厚）"));
        click(detail.findViewById(R.id.tv_buy));
        screen(PersonalMailBuyConfirmActivity.class);
        waitFor("the address", () -> shows("河南省郑州市金水区花园路1号"));
        return detail;
    }

    /** A finger's tap (down and up), which a disabled view does not take as a click. */
    private void touch(View view) {
        // Both events share down time t, with the up event 50 ms later at point (1, 1) inside the
        // view. idle() then runs whatever the tap posted.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
