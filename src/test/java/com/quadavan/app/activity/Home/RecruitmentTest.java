/*
 * Drives the job-recruitment screens against the test backend. Each test seeds job rows through
 * add and opens the list from the second row of the home grid. It then steers the real activities
 * with clicks, picker screens and back presses, and uses waitFor to poll until the backend's
 * answers appear. The list checks cover sorting by views and by date, the category and place
 * filters, and a second page that fails once. The detail checks cover phone masking and collecting
 * for a guest, a logged-in user and a VIP. The helpers open, openWelder and pick share the path
 * from home to list to detail, and the province-then-city picker.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadavan.app.HomeAreaTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.AddressPickActivity;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

/** 企业招聘: the job list with its filters, and a job's detail. */
public class RecruitmentTest extends HomeAreaTest {

    /**
     * Seeded welder row, kept so the collect test can look up the collect record by this row's id.
     */
    private JsonObject welder;

    @Before
    public void jobs() {
        // Both rows use one timestamp. The welder is one millisecond older but has 500 views
        // against 1, so sorting by views puts it first and sorting by date puts the plumber first.
        long t = System.currentTimeMillis();
        welder = add("job", "{\"user_id\":3,\"enterprisename\":\"洛阳重工建设有限公司\",\"name\":\"电焊工\",\"position_id\":5333,\"city_id\":\"410300\","
                + "\"address\":\"洛阳市涧西区\",\"imageurl\":\"{base}/img/j.png\",\"work_describe\":\"持焊工证，钢结构焊接。\",\"phone\":\"13700000001\",\"hits_show\":500,\"create_date\":" + (t - 1) + "}");
        // Same company, position_id and city_id as the welder, so both rows pass the same category
        // and place filters and differ only in views and date.
        add("job", "{\"user_id\":3,\"enterprisename\":\"洛阳重工建设有限公司\",\"name\":\"水暖工\",\"position_id\":5333,\"city_id\":\"410300\","
                + "\"address\":\"洛阳市西工区\",\"imageurl\":\"{base}/img/j.png\",\"work_describe\":\"给排水管道安装。\",\"phone\":\"13700000001\",\"hits_show\":1,\"create_date\":" + t + "}");
    }

    private HomeRecruitmentActivity open(MainActivity main) throws Exception {
        RecyclerView home = main.findViewById(R.id.rcv_home);
        // host.step() lets the home list lay out its rows first, because
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        host.step();
        // The tile is clicked through the parent of its 企业招聘 label, found by text inside the
        // second row of the home list.
        click((View) find(home.findViewHolderForAdapterPosition(1).itemView, "企业招聘").getParent());
        return screen(HomeRecruitmentActivity.class);
    }

    /**
     * Reads the tv_name text of the row at position 0 after idle(). The sort checks poll it until
     * the expected name comes first.
     */
    private static String first(RecyclerView list) {
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listFiltersByHotCategoryAndPlace() throws Exception {
        HomeRecruitmentActivity jobs = open(openMain());
        RecyclerView list = jobs.findViewById(R.id.rv);
        // 热门在前(浏览量),再点一下按时间
        waitFor("the hot jobs", () -> shows("电焊工"));
        assertEquals("电焊工", first(list));
        click(jobs.findViewById(R.id.ll_hot));
        // After the toggle the plumber leads, because its create_date is t, one millisecond newer
        // than the welder's.
        waitFor("the newest jobs", () -> first(list).equals("水暖工"));
        assertEquals(7, list.getAdapter().getItemCount());

        // 职位类别:建筑施工 - 水电工
        click(jobs.findViewById(R.id.ll_job_catgory));
        // The category picker has two columns: a group on the left, then a position on the right,
        // after which the list is back in front.
        HomeJobCatActivity cat = screen(HomeJobCatActivity.class);
        click(row(cat.findViewById(R.id.rv_left), "建筑施工"));
        click(row(cat.findViewById(R.id.rv_right), "水电工"));
        screen(HomeRecruitmentActivity.class);
        // The chosen position's name replaces the category label on the list screen.
        assertEquals("水电工", ((TextView) jobs.findViewById(R.id.tv_cat)).getText().toString());
        // Both seeded rows carry position_id 5333, and the filter is expected to leave exactly
        // those two.
        waitFor("the category's jobs", () -> list.getAdapter().getItemCount() == 2 && shows("电焊工") && shows("水暖工"));

        // 工作地点:郑州市没有,洛阳市两条
        pick(jobs, "郑州市");
        // A place with no jobs shows the rl_no_date empty view.
        waitFor("no jobs", () -> jobs.findViewById(R.id.rl_no_date).isShown());
        pick(jobs, "洛阳市");
        // Both seeded rows share one city_id, so picking that city keeps the category result of
        // two.
        waitFor("the place's jobs", () -> list.getAdapter().getItemCount() == 2 && shows("电焊工") && shows("水暖工"));
        assertEquals("洛阳市", ((TextView) jobs.findViewById(R.id.tv_place)).getText().toString());
    }

    /**
     * Opens the place picker from the list, chooses 河南省 on the left and the given city on the
     * right, then waits until the list is in front again.
     */
    private void pick(HomeRecruitmentActivity jobs, String city) throws Exception {
        click(jobs.findViewById(R.id.ll_work_place));
        AddressPickActivity pick = screen(AddressPickActivity.class);
        click(row(pick.findViewById(R.id.rv_left), "河南省"));
        click(row(pick.findViewById(R.id.rv_right), city));
        screen(HomeRecruitmentActivity.class);
    }

    @Test
    public void aNextPageLostOnTheNetworkIsAskedForAgain() throws Exception {
        // This test and the next run the same scenario with two kinds of failure: a notFound reply
        // here, and a fail reply with code "0" and a message there.
        nextPageFailsOnce(Backend.Reply.notFound());
    }

    @Test
    public void aNextPageTheServerRefusesIsAskedForAgain() throws Exception {
        nextPageFailsOnce(Backend.Reply.fail("0", "服务器繁忙"));
    }

    /** 27 条职位,第二页第一次以 failure 答复:列表仍在,上拉结束,再上拉取的还是第二页。 */
    private void nextPageFailsOnce(Backend.Reply failure) throws Exception {
        // Twenty more rows with zero views and one fixed old date, so the list runs past the first
        // page of 20 and needs a second request.
        for (int i = 0; i < 20; i++) {
            add("job", "{\"user_id\":3,\"enterprisename\":\"洛阳重工建设有限公司\",\"name\":\"钢筋工" + i + "\",\"position_id\":5331,\"city_id\":\"410300\","
                    + "\"address\":\"洛阳市涧西区\",\"imageurl\":\"{base}/img/j.png\",\"work_describe\":\"钢筋绑扎。\",\"phone\":\"13700000001\",\"hits_show\":0,\"create_date\":1500000000000}");
        }
        // The original handler is saved before the route is replaced, so the wrapper can delegate
        // to it.
        String path = "/home/getjoblist.action";
        Backend.Handler jobs = host.backend.route(path);
        // Thread-safe list of the requested startPage values. The handler appends to it while the
        // test's waits read it.
        List<String> pages = new CopyOnWriteArrayList<>();
        host.backend.route(path, req -> {
            pages.add(req.str("startPage"));
            // Only the second request fails, because after it the list is exactly [1, 2]. The
            // retry makes it [1, 2, 2], which no longer matches, so that request reaches the real
            // handler.
            return pages.equals(Arrays.asList("1", "2")) ? failure : jobs.handle(req);
        });
        HomeRecruitmentActivity screen = open(openMain());
        RecyclerView list = screen.findViewById(R.id.rv);
        SmartRefreshLayout srl = screen.findViewById(R.id.srl);
        // The first page fills the list with 20 rows before load-more is triggered.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        // autoLoadMore returns true when it starts a load, here the request for page 2.
        assertTrue(srl.autoLoadMore());
        waitFor("the failed page", () -> pages.size() == 2);
        // After the failure, the rows already loaded must stay visible.
        assertTrue("list hidden", list.isShown());
        // A second autoLoadMore returning true means the failed load left the layout ready to load
        // again.
        assertTrue("load-more not ended", srl.autoLoadMore());
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 27);
        // The retry asked for page 2 again rather than moving on to page 3.
        assertEquals(Arrays.asList("1", "2", "2"), pages);
    }

    @Test
    public void detailMasksThePhoneUntilAVipLooksAndCollects() throws Exception {
        // 未登录:电话打码,点它提示登录;收藏要先登录;相关职位可点开
        MainActivity main = openMain();
        HomeRecruitmentActivity jobs = open(main);
        waitFor("the jobs", () -> shows("电焊工"));
        click(row(jobs.findViewById(R.id.rv), "电焊工"));
        HomeRecruimentDetailActivity detail = screen(HomeRecruimentDetailActivity.class);
        // A guest sees the phone with its last four digits replaced by asterisks.
        waitFor("the job", () -> shows("持焊工证，钢结构焊接。") && shows("1370000****"));
        // Tapping the masked number offers a dialog whose 前往登录 button opens the login screen.
        tap("1370000****");
        tap("前往登录");
        screen(PersonalLoginRegistActivity.class);
        host.back();
        // Collecting as a guest is refused with a toast.
        click(detail.findViewById(R.id.iv_shoucang));
        assertEquals("收藏需要先登录,请前去登录", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.iv_share));
        // The detail's own list shows related jobs, and the plumber row opens a second detail
        // screen.
        click(row(detail.findViewById(R.id.rv), "水暖工"));
        HomeRecruimentDetailActivity other = screen(HomeRecruimentDetailActivity.class);
        waitFor("the related job", () -> shows("给排水管道安装。"));
        // Three backs close the related detail, the welder's detail and the job list, which
        // returns to main for the login below.
        host.back();
        host.back();
        host.back();

        // 不是 VIP:电话仍打码,点它提示开通 VIP;收藏与取消收藏
        login(main, "13800138002", "123456");
        click(main.findViewById(R.id.ll_home));
        detail = openWelder(main);
        waitFor("the masked phone", () -> shows("1370000****"));
        tap("1370000****");
        // The detail's adapter is captured so the reload after returning from the purchase screen
        // can be detected as a new adapter instance.
        RecyclerView.Adapter<?> before = ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter();
        // For a logged-in non-VIP, the dialog's 前往开通 button opens the purchase screen.
        tap("前往开通");
        screen(PersonalBuyActivity.class);
        host.back();
        // 回来时重新取详情
        RecyclerView rv = detail.findViewById(R.id.rv);
        waitFor("the detail again", () -> rv.getAdapter() != before);
        click(detail.findViewById(R.id.iv_shoucang));
        toast("收藏成功");
        // The collect record is found in the backend store by the welder's id. It must belong to
        // user 2 and have kind job.
        JsonObject collect = host.backend.store.find("collect", "data_id", welder.get("id").getAsString());
        assertEquals(2, collect.get("user_id").getAsInt());
        assertEquals("job", collect.get("kind").getAsString());
        // A second click on the same icon removes the record.
        click(detail.findViewById(R.id.iv_shoucang));
        toast("取消收藏成功");
        assertNull(host.backend.store.find("collect", "data_id", welder.get("id").getAsString()));
    }

    @Test
    public void vipSeesTheWholePhoneAndDialsIt() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        click(main.findViewById(R.id.ll_home));
        HomeRecruimentDetailActivity detail = openWelder(main);
        waitFor("the phone", () -> shows("13700000001"));
        // Clicking the full number, followed by host.step(), must start a dial intent for a tel:
        // URI of that number.
        find(detail.getWindow().getDecorView(), "13700000001").performClick();
        host.step();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    /**
     * Shared path for the logged-in tests: open the list, wait for the welder row, and open its
     * detail.
     */
    private HomeRecruimentDetailActivity openWelder(MainActivity main) throws Exception {
        HomeRecruitmentActivity jobs = open(main);
        waitFor("the jobs", () -> shows("电焊工"));
        click(row(jobs.findViewById(R.id.rv), "电焊工"));
        return screen(HomeRecruimentDetailActivity.class);
    }
}
