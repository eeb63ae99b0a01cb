/*
 * Checks every section of the home tab against records added to the backend and follows each
 * section to the page it opens. Creation times are staggered by a few milliseconds to fix the
 * expected order: newest first in the news marquee, the recommended-enterprise cells and the guess
 * list. It then works the guess list's paging, taps the ten grid cells in turn, and tries sign-in
 * first as a guest and then after login.
 */
package com.quadavan.app.fragment.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadavan.app.HomeAreaTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Home.HomeBidingInfoActivity;
import com.quadavan.app.activity.Home.HomeCommicationActivity;
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCompanyActivity;
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentActivity;
import com.quadavan.app.activity.Home.HomeFileNotificationActivity;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity02;
import com.quadavan.app.activity.Home.HomePublicNotificationActivity;
import com.quadavan.app.activity.Home.HomeRecruitmentActivity;
import com.quadavan.app.activity.Home.HomeSalaryCaculateActivity;
import com.quadavan.app.activity.Home.HomeSuccessBidingInfoActivity;
import com.quadavan.app.activity.Home.HomeTeachActivity;
import com.quadavan.app.activity.Personal.PersonalJiFenActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.activity.WenViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The 首页 tab: banners, services, news marquee, recommended enterprises, grid, guess list, sign-in. */
public class HomeFragmentTest extends HomeAreaTest {

    @Test
    public void sectionsShowTheServersDataAndOpenTheirPages() throws Exception {
        long t = System.currentTimeMillis();
        // Type 1 banners feed the carousel and type 2 feed the service row, as the two checks
        // below show; the returned object keeps the stored link for comparison.
        JsonObject banner = add("banner", "{\"type\":\"1\",\"sort\":0,\"image_url\":\"{base}/img/b.png\",\"link_url\":\"{base}/page/banner/91\",\"title\":\"安全生产月\"}");
        add("banner", "{\"type\":\"2\",\"sort\":0,\"image_url\":\"{base}/img/s.png\",\"link_url\":\"{base}/page/banner/92\",\"imagedescribe\":\"工伤查询\"}");
        JsonObject news = add("industry", "{\"article_type\":\"1\",\"article_title\":\"钢材价格回落\",\"city_id\":\"\",\"is_recommend\":\"1\",\"create_date\":" + t + "}");
        add("industry", "{\"article_type\":\"1\",\"article_title\":\"水泥限产通知\",\"city_id\":\"\",\"is_recommend\":\"1\",\"create_date\":" + (t - 1) + "}");
        add("enterprise", "{\"enterprise_name\":\"宏远幕墙有限公司\",\"picture_url\":\"{base}/img/e.png\",\"is_recommend\":\"1\",\"enterprise_type\":\"23\",\"contacts\":\"刘经理\",\"phone\":\"13900139009\",\"address\":\"河南省-郑州市-金水区-紫荆山路9号\",\"certificate_type\":\"幕墙专业承包\",\"hits_show\":1,\"create_date\":" + t + "}");
        add("enterprise", "{\"enterprise_name\":\"安泰防水工程有限公司\",\"picture_url\":\"{base}/img/e.png\",\"is_recommend\":\"1\",\"enterprise_type\":\"23\",\"contacts\":\"刘经理\",\"phone\":\"13900139009\",\"address\":\"河南省-郑州市-金水区-农业路12号\",\"certificate_type\":\"幕墙专业承包\",\"hits_show\":1,\"create_date\":" + (t - 1) + "}");
        add("forum", "{\"user_id\":1,\"title\":\"脚手架搭设规范\",\"content\":\"扣件式脚手架\",\"city_id\":\"\",\"create_date\":" + (t + 2) + "}");
        add("forum", "{\"user_id\":2,\"title\":\"塔吊租赁价格\",\"content\":\"一个月多少钱\",\"city_id\":\"\",\"create_date\":" + (t + 1) + "}");

        MainActivity main = openMain();
        RecyclerView home = main.findViewById(R.id.rcv_home);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.ban)).getChildAt(0);
        // Waits until the pager's adapter reports four pages and the newest article is on screen,
        // which means both the banner and news requests have returned.
        waitFor("the banners and news", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4 && shows("钢材价格回落"));

        // 轮播图:第一张是新加的,点开它的网页
        click(pager.getChildAt(0));
        // The expected link is the stored one with {base} replaced by the server URL, the same
        // substitution the backend makes in its replies.
        assertEquals(banner.get("link_url").getAsString().replace("{base}", host.backend.url()), web());
        host.back();
        // 便民服务:第一格是新加的
        click(row(home, "工伤查询").findViewById(R.id.ll_first));
        assertEquals(host.backend.url() + "/page/banner/92", web());
        host.back();
        // 行业资讯滚动条
        click(find(row(home, "钢材价格回落"), "钢材价格回落"));
        // The detail screen must receive the stored article's id as its "id" extra; 0 is only the
        // fallback when the extra is missing.
        assertEquals(news.get("id").getAsInt(), screen(HomeNotificationDetailActivity02.class).getIntent().getIntExtra("id", 0));
        host.back();
        // 推荐企业:前两格是新加的两家,各开各的
        click(row(home, "推荐企业").findViewById(R.id.rl_first));
        // The first enterprise cell holds the newest record (created at t), so its detail page
        // must show that company.
        screen(Activity_Find_Public_Info.class);
        waitFor("the enterprise", () -> shows("宏远幕墙有限公司"));
        host.back();
        click(row(home, "推荐企业").findViewById(R.id.rl_second));
        screen(Activity_Find_Public_Info.class);
        waitFor("the other enterprise", () -> shows("安泰防水工程有限公司"));
        host.back();
        // 猜你喜欢:最新的两条帖子在前,点开一条
        click(row(home, "塔吊租赁价格"));
        screen(HomeCommicationDetailActivity.class);
        waitFor("the post", () -> shows("一个月多少钱"));
        host.back();

        // 猜你喜欢:每页 10 条;上拉加载第二页,下拉刷新和"换一批"都重新取第一页
        screen(MainActivity.class);
        // Six section rows come before the guess list, and one page holds ten posts, so the
        // adapter reports 16 items.
        assertEquals(6 + 10, home.getAdapter().getItemCount());
        // Scrolling to position 15, the last item, triggers load-more; the second page brings the
        // count to 6 + 20 = 26.
        home.scrollToPosition(15);
        waitFor("the second page", () -> home.getAdapter().getItemCount() == 6 + 20);
        row(home, "脚手架搭设规范");
        ((SmartRefreshLayout) main.findViewById(R.id.srl)).autoRefresh();
        waitFor("the first page", () -> home.getAdapter().getItemCount() == 6 + 10);
        home.scrollToPosition(15);
        waitFor("the second page", () -> home.getAdapter().getItemCount() == 6 + 20);
        row(home, "脚手架搭设规范");
        // The "换一批" button sits in the section row at adapter position 5 and, like refresh,
        // reloads only the first page.
        click(home.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ll_next));
        waitFor("the first page again", () -> home.getAdapter().getItemCount() == 6 + 10);
        // After the batch reload the newest post is still in the list, so the first page's order
        // did not change.
        assertEquals("脚手架搭设规范", ((TextView) row(home, "脚手架搭设规范").findViewById(R.id.tv_title)).getText().toString());

        // 十个格子各开各的页面
        Class<?>[] targets = {HomeConstructCompanyActivity.class, HomeSalaryCaculateActivity.class,
                HomeFileNotificationActivity.class, HomePublicNotificationActivity.class, HomeBidingInfoActivity.class,
                HomeSuccessBidingInfoActivity.class, HomeRecruitmentActivity.class, HomeEmplyoeeRecruitmentActivity.class,
                HomeCommicationActivity.class, HomeTeachActivity.class};
        // cells[i] is the label of the grid cell that must open targets[i]; the two arrays line up
        // by index.
        String[] cells = {"找企业", "工资计算", "文件通知", "公示公告", "招标信息", "中标信息", "企业招聘", "人才求职", "互动交流", "教育培训"};
        for (int i = 0; i < cells.length; i++) {
            // The grid row at adapter position 1 must be laid out before its view holder can be
            // found, so each pass scrolls to the top and lets the UI settle.
            home.scrollToPosition(0);
            host.step();
            // The label is a child of the clickable cell, so the click goes to its parent.
            click((View) find(home.findViewHolderForAdapterPosition(1).itemView, cells[i]).getParent());
            assertEquals(targets[i], host.current.getClass());
            host.back();
        }

        // 签到:未登录先去登录
        click(main.findViewById(R.id.tv_sign));
        // A guest's sign-in tap shows this toast and sends them to the login screen.
        assertEquals("登录之后才可以签到", ShadowToast.getTextOfLatestToast());
        screen(PersonalLoginRegistActivity.class);
        host.back();
        login(main, "13800138002", "123456");
        // Login leaves another tab showing, so the home tab is selected again before the sign-in
        // button is tapped.
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.tv_sign));
        screen(PersonalJiFenActivity.class);
    }

    /**
     * Waits for the web page screen and returns the URL its WebView last loaded, which the banner
     * and service checks compare with the stored links.
     */
    private String web() throws Exception {
        WenViewActivity page = screen(WenViewActivity.class);
        return shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
    }
}
