/*
 * Drives the home screen's site-wide search and the title searches inside each list, using five
 * seeded records whose titles all contain 钢构厂房. The keyword test first checks the empty-input
 * toast. It then checks that one query returns rows of every kind and that a narrower query cuts
 * them down to one, with each tapped row opening the matching detail screen. The list test runs a
 * title search inside each of the five lists and expects only that list's own record back, so each
 * list's search is scoped to its kind.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 首页的全站搜索,与四个列表里按标题的搜索。 */
public class SearchTest extends HomeTest {

    /**
     * Seeds one record per searchable list: two tenders told apart by notice_type 1 and 2, plus an
     * announcement, an article and an industry article, each with an empty city_id.
     */
    private void addSteelItems() {
        add("tender", "{\"notice_type\":\"1\",\"lb\":\"1\",\"tender_title\":\"钢构厂房施工招标公告\",\"notice_content\":\"<p>钢构厂房</p>\",\"city_id\":\"\",\"create_date\":1590000000000,\"update_date\":1590000000000}");
        add("tender", "{\"notice_type\":\"2\",\"lb\":\"1\",\"tender_title\":\"钢构厂房中标结果公示\",\"notice_content\":\"<p>中标</p>\",\"city_id\":\"\",\"create_date\":1590000000000,\"update_date\":1590000000000}");
        add("announcement", "{\"announcement_title\":\"钢构厂房验收合格公示\",\"city_id\":\"\",\"create_date\":1590000000000}");
        add("article", "{\"article_title\":\"钢构厂房防火涂装的通知\",\"article_type\":\"1\",\"city_id\":\"\",\"create_date\":1590000000000}");
        add("industry", "{\"article_title\":\"钢构厂房需求持续增长\",\"article_type\":\"1\",\"city_id\":\"\",\"create_date\":1590000000000}");
    }

    @Test
    public void keywordSearchFindsEveryKindAndOpensTheTappedItem() throws Exception {
        addSteelItems();
        MainActivity main = openMain();
        waitFor("the home tab", () -> main.findViewById(R.id.ll_search).isShown());
        click(main.findViewById(R.id.ll_search));
        HomeSearchActivity search = screen(HomeSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.rv_content);
        click(search.findViewById(R.id.tv_save));
        // The search button is tapped before any text is typed, so this toast comes from the
        // empty-input guard.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("钢构厂房");
        click(search.findViewById(R.id.tv_save));
        // All five seeded records match 钢构厂房, so exactly five rows shows that no kind was left
        // out.
        waitFor("the results", () -> rv.getAdapter().getItemCount() == 5);
        click(row(rv, "钢构厂房施工招标公告"));
        waitFor("the tender", () -> host.current instanceof HomeBidingDetailActivity && shows("招标详情"));
        // Going back returns to the same search screen, so the field and list used below are still
        // these views.
        host.back();

        ((EditText) search.findViewById(R.id.et_search)).setText("钢构厂房验收");
        click(search.findViewById(R.id.tv_save));
        // Only the announcement title contains 钢构厂房验收, so exactly one row is expected.
        waitFor("the narrower results", () -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, "钢构厂房验收合格公示"));
        screen(HomeNotificationDetailActivity.class);
    }

    /** Searches "钢构" in the list in front: only its own kind is found, and the row opens its detail. */
    private void titleSearch(String found, Class<? extends Activity> detail) throws Exception {
        // Starts from the list screen in front. The three backs at the end leave the detail, the
        // search and the list, so the next grid call starts from the main screen again.
        click(host.current.findViewById(R.id.rl_search));
        HomeInnerSearchActivity search = screen(HomeInnerSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.rv);
        ((EditText) search.findViewById(R.id.et_search)).setText("钢构");
        click(search.findViewById(R.id.tv_right));
        // Each list holds exactly one seeded record containing 钢构, so a single row shows the
        // search does not reach other kinds.
        waitFor("the results", () -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, found));
        screen(detail);
        host.back();
        host.back();
        host.back();
    }

    @Test
    public void titleSearchInsideEachList() throws Exception {
        addSteelItems();
        MainActivity main = openMain();
        grid(main, R.id.ll_binding_info);
        click(screen(HomeBidingInfoActivity.class).findViewById(R.id.rl_search));
        HomeInnerSearchActivity empty = screen(HomeInnerSearchActivity.class);
        // Tapping search with an empty field must only toast. The back then leaves this search
        // screen for the tender list, where the first real title search starts.
        click(empty.findViewById(R.id.tv_right));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        host.back();
        titleSearch("钢构厂房施工招标公告", HomeBidingDetailActivity.class);

        grid(main, R.id.ll_sucess_bid_info);
        titleSearch("钢构厂房中标结果公示", HomeBidingSucessDetailActivity.class);
        grid(main, R.id.ll_public_notification);
        titleSearch("钢构厂房验收合格公示", HomeNotificationDetailActivity.class);
        grid(main, R.id.ll_file_notification);
        titleSearch("钢构厂房防火涂装的通知", HomeNotificationDetailActivity02.class);
        // The industry list is opened from ll_info on the main screen rather than through grid.
        click(main.findViewById(R.id.ll_info));
        titleSearch("钢构厂房需求持续增长", HomeNotificationDetailActivity02.class);
    }
}
