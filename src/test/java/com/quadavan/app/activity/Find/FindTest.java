/*
 * Runs the 发现 tab end to end on the shared AppTest host against its in-process backend store. The
 * flows are the category grid, a category's enterprise list, an enterprise page, and the business
 * cooperation list and detail. Tests check both what the screen in front shows and the records the
 * backend holds: collect rows are looked up in the store, and dial intents are read from
 * host.outside. One test browses as a guest and two log in first; the last two replace backend
 * routes with failing replies to reach the no-data and error views.
 */
package com.quadavan.app.activity.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.fragment.FaXianFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The 发现 tab: categories, a category's enterprises, an enterprise, business cooperation. */
public class FindTest extends AppTest {

    /**
     * Looks the id up on host.current, so it must be called once the expected screen is in front;
     * earlier it reads another screen's view or fails on a null.
     */
    private String text(int id) {
        return ((TextView) host.current.findViewById(id)).getText().toString();
    }

    /**
     * Gives the first collect record of the kind whose user_id is 1 and whose data_id matches, or
     * null when there is none; the tests that collect log in first and expect that user to be
     * stored as id 1.
     */
    private JsonObject collect(String kind, String dataId) {
        // The store query filters by kind only; user and id are checked in the loop, and a record
        // lacking any of these fields throws when read.
        for (JsonObject c : host.backend.store.where("collect", c -> c.get("kind").getAsString().equals(kind))) {
            if (c.get("user_id").getAsLong() == 1 && c.get("data_id").getAsString().equals(dataId)) {
                return c;
            }
        }
        return null;
    }

    /** Opens the 发现 tab and gives its grid of categories. */
    private RecyclerView categories(MainActivity main) throws Exception {
        // The fragment is searched for after the tap, since tapping the tab is what attaches or
        // shows it.
        click(main.findViewById(R.id.ll_faxian));
        FaXianFragment find = null;
        // Keeps the last FaXianFragment found; if none is attached, find stays null and the return
        // line throws a NullPointerException.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof FaXianFragment) {
                find = (FaXianFragment) f;
            }
        }
        return find.getBaseRv();
    }

    @Test
    public void enterprisesOfACategory() throws Exception {
        MainActivity main = openMain();
        RecyclerView grid = categories(main);
        // Positions are zero-based, so index 1 is the grid's second cell; row also checks the
        // cell's title before it is used.
        View second = row(grid, 1, R.id.find_item_title, "勘察设计");
        assertEquals(8, grid.getAdapter().getItemCount());
        click(second.findViewById(R.id.find_ll));

        Activity_Find_List list = screen(Activity_Find_List.class);
        assertEquals("勘察设计", text(R.id.base_title));
        RecyclerView rows = list.getBaseRv();
        row(rows, 0, R.id.find_public_title, "中州岩土工程勘察有限公司");
        click(row(rows, 1, R.id.find_public_title, "豫中勘察设计研究院有限公司"));

        Activity_Find_Public_Info info = screen(Activity_Find_Public_Info.class);
        RecyclerView page = info.getBaseRv();
        row(page, 0, R.id.Enterprise_Particulars_Company, "豫中勘察设计研究院有限公司");
        // a guest sees the number masked, and is sent to log in to collect
        assertEquals("1370013****", text(R.id.Enterprise_Particulars_phone));
        // As a guest, the collect control gives a toast and opens the login screen instead of
        // writing a collect record.
        click(info.getBaseEnshrine());
        assertEquals("登陆后才可以收藏", ShadowToast.getTextOfLatestToast());
        screen(PersonalLoginRegistActivity.class);
        host.back();
        // Comparing with the same info instance proves back returned to the existing page rather
        // than a new one.
        waitFor("the enterprise", () -> host.current == info);

        // the recommendations: another enterprise opens in place
        click(row(page, 1, R.id.advertising_title, "京城建设工程有限公司"));
        // The recommendation reloads the page in place: no new screen opens, and row 0 of the same
        // list now shows the other enterprise.
        row(page, 0, R.id.Enterprise_Particulars_Company, "京城建设工程有限公司");

        // 查看全部 asks the guest to log in; back from the login the page shows the whole number
        assertEquals("1380013****", text(R.id.Enterprise_Particulars_phone));
        click(info.findViewById(R.id.public_look_all));
        // 查看全部 first asks in a dialog; confirming it is what opens the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        PersonalLoginRegistActivity login = screen(PersonalLoginRegistActivity.class);
        type(R.id.et_mobile, "13800138001");
        type(R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // Waits because the page reloads after login; the number is compared in full, so the wait
        // ends only once the reload for the logged-in user lands.
        waitFor("the number", () -> host.current == info && "13800138003".equals(text(R.id.Enterprise_Particulars_phone)));
        // The page still shows the recommended enterprise it reloaded to, not the one first
        // opened.
        assertEquals("京城建设工程有限公司", text(R.id.Enterprise_Particulars_Company));
    }

    @Test
    public void collectDialAndCooperation() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        RecyclerView grid = categories(main);
        click(row(grid, 4, R.id.find_item_title, "建材设备").findViewById(R.id.find_ll));
        Activity_Find_List list = screen(Activity_Find_List.class);
        click(row(list.getBaseRv(), 0, R.id.find_public_title, "郑州宏达建材有限公司"));
        Activity_Find_Public_Info info = screen(Activity_Find_Public_Info.class);
        row(info.getBaseRv(), 0, R.id.Enterprise_Particulars_Company, "郑州宏达建材有限公司");
        // The enterprise id comes from the store so the collect record can be matched by data_id.
        String id = host.backend.store.find("enterprise", "enterprise_name", "郑州宏达建材有限公司").get("id").getAsString();

        // The collect control toggles: the first tap adds a record, the second removes it, and
        // each wait holds until the asynchronous reply's toast appears.
        click(info.getBaseEnshrine());
        waitFor("the collect", () -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(collect("enterprise", id));
        click(info.getBaseEnshrine());
        waitFor("the uncollect", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(collect("enterprise", id));

        // A logged-in user's number is tappable; the dial intent is recorded in host.outside, and
        // its data carries the full number.
        click(info.findViewById(R.id.Enterprise_Particulars_phone));
        waitFor("the dialer", () -> !host.outside.isEmpty());
        assertEquals(Intent.ACTION_DIAL, host.outside.get(0).getAction());
        assertEquals("tel:13700137105", host.outside.get(0).getDataString());

        // Two backs leave the enterprise page and the list; grid is still the tab's RecyclerView
        // from before.
        host.back();
        host.back();
        waitFor("the 发现 tab", () -> host.current == main);
        // Cell 5 opens the same list activity, but its rows use the find_businessitem layout
        // instead of the enterprise one.
        click(row(grid, 5, R.id.find_item_title, "商务合作").findViewById(R.id.find_ll));
        list = screen(Activity_Find_List.class);
        assertEquals("商务合作", text(R.id.base_title));
        RecyclerView rows = list.getBaseRv();
        row(rows, 0, R.id.find_businessitem_title, "北京装饰装修项目找合作方");
        row(rows, 2, R.id.find_businessitem_title, "寻求钢结构分包合作");
        assertEquals(3, rows.getAdapter().getItemCount());
        click(row(rows, 1, R.id.find_businessitem_title, "木工班组承接模板工程").findViewById(R.id.find_businessitem_ll));

        Activity_Find_Business_Info business = screen(Activity_Find_Business_Info.class);
        RecyclerView page = business.getBaseRv();
        row(page, 0, R.id.business_particulars_title, "木工班组承接模板工程");
        assertEquals("李师傅", text(R.id.business_particulars_contacts));
        assertEquals("河南省-郑州市", text(R.id.business_particulars_area));
        // Cooperation records are found through their initiator field, which holds the title
        // shown.
        String cooperation = host.backend.store.find("cooperation", "initiator", "木工班组承接模板工程").get("id").getAsString();
        click(business.getBaseEnshrine());
        waitFor("the collect", () -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(collect("cooperation", cooperation));

        // a related one opens in place
        click(row(page, 3, R.id.find_businessitem_title, "寻求钢结构分包合作").findViewById(R.id.find_businessitem_ll));
        row(page, 0, R.id.business_particulars_title, "寻求钢结构分包合作");
        // The area joins province, city and further areas with hyphens.
        assertEquals("河南省-郑州市-郑州市、洛阳市", text(R.id.business_particulars_area));
    }

    @Test
    public void aRefusedListShowsNoData() throws Exception {
        // Both list endpoints are replaced before anything opens, so each list's first request
        // already fails.
        host.backend.route("/find.by.enterpriseList", req -> Backend.Reply.fail("0", "查询失败"));
        host.backend.route("/find.cooperationRequestList.by.userid", req -> Backend.Reply.fail("0", "查询失败"));
        MainActivity main = openMain();
        RecyclerView grid = categories(main);
        click(row(grid, 1, R.id.find_item_title, "勘察设计").findViewById(R.id.find_ll));
        Activity_Find_List enterprises = screen(Activity_Find_List.class);
        // A failed list must show the no-data view and hide the loading view.
        waitFor("no enterprises", () -> enterprises.getBaseNodate().isShown() && !enterprises.getBaseLoading().isShown());
        host.back();
        waitFor("the 发现 tab", () -> host.current == main);
        click(row(grid, 5, R.id.find_item_title, "商务合作").findViewById(R.id.find_ll));
        Activity_Find_List business = screen(Activity_Find_List.class);
        waitFor("no cooperation", () -> business.getBaseNodate().isShown() && !business.getBaseLoading().isShown());
    }

    @Test
    public void anEnterpriseThatFailedToLoadIsNotCollected() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        click(row(categories(main), 4, R.id.find_item_title, "建材设备").findViewById(R.id.find_ll));
        Activity_Find_List list = screen(Activity_Find_List.class);
        // The route is replaced only after the list has loaded, so just the enterprise detail
        // request fails.
        host.backend.route("/find.enterpriseExt.by.id", req -> Backend.Reply.notFound());
        click(row(list.getBaseRv(), 0, R.id.find_public_title, "郑州宏达建材有限公司"));
        Activity_Find_Public_Info info = screen(Activity_Find_Public_Info.class);
        waitFor("the error view", () -> info.getBaseError().isShown());
        click(info.getBaseEnshrine());
        // With nothing loaded, the collect control only shows a toast.
        toast("暂无内容可供收藏");
    }
}
