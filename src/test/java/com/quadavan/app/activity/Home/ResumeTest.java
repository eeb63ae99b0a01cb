/*
 * Drives the talent-search screens against the test backend. Two resumes are seeded, each linked
 * to a job-intension row that holds the work type, place, position type and salary the screens
 * read. The list test pages through the resumes five at a time and narrows them by category, work
 * type and place before resetting. The detail test checks the masked phone, login prompts and
 * recommended resumes for a guest, then the full phone, dialing and collecting for a VIP. The list
 * is opened from the second row of the home grid.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 人才求职: the resume list with its filters, and a resume's detail. */
public class ResumeTest extends HomeAreaTest {

    /**
     * Seeded resume whose id keys the collect record looked up at the end of the detail test.
     */
    private JsonObject welder;

    @Before
    public void resumes() {
        long t = System.currentTimeMillis();
        // Two job intensions that differ in work_type and salary range but share place and
        // position type. Each resume points at one of them through job_intension_id.
        JsonObject part = add("job_intension", "{\"work_type\":\"2\",\"workplace_number\":\"410300\",\"position_type_id\":5333,\"want_salary_start\":\"200\",\"want_salary_end\":\"300\"}");
        JsonObject full = add("job_intension", "{\"work_type\":\"3\",\"workplace_number\":\"410300\",\"position_type_id\":5333,\"want_salary_start\":\"7000\",\"want_salary_end\":\"9000\"}");
        // part.get("id") is spliced in as JSON, so the resume refers to the id stored on the
        // returned intension row.
        welder = add("resume", "{\"user_id\":0,\"job_intension_id\":" + part.get("id") + ",\"name\":\"赵焊工\",\"portrait\":\"{base}/img/r.png\",\"sex\":\"1\","
                + "\"birthday\":420000000000,\"degree\":\"2\",\"worked\":\"8\",\"phone\":\"13600000001\",\"self_evaluate\":\"氩弧焊、二保焊都会。\",\"hits_record\":3,\"create_date\":" + t + "}");
        add("resume", "{\"user_id\":0,\"job_intension_id\":" + full.get("id") + ",\"name\":\"钱电工\",\"portrait\":\"{base}/img/r.png\",\"sex\":\"1\","
                + "\"birthday\":520000000000,\"degree\":\"3\",\"worked\":\"5\",\"phone\":\"13600000002\",\"self_evaluate\":\"持低压电工证。\",\"hits_record\":7,\"create_date\":" + (t - 1) + "}");
    }

    private HomeEmplyoeeRecruitmentActivity open(MainActivity main) throws Exception {
        RecyclerView home = main.findViewById(R.id.rcv_home);
        // host.step() lets the home list lay out its rows, so the holder at position 1 exists.
        host.step();
        // Opens the tile by clicking the parent of its 人才求职 label in the home list's second row.
        click((View) find(home.findViewHolderForAdapterPosition(1).itemView, "人才求职").getParent());
        return screen(HomeEmplyoeeRecruitmentActivity.class);
    }

    @Test
    public void listPagesAndFiltersByCategoryWorkTypeAndPlace() throws Exception {
        HomeEmplyoeeRecruitmentActivity resumes = open(openMain());
        RecyclerView list = resumes.findViewById(R.id.rv);
        // 每页 5 条:六份简历,上拉再加载一份,再拉就没有了
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 5 && shows("赵焊工"));
        // Scrolling to the last of five rows makes the list ask for the next page, which brings
        // the sixth resume.
        list.scrollToPosition(4);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 6);
        // Scrolling back to the top and down again after a step triggers another load-more, which
        // finds nothing and shows the toast.
        list.scrollToPosition(0);
        host.step();
        list.scrollToPosition(5);
        toast("没有更多数据了");

        // 职位类别:水电工 → 我的两份
        click(resumes.findViewById(R.id.ll_job_catgory));
        HomeJobCatActivity cat = screen(HomeJobCatActivity.class);
        click(row(cat.findViewById(R.id.rv_left), "建筑施工"));
        click(row(cat.findViewById(R.id.rv_right), "水电工"));
        screen(HomeEmplyoeeRecruitmentActivity.class);
        // Both seeded resumes point at intensions with position_type_id 5333, so both remain under
        // 水电工.
        waitFor("the category's resumes", () -> list.getAdapter().getItemCount() == 2 && shows("赵焊工") && shows("钱电工"));
        // 工作类型:兼职
        click(resumes.findViewById(R.id.ll_hot));
        tap("兼职");
        // Only 赵焊工's intension has work_type 2, so 兼职 keeps it and drops 钱电工.
        waitFor("the part-time resume", () -> list.getAdapter().getItemCount() == 1 && shows("赵焊工") && !shows("钱电工"));
        assertEquals("兼职", ((TextView) resumes.findViewById(R.id.tv_work_lei)).getText().toString());
        // 工作地点:郑州市没有
        click(resumes.findViewById(R.id.ll_work_place));
        AddressPickActivity pick = screen(AddressPickActivity.class);
        click(row(pick.findViewById(R.id.rv_left), "河南省"));
        click(row(pick.findViewById(R.id.rv_right), "郑州市"));
        screen(HomeEmplyoeeRecruitmentActivity.class);
        // Both intensions share one workplace_number, so a different city leaves no rows and shows
        // the empty view.
        waitFor("no resumes", () -> resumes.findViewById(R.id.rl_no_date).isShown());
        // 重置
        click(resumes.findViewById(R.id.tv_reset));
        // Reset clears all three filters, and the list returns to its unfiltered first page of
        // five.
        waitFor("all resumes", () -> list.getAdapter().getItemCount() == 5 && shows("赵焊工"));
    }

    @Test
    public void detailCollectsForTheUserAndShowsTheVipThePhone() throws Exception {
        // 未登录:电话打码,眼睛图标提示登录;收藏先去登录;推荐简历可点开
        MainActivity main = openMain();
        HomeEmplyoeeRecruitmentActivity resumes = open(main);
        click(row(resumes.findViewById(R.id.rv), "赵焊工"));
        HomeEmplyoeeRecruitmentDetailActivity detail = screen(HomeEmplyoeeRecruitmentDetailActivity.class);
        RecyclerView rv = detail.findViewById(R.id.rv);
        // 200-300 comes from the part-time intension's want_salary_start and want_salary_end
        // joined with a hyphen.
        waitFor("the resume", () -> shows("氩弧焊、二保焊都会。") && shows("1360000****") && shows("200-300"));
        // For a guest, the eye icon opens a login dialog instead of revealing the number.
        click(detail.findViewById(R.id.iv_yanjing));
        tap("前往登录");
        screen(PersonalLoginRegistActivity.class);
        host.back();
        // Collecting as a guest shows a toast and also opens the login screen.
        click(detail.findViewById(R.id.iv_shoucang));
        assertEquals("登录之后才可以收藏", ShadowToast.getTextOfLatestToast());
        screen(PersonalLoginRegistActivity.class);
        host.back();
        click(detail.findViewById(R.id.iv_share));
        // The detail's list recommends other resumes, and 钱电工 opens a second detail screen of the
        // same class.
        click(row(rv, "钱电工"));
        screen(HomeEmplyoeeRecruitmentDetailActivity.class);
        waitFor("the recommended resume", () -> shows("持低压电工证。"));
        // Three backs unwind the second detail, the first detail and the list.
        host.back();
        host.back();
        host.back();

        // VIP 登录后:电话完整可拨;收藏记在他名下,再点取消
        login(main, "13800138001", "123456");
        click(main.findViewById(R.id.ll_home));
        resumes = open(main);
        click(row(resumes.findViewById(R.id.rv), "赵焊工"));
        detail = screen(HomeEmplyoeeRecruitmentDetailActivity.class);
        waitFor("the phone", () -> shows("13600000001"));
        // Clicking the full number starts an activity whose data is a tel: URI for it.
        find(detail.getWindow().getDecorView(), "13600000001").performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13600000001", dial.getDataString());
        click(detail.findViewById(R.id.iv_shoucang));
        // No toast is checked here. The wait polls the backend store until the collect record
        // appears, then its owner and kind are checked.
        waitFor("the collect", () -> host.backend.store.find("collect", "data_id", welder.get("id").getAsString()) != null);
        JsonObject collect = host.backend.store.find("collect", "data_id", welder.get("id").getAsString());
        assertEquals(1, collect.get("user_id").getAsInt());
        assertEquals("resume", collect.get("kind").getAsString());
        // The second click deletes the record, so the poll waits for the lookup to return null.
        click(detail.findViewById(R.id.iv_shoucang));
        waitFor("the uncollect", () -> host.backend.store.find("collect", "data_id", welder.get("id").getAsString()) == null);
    }
}
