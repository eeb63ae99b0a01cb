/*
 * Checks the tender and winning-bid lists. Twenty-two seeded records per list load over two pages,
 * a row opens a detail whose web view gets the notice HTML, and the detail's collect icon adds and
 * removes a collect record. The tender test starts logged out and passes through the login screen
 * back to the detail. The winning-bid test logs in first and reopens the detail to find it already
 * collected. collects reads the backend store directly, so every collect check counts stored
 * records rather than icon states.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 招标信息与中标信息:列表分页、详情、收藏与取消收藏。 */
public class TenderTest extends HomeTest {

    /**
     * Each record's create and update dates rise by 1000 ms with i, so the record numbered count
     * is the newest; the first-page waits on 22号 expect it at the top.
     */
    private void addTenders(String type, String name, int count) {
        for (int i = 1; i <= count; i++) {
            long date = 1580000000000L + i * 1000L;
            add("tender", "{\"notice_type\":\"" + type + "\",\"lb\":\"1\",\"tender_title\":\"" + name + i + "号\",\"notice_content\":\"<p>"
                    + name + "第" + i + "标段</p>\",\"tender_pictures\":\"\",\"city_id\":\"\",\"create_date\":" + date + ",\"update_date\":" + date + "}");
        }
    }

    /**
     * Counts the collect records of kind tender that belong to one user id.
     */
    private int collects(int user) {
        return host.backend.store.where("collect", c -> c.get("user_id").getAsInt() == user
                && c.get("kind").getAsString().equals("tender")).size();
    }

    /** The second page follows the first (the counter went on to page 3 after the first load), and ends the list. */
    private void secondPage(RecyclerView rv, String last) throws Exception {
        scrollToEnd(rv);
        // The first scroll loads the next page and the wait needs more than 20 rows. The second
        // scroll brings the last row, the oldest record, into the layout so that showsIn can find
        // it.
        waitFor("the second page", () -> rv.getAdapter().getItemCount() > 20);
        scrollToEnd(rv);
        assertTrue(showsIn(rv, last));
        toast("没有更多数据了");
    }

    @Test
    public void tenderListPagesAndItsDetailCollectsAfterLogin() throws Exception {
        addTenders("1", "安置房标段", 22);
        MainActivity main = openMain();
        grid(main, R.id.ll_binding_info);
        RecyclerView rv = screen(HomeBidingInfoActivity.class).findViewById(R.id.rv);
        waitFor("the first page", () -> shows("安置房标段22号"));
        secondPage(rv, "安置房标段1号");

        click(row(rv, "安置房标段1号"));
        HomeBidingDetailActivity detail = screen(HomeBidingDetailActivity.class);
        WebView web = detail.findViewById(R.id.wv_01);
        waitFor("the notice", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The HTML handed to loadDataWithBaseURL must carry the record's notice_content, here
        // 安置房标段第1标段.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("安置房标段第1标段"));
        assertTrue(shows("招标详情"));

        // 未登录时收藏先去登录
        click(detail.findViewById(R.id.iv_collect));
        assertEquals("登录之后才可以进行收藏操作", ShadowToast.getTextOfLatestToast());
        PersonalLoginRegistActivity login = screen(PersonalLoginRegistActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        // After login the app returns to the same detail screen, so detail still refers to it.
        screen(HomeBidingDetailActivity.class);
        click(detail.findViewById(R.id.iv_collect));
        // 收藏的请求回来之前图标不能点
        waitFor("the collect", () -> collects(2) == 1 && detail.findViewById(R.id.iv_collect).isClickable());
        // A second tap on the now-collected icon removes the record again.
        click(detail.findViewById(R.id.iv_collect));
        waitFor("the uncollect", () -> collects(2) == 0);
    }

    @Test
    public void winningBidListPagesAndItsDetailCollects() throws Exception {
        addTenders("2", "医院中标", 22);
        MainActivity main = login(openMain(), "13800138001", "123456");
        click(main.findViewById(R.id.ll_home));
        grid(main, R.id.ll_sucess_bid_info);
        RecyclerView rv = screen(HomeSuccessBidingInfoActivity.class).findViewById(R.id.rv);
        waitFor("the first page", () -> shows("医院中标22号"));
        secondPage(rv, "医院中标1号");

        // Opens row 2 rather than row 1, so this detail is reached from the middle of the list.
        click(row(rv, "医院中标2号"));
        HomeBidingSucessDetailActivity detail = screen(HomeBidingSucessDetailActivity.class);
        WebView web = detail.findViewById(R.id.wv_01);
        waitFor("the notice", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("医院中标第2标段"));
        click(detail.findViewById(R.id.iv_collect));
        waitFor("the collect", () -> collects(1) == 1);
        // 再进详情时显示已收藏,点一下取消
        host.back();
        // When reopened after back, the detail must know it is already collected, so one tap
        // removes the record instead of adding a second one.
        click(row(rv, "医院中标2号"));
        HomeBidingSucessDetailActivity again = screen(HomeBidingSucessDetailActivity.class);
        waitFor("the notice", () -> shadowOf((WebView) again.findViewById(R.id.wv_01)).getLastLoadDataWithBaseURL() != null);
        click(again.findViewById(R.id.iv_collect));
        waitFor("the uncollect", () -> collects(1) == 0);
    }
}
