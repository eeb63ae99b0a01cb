/*
 * Exercises the 教育培训 area: the home entry, its hot list and paging, and a category's materials
 * narrowed by course type, charge type and course. It also covers the text, video and audio detail
 * screens. Each test enters through open, which taps the entry in the home list's second row, and
 * then reads counts and texts from the screens. The paid paths check that buying and collecting
 * need a login, that a failed Alipay payment leaves an order but no purchase, and that a WeChat
 * order is placed. A third test holds back the text detail's response so that share can be tapped
 * while the text loads.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.quadavan.app.HomeAreaTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** 教育培训: categories and hot items, a category's materials and their filters, text, audio and video details. */
public class TeachTest extends HomeAreaTest {

    /**
     * The free text record; its id builds the URL that the text detail's web view is expected to
     * load.
     */
    private JsonObject mock;
    /**
     * The paid audio record; its id names the media URL registered with the shadow media player.
     */
    private JsonObject audio;

    @Before
    public void materials() {
        // One timestamp serves all three records, minus 1 and 2 ms for the later ones, so their
        // create dates are distinct and in a fixed order.
        long t = System.currentTimeMillis();
        // Free text (type 1, is_charge 0) in data_type2 2012; it is the row left after the last
        // filter of the category test.
        mock = add("learning", "{\"type\":1,\"data_type1\":201,\"data_type2\":2012,\"data_title\":\"二建法规模拟题\",\"data_title1\":\"二建法规\",\"synopsis\":\"法规科目三套模拟题。\","
                + "\"date_details\":\"<p>第一套……</p>\",\"video_image_url\":\"{base}/img/l.png\",\"is_charge\":0,\"money\":\"0\",\"try_and_see_time\":\"0\",\"hits_show\":900,"
                + "\"author\":\"周老师\",\"author_picture_url\":\"{base}/img/a.png\",\"author_introduce\":\"法规主讲\",\"create_date\":" + t + "}");
        // Paid audio (is_charge 1, money 9.9) in the same data_type2; 9.9 is the price the audio
        // buy panel must show.
        audio = add("learning", "{\"type\":2,\"data_type1\":201,\"data_type2\":2012,\"data_title\":\"法规高频考点串讲（音频）\",\"data_title1\":\"二建法规\",\"synopsis\":\"通勤路上听考点。\","
                + "\"date_details\":\"\",\"video_image_url\":\"{base}/img/l.png\",\"is_charge\":1,\"money\":\"9.9\",\"try_and_see_time\":\"0\",\"hits_show\":800,"
                + "\"author\":\"周老师\",\"author_picture_url\":\"{base}/img/a.png\",\"author_introduce\":\"法规主讲\",\"create_date\":" + (t - 1) + "}");
        // Free audio under data_type2 2011 with only 2 hits. It shows under the audio filter but
        // drops out once the paid filter is set.
        add("learning", "{\"type\":2,\"data_type1\":201,\"data_type2\":2011,\"data_title\":\"实务案例精讲（音频）\",\"data_title1\":\"二建实务\",\"synopsis\":\"案例题逐题讲解。\","
                + "\"date_details\":\"\",\"video_image_url\":\"{base}/img/l.png\",\"is_charge\":0,\"money\":\"0\",\"try_and_see_time\":\"0\",\"hits_show\":2,"
                + "\"author\":\"周老师\",\"author_picture_url\":\"{base}/img/a.png\",\"author_introduce\":\"实务主讲\",\"create_date\":" + (t - 2) + "}");
    }

    private HomeTeachActivity open(MainActivity main) throws Exception {
        RecyclerView home = main.findViewById(R.id.rcv_home);
        // Steps the host before reading the home list, so that position 1 has a view holder to
        // search.
        host.step();
        // The click goes to the parent of the view that shows 教育培训, not to that view itself.
        click((View) find(home.findViewHolderForAdapterPosition(1).itemView, "教育培训").getParent());
        return screen(HomeTeachActivity.class);
    }

    @Test
    public void homeCategoryFiltersAndTextDetail() throws Exception {
        HomeTeachActivity teach = open(openMain());
        RecyclerView hot = teach.findViewById(R.id.rv);
        // 热门:浏览量多的在前;一页全部给出,上拉再没有了
        waitFor("the categories and hot items", () -> shows("建造师考试") && shows("二建法规模拟题"));
        // This count is checked again after the load-more below. An unchanged count together with
        // the toast shows that one page held the whole hot list.
        assertEquals(2 + 9, hot.getAdapter().getItemCount());
        ((SmartRefreshLayout) teach.findViewById(R.id.srl)).autoLoadMore();
        toast("没有更多数据了");
        assertEquals(2 + 9, hot.getAdapter().getItemCount());

        // 分类:建造师考试的文本资料,再按课程分类、收费类型筛
        tap("建造师考试");
        HomeTeachDataActivity data = screen(HomeTeachDataActivity.class);
        RecyclerView list = data.findViewById(R.id.rv);
        // Each filter step waits for an exact row count together with a title, so a stale list
        // from the previous filter cannot pass. Under 音频 both seeded audios count (2); adding 收费
        // leaves only the 9.9 one.
        waitFor("the category's texts", () -> list.getAdapter().getItemCount() == 3 && shows("二建法规模拟题"));
        click(data.findViewById(R.id.ll_data_cat));
        tap("音频");
        waitFor("the category's audio", () -> list.getAdapter().getItemCount() == 2 && shows("实务案例精讲（音频）"));
        click(data.findViewById(R.id.ll_money));
        tap("收费");
        waitFor("the paid audio", () -> list.getAdapter().getItemCount() == 1 && shows("法规高频考点串讲（音频）"));
        click(data.findViewById(R.id.ll_data_cat));
        tap("文本");
        // Switching back to 文本 keeps the 收费 filter, so only one paid text is left.
        waitFor("the paid text", () -> list.getAdapter().getItemCount() == 1 && shows("建设工程法规精讲讲义"));
        click(data.findViewById(R.id.ll_money));
        tap("免费");
        waitFor("the free texts", () -> list.getAdapter().getItemCount() == 2 && shows("建筑工程管理与实务重点归纳"));
        click(data.findViewById(R.id.ll_job_catgory));
        tap("建设工程法规");
        // Narrowing to the 建设工程法规 course under 免费 leaves one text, the seeded 二建法规模拟题.
        waitFor("the sub-category's free text", () -> list.getAdapter().getItemCount() == 1 && shows("二建法规模拟题"));

        // 免费文本:正文网页;相关推荐点开的是那一篇
        click(row(list, "二建法规模拟题"));
        HomeTeachTextDetailActivity text = screen(HomeTeachTextDetailActivity.class);
        RecyclerView body = text.findViewById(R.id.rv);
        // The body list puts the web view in its second row. The wait matches the URL it loaded:
        // the backend URL, then /page/learning/, then the record's id.
        waitFor("the text", () -> body.findViewHolderForAdapterPosition(1) != null && (host.backend.url() + "/page/learning/" + mock.get("id").getAsString())
                .equals(shadowOf((WebView) body.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wv_content)).getLastLoadedUrl()));
        // The related-item row opens another text detail screen on top, and the paid-text checks
        // below run on that screen.
        click(row(text.findViewById(R.id.rv), "建设工程法规精讲讲义"));
        HomeTeachTextDetailActivity paid = screen(HomeTeachTextDetailActivity.class);
        // 收费文本:只有简介,"阅读全文"要开通或购买;未登录先去登录
        waitFor("the synopsis", () -> shows("法规科目精讲讲义，含历年真题解析。") && shows("阅读全文"));
        tap("阅读全文");
        tap("单独购买");
        // Without a login, buying only toasts and opens the login screen; going back returns to
        // the paid text for the collect check.
        assertEquals("登录之后才可以购买", ShadowToast.getTextOfLatestToast());
        screen(PersonalLoginRegistActivity.class);
        host.back();
        click(paid.findViewById(R.id.iv_shoucang));
        assertEquals("登录之后才可以收藏", ShadowToast.getTextOfLatestToast());
        screen(PersonalLoginRegistActivity.class);
    }

    @Test
    public void paidMaterialsStayLockedWhenPaymentFails() throws Exception {
        // Logs in as the user whose records carry user_id 2 in the checks below.
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_home));
        HomeTeachActivity teach = open(main);
        RecyclerView hot = teach.findViewById(R.id.rv);

        // 收费文本:单独购买,支付宝下单后付款未成功,仍只有简介;收藏记在用户名下
        click(row(hot, "建设工程法规精讲讲义"));
        HomeTeachTextDetailActivity text = screen(HomeTeachTextDetailActivity.class);
        tap("阅读全文");
        tap("单独购买");
        waitFor("the price", () -> visible("价格: 19.9"));
        tap("购买");
        tap("支付宝支付");
        toast("支付失败");
        // The order record exists even though the payment failed, and it names Alipay and content
        // id 2.
        JsonObject order = host.backend.store.find("learning_order", "user_id", 2);
        assertEquals("alipay", order.get("pay_type").getAsString());
        assertEquals(2, order.get("content_id").getAsInt());
        // There is no purchase record for this user and content, so the text stays locked behind
        // its synopsis.
        assertTrue(host.backend.store.list("purchase").stream().noneMatch(p -> p.get("user_id").getAsInt() == 2 && p.get("content_id").getAsInt() == 2));
        click(text.findViewById(R.id.iv_share));
        click(text.findViewById(R.id.iv_shoucang));
        // The collect record is found by kind learning and then checked to belong to user 2.
        waitFor("the collect", () -> host.backend.store.find("collect", "kind", "learning") != null);
        assertEquals(2, host.backend.store.find("collect", "kind", "learning").get("user_id").getAsInt());
        host.back();

        // 收费视频:试看 60 秒后停下,给出"购买";微信下单不会付款
        click(row(hot, "大体积混凝土施工工艺（视频）"));
        HomeTeachDataVideoDetailActivity video = screen(HomeTeachDataVideoDetailActivity.class);
        waitFor("the player", () -> shows("暂停"));
        // Advances the main looper by 61 seconds, just past the 60-second trial at which the
        // player stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the end of the trial", () -> shows("试看结束") && shows("购买"));
        tap("购买");
        waitFor("the price", () -> visible("价格: 29.9"));
        tap("购买");
        tap("微信支付");
        // WeChat pay only places the order here. The check finds that order by pay_type and
        // expects content id 4.
        waitFor("the order", () -> host.backend.store.find("learning_order", "pay_type", "wxpay") != null);
        assertEquals(4, host.backend.store.find("learning_order", "pay_type", "wxpay").get("content_id").getAsInt());
        host.back();

        // 收费音频(不能试听):一开始就给出购买面板
        String media = host.backend.url() + "/media/learning-" + audio.get("id").getAsString() + ".wav";
        // Registers this URL with Robolectric's shadow media player as a 60000 ms source with no
        // preparation delay, so the audio detail can prepare it. The URL is the backend URL, then
        // /media/learning-, then the audio's id, then .wav.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(row(hot, "法规高频考点串讲（音频）"));
        HomeTeachDataVideoDetailActivity sound = screen(HomeTeachDataVideoDetailActivity.class);
        // The buy panel must be shown before any play time passes, because this paid audio has no
        // trial.
        waitFor("the buy panel", () -> sound.findViewById(R.id.ll_buy_buy_dialog).isShown());
        tap("开通此音频(终身有效)");
        waitFor("the price", () -> visible("价格: 9.9"));
        tap("取消");
        host.back();
    }

    @Test
    public void shareWhileTheTextLoads() throws Exception {
        // 正文还在加载时点分享:不闪退,正文随后照常出来
        String path = "/Learning/selectlearninglistbytjquanxian.action";
        // Keeps the current handler so that the blocking replacement can still answer with it.
        Backend.Handler detail = host.backend.route(path);
        CountDownLatch shared = new CountDownLatch(1);
        // The replacement holds each request on the latch for up to 10 seconds and then answers as
        // before. A request made before countDown is held, so the share tap lands while the text
        // is still loading.
        host.backend.route(path, req -> {
            shared.await(10, TimeUnit.SECONDS);
            return detail.handle(req);
        });
        HomeTeachActivity teach = open(openMain());
        RecyclerView hot = teach.findViewById(R.id.rv);
        waitFor("the hot items", () -> shows("二建法规模拟题"));
        click(row(hot, "二建法规模拟题"));
        // the screen is up, its text not yet answered
        HomeTeachTextDetailActivity text = (HomeTeachTextDetailActivity) host.current;
        click(text.findViewById(R.id.iv_share));
        // Releases the held request only after share has been tapped.
        shared.countDown();
        RecyclerView body = text.findViewById(R.id.rv);
        // The body must be shown and its web view must load the usual text URL, which shows that
        // the share tap did not break the later load.
        waitFor("the text", () -> body.isShown() && body.findViewHolderForAdapterPosition(1) != null
                && (host.backend.url() + "/page/learning/" + mock.get("id").getAsString())
                .equals(shadowOf((WebView) body.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wv_content)).getLastLoadedUrl()));
    }
}
