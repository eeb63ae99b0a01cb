/*
 * Checks the notice screens against records the test adds: 公示公告, 文件通知 and 行业资讯. addNotices makes a
 * newer notice with 22 comments and an older one that ends up recommended. detail then walks one
 * notice detail from its web page down to its last row. It checks the collect count and toggle,
 * share, the first 20 comments and the 更多 rows, a message, and the recommendation. Two tests swap
 * backend routes for wrappers. One makes the recommendation answer after the detail and expects
 * the detail to stay shown. The other drops the second comment page once and expects the next tap
 * to ask for that page again.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** 公示公告、文件通知与行业资讯:列表、详情(网页、收藏数、分享、评论与更多、推荐)、留言。 */
public class NoticeTest extends HomeTest {

    /** A notice of the kind with 22 comments, and an older one, the last recommended; the first's id. */
    private int addNotices(String kind, String titleField, String title, String other) {
        // Announcements have no article_type; the other kinds get "1".
        String type = kind.equals("announcement") ? "" : ",\"article_type\":\"1\"";
        int id = add(kind, "{\"" + titleField + "\":\"" + title + "\",\"city_id\":\"\",\"hits_show\":0,\"create_date\":1590000000000" + type + "}")
                .get("id").getAsInt();
        add(kind, "{\"" + titleField + "\":\"" + other + "\",\"city_id\":\"\",\"hits_show\":0,\"create_date\":1500000000000" + type + "}");
        // Odd comments belong to user 3 and even ones to user 1, never to user 2, so user 2's
        // comment count stays zero until the message; each is one second newer, so comment 22 is
        // the newest.
        for (int i = 1; i <= 22; i++) {
            add("comment", "{\"kind\":\"" + kind + "\",\"data_id\":" + id + ",\"user_id\":" + (i % 2 == 0 ? 1 : 3)
                    + ",\"content\":\"第" + i + "条评论\",\"create_date\":" + (1590000000000L + i * 1000L) + "}");
        }
        return id;
    }

    /** The row at the position, scrolled into view. */
    private View at(RecyclerView rv, int position) {
        // Scrolling and a step bind the holder; without them findViewHolderForAdapterPosition
        // returns null and itemView throws.
        rv.scrollToPosition(position);
        try {
            host.step();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's collect or comment records of the notice. */
    private int count(String what, String kind, int id) {
        // User 2 is the user the detail tests log in as.
        return host.backend.store.where(what, r -> r.get("user_id").getAsInt() == 2 && r.get("kind").getAsString().equals(kind)
                && r.get("data_id").getAsInt() == id).size();
    }

    /** The detail in front: page, collect count and toggle, share, comments and more, message, recommendation. */
    private void detail(Class<? extends Activity> type, String kind, int id, String other) throws Exception {
        Activity detail = screen(type);
        RecyclerView rv = detail.findViewById(R.id.rv);
        // Rows 0 to 2 are the web page, the time and counts row, and the message row; comments
        // start at row 3, and the wait needs more rows than three, twenty comments and two after
        // them.
        waitFor("the comments", () -> rv.getAdapter().getItemCount() > 3 + 20 + 2);
        WebView web = at(rv, 0).findViewById(R.id.wv_content);
        // The web row loads the notice's page by kind and id.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/" + kind + "/" + id));

        View time = at(rv, 1);
        TextView collects = time.findViewById(R.id.tv_shoucang);
        // The collect count starts at 0 and must follow each toggle.
        assertEquals("0", collects.getText().toString());
        click(time.findViewById(R.id.ll_shoucang));
        waitFor("the collect", () -> count("collect", kind, id) == 1);
        assertEquals("1", collects.getText().toString());
        click(time.findViewById(R.id.ll_shoucang));
        waitFor("the uncollect", () -> count("collect", kind, id) == 0);
        assertEquals("0", collects.getText().toString());
        // 分享平台不可用:转发数不变
        click(time.findViewById(R.id.ll_share));
        assertEquals("0", ((TextView) time.findViewById(R.id.tv_zhuanfa)).getText().toString());

        // 评论:第一页 20 条,更多里是其余 2 条,再点没有了
        assertTrue(showsIn(at(rv, 3), "第22条评论"));
        // Row 23 is the 更多 row after the first 20 comments, rows 3 to 22.
        click(at(rv, 23).findViewById(R.id.ll_more_comment));
        // The remaining two comments take rows 23 and 24, the oldest last, so 更多 moves to row 25.
        waitFor("more comments", () -> showsIn(at(rv, 24), "第1条评论"));
        click(at(rv, 25).findViewById(R.id.ll_more_comment));
        waitFor("no more comments", () -> showsIn(at(rv, 25), "没有更多评论了"));

        // 留言:空的不发,写了的发出后出现在评论的最前面
        click(at(rv, 2).findViewById(R.id.ll_leave_message));
        HomeLeaveMessageActivity message = screen(HomeLeaveMessageActivity.class);
        // btn_login is the send button; with nothing typed it only gives a toast.
        click(message.findViewById(R.id.btn_login));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) message.findViewById(R.id.et_content)).setText("请问公示期到哪天？");
        click(message.findViewById(R.id.btn_login));
        // Sending returns to a screen of the same type.
        screen(type);
        // The message shows first among the comments, in row 3.
        waitFor("the message", () -> showsIn(at(rv, 3), "请问公示期到哪天？"));
        assertEquals(1, count("comment", kind, id));

        // 推荐:最旧的一条在最后一行
        View last = at(rv, rv.getAdapter().getItemCount() - 1);
        // The last row holds the recommendation, the older notice.
        assertTrue("recommended last: " + other, showsIn(last, other));
        click(last);
        Activity next = screen(type);
        // The recommended notice opens as a new screen of the same type.
        assertTrue(next != detail);
    }

    /** From the home grid's 公示公告 list, opens the announcement with the title. */
    private void openAnnouncement(MainActivity main, String title) throws Exception {
        grid(main, R.id.ll_public_notification);
        HomePublicNotificationActivity list = screen(HomePublicNotificationActivity.class);
        waitFor("the announcements", () -> shows(title));
        click(row(list.findViewById(R.id.rv), title));
    }

    @Test
    public void announcementDetailCollectsPagesCommentsTakesAMessageAndRecommends() throws Exception {
        int id = addNotices("announcement", "announcement_title", "塔吊安全专项检查结果公示", "施工扬尘治理示范工地公示");
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_home));
        openAnnouncement(main, "塔吊安全专项检查结果公示");
        detail(HomeNotificationDetailActivity.class, "announcement", id, "施工扬尘治理示范工地公示");
    }

    @Test
    public void announcementWithoutRecommendationsStaysShown() throws Exception {
        // 只剩一条公告:没有推荐,推荐在详情之后回来,详情仍然显示
        host.backend.store.list("announcement").removeIf(r -> r.get("id").getAsInt() != 1);
        // Both original handlers are kept so the wrappers below still give the real replies.
        String detailPath = "/Announcement/findAnnouncementbyid.action";
        String recommendPath = "/Announcement/selectrecommend.action";
        Backend.Handler detail = host.backend.route(detailPath);
        Backend.Handler recommend = host.backend.route(recommendPath);
        CountDownLatch answered = new CountDownLatch(1);
        // The detail reply counts the latch down once it has been made.
        host.backend.route(detailPath, req -> {
            Backend.Reply reply = detail.handle(req);
            answered.countDown();
            return reply;
        });
        host.backend.route(recommendPath, req -> {
            // The recommendation waits for the detail reply, up to ten seconds, then 300 ms more,
            // so it arrives after the detail.
            answered.await(10, TimeUnit.SECONDS);
            Thread.sleep(300);
            return recommend.handle(req);
        });
        MainActivity main = openMain();
        openAnnouncement(main, "2019年度优质工程评选结果公示");
        RecyclerView rv = screen(HomeNotificationDetailActivity.class).findViewById(R.id.rv);
        // With one announcement left, the detail must still be shown and 暂无数据 must not appear.
        assertTrue("detail hidden", rv.isShown() && !shows("暂无数据"));
        assertTrue(shadowOf((WebView) at(rv, 0).findViewById(R.id.wv_content)).getLastLoadedUrl().endsWith("/page/announcement/1"));
    }

    @Test
    public void moreCommentsLostOnTheNetworkAreAskedForAgain() throws Exception {
        // 更多评论第一次断网:详情仍然显示,再点取的还是第二页
        addNotices("announcement", "announcement_title", "塔吊安全专项检查结果公示", "施工扬尘治理示范工地公示");
        String path = "/Announcement/findAnnouncementbyid.action";
        // The original handler is kept before the route is replaced.
        Backend.Handler detail = host.backend.route(path);
        List<String> pages = new CopyOnWriteArrayList<>();
        host.backend.route(path, req -> {
            pages.add(req.str("startnum"));
            // Each request's startnum is recorded; only when the list is exactly 1 then 2, the
            // first request for page 2, does it answer not found, and later requests go through.
            return pages.equals(Arrays.asList("1", "2")) ? Backend.Reply.notFound() : detail.handle(req);
        });
        MainActivity main = openMain();
        openAnnouncement(main, "塔吊安全专项检查结果公示");
        RecyclerView rv = screen(HomeNotificationDetailActivity.class).findViewById(R.id.rv);
        waitFor("the comments", () -> rv.getAdapter().getItemCount() > 3 + 20 + 2);
        click(at(rv, 23).findViewById(R.id.ll_more_comment));
        waitFor("the lost page", () -> pages.size() == 2);
        // The lost page must leave the detail shown.
        assertTrue("detail hidden", rv.isShown());
        click(at(rv, 23).findViewById(R.id.ll_more_comment));
        waitFor("more comments", () -> showsIn(at(rv, 24), "第1条评论"));
        // The retry asks for page 2 again rather than moving on to page 3.
        assertEquals(Arrays.asList("1", "2", "2"), pages);
    }

    @Test
    public void industryNewsAndFileNoticesListAndOpenTheirDetails() throws Exception {
        int id = addNotices("industry", "article_title", "钢结构住宅试点城市名单发布", "建筑业农民工工资专户制度推行");
        // File notices are article records of type 1, kept apart from the industry news.
        int file = add("article", "{\"article_title\":\"关于开展起重机械专项整治的通知\",\"article_type\":\"1\",\"city_id\":\"\",\"create_date\":1590000000000}")
                .get("id").getAsInt();
        add("article", "{\"article_title\":\"关于报送安全生产月活动总结的通知\",\"article_type\":\"1\",\"city_id\":\"\",\"create_date\":1589000000000}");
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_home));

        grid(main, R.id.ll_file_notification);
        HomeFileNotificationActivity files = screen(HomeFileNotificationActivity.class);
        waitFor("the file notices", () -> shows("关于开展起重机械专项整治的通知") && shows("关于报送安全生产月活动总结的通知"));
        // The file notice list must not show industry news.
        assertTrue(!shows("钢结构住宅试点城市名单发布"));
        click(row(files.findViewById(R.id.rv), "关于开展起重机械专项整治的通知"));
        RecyclerView fileDetail = screen(HomeNotificationDetailActivity02.class).findViewById(R.id.rv);
        // Concatenating with an empty string keeps endsWith from throwing while no URL has loaded
        // yet.
        waitFor("the file notice", () -> ("" + shadowOf((WebView) at(fileDetail, 0).findViewById(R.id.wv_content)).getLastLoadedUrl())
                .endsWith("/page/article/" + file));
        host.back();
        // Two backs leave the file notice and its list.
        host.back();

        // 行业资讯:新闻行的“行业资讯”打开其列表
        waitFor("the news row", () -> main.findViewById(R.id.ll_info) != null);
        click(main.findViewById(R.id.ll_info));
        HomeFileNotificationActivity news = screen(HomeFileNotificationActivity.class);
        waitFor("the industry news", () -> shows("钢结构住宅试点城市名单发布"));
        // The news list uses the same activity but is titled 行业资讯 and leaves out file notices.
        assertTrue(shows("行业资讯") && !shows("关于开展起重机械专项整治的通知"));
        click(row(news.findViewById(R.id.rv), "钢结构住宅试点城市名单发布"));
        detail(HomeNotificationDetailActivity02.class, "industry", id, "建筑业农民工工资专户制度推行");
    }
}
