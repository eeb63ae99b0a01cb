/*
 * Tests 我的收藏 and 浏览足迹 for user 2, the account of 13800138002. Each test first seeds collect or
 * watch_record rows that point at records in the backend store by id. It then checks which detail
 * screen each row opens and with which intent extra. Rows are deleted in manage or delete mode,
 * and the records left in the store are counted. History rows sit in date groups, each with an
 * inner RecyclerView, so nested looks two levels deep to find a row.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的收藏(各类混在一起,按类型打开,管理与删除)与浏览足迹(按日期分组,删除)。 */
public class FavouritesAndHistoryTest extends AppTest {

    private String id(String kind, String field, String value) {
        // The id of the first store record of that kind whose field has the value, as a string.
        return host.backend.store.find(kind, field, value).get("id").getAsString();
    }

    @Test
    public void favouritesOpenByTypeAndAreDeletedInManageMode() throws Exception {
        // A new forum post, whose id is kept so the favourite can point at it.
        String forum = add("forum", "{\"user_id\":1,\"title\":\"混凝土养护几天能拆模\",\"content\":\"请教\",\"hits_show\":\"8\",\"create_date\":1575000000000}")
                .get("id").getAsString();
        String coop = id("cooperation", "initiator", "寻求钢结构分包合作");
        String company = id("enterprise", "enterprise_name", "京城建设工程有限公司");
        add("collect", "{\"user_id\":2,\"kind\":\"forum\",\"data_id\":" + forum + ",\"create_date\":1576000000000}");
        add("collect", "{\"user_id\":2,\"kind\":\"cooperation\",\"data_id\":" + coop + ",\"create_date\":1576000000001}");
        add("collect", "{\"user_id\":2,\"kind\":\"enterprise\",\"data_id\":" + company + ",\"create_date\":1576000000002}");
        add("collect", "{\"user_id\":2,\"kind\":\"cooperation\",\"data_id\":" + id("cooperation", "initiator", "混凝土泵车租赁")
                + ",\"create_date\":1576000000003}");
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_shoucang));
        PersonalShouCangRealActivity list = screen(PersonalShouCangRealActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The list mixes all kinds; the wait also requires the 已经失效 marker to appear.
        waitFor("the favourites", () -> shows("混凝土养护几天能拆模") && shows("寻求钢结构分包合作")
                && shows("京城建设工程有限公司") && shows("已经失效"));

        click(row(rv, "混凝土养护几天能拆模"));
        // Each kind opens its own screen with its own extra: the forum detail gets an int id, and
        // the business screen gets a String id.
        assertEquals(Integer.parseInt(forum), screen(HomeCommicationDetailActivity.class).getIntent().getIntExtra("id", 0));
        host.back();
        // Waits until the list is back in front before the next row is tapped.
        screen(PersonalShouCangRealActivity.class);
        click(row(rv, "寻求钢结构分包合作"));
        assertEquals(coop, screen(Activity_Find_Business_Info.class).getIntent().getStringExtra("id"));
        host.back();
        screen(PersonalShouCangRealActivity.class);
        click(row(rv, "京城建设工程有限公司"));
        // Companies open with the id under the extra EnterpriseID.
        assertEquals(company, screen(Activity_Find_Public_Info.class).getIntent().getStringExtra("EnterpriseID"));
        host.back();
        screen(PersonalShouCangRealActivity.class);

        // 管理:选中两条删除
        click(list.findViewById(R.id.tv_right));
        click(row(rv, "寻求钢结构分包合作"));
        click(row(rv, "该信息已删除"));
        click(list.findViewById(R.id.btn_delete));
        waitFor("the delete", () -> !shows("寻求钢结构分包合作") && !shows("该信息已删除"));
        assertTrue(shows("混凝土养护几天能拆模") && shows("京城建设工程有限公司"));
        // Favourites of kind announcement are left out of the count, so the 2 left are the forum
        // post and the company.
        assertEquals(2, host.backend.store.where("collect", c -> c.get("user_id").getAsInt() == 2
                && !c.get("kind").getAsString().equals("announcement")).size());
    }

    @Test
    public void historyIsGroupedByDateOpensTheTappedItemAndDeletes() throws Exception {
        String coop = id("cooperation", "initiator", "寻求钢结构分包合作");
        String company = id("enterprise", "enterprise_name", "京城建设工程有限公司");
        // 新的一天看了合作,前一天看了企业与另一条合作
        add("watch_record", "{\"user_id\":2,\"data_type\":11,\"data_id\":" + coop + ",\"data_title\":\"寻求钢结构分包合作\",\"data_picture_url\":\"\",\"create_date\":1575972000000,\"update_date\":1575972000000}");
        add("watch_record", "{\"user_id\":2,\"data_type\":8,\"data_id\":" + company + ",\"data_title\":\"京城建设工程有限公司\",\"data_picture_url\":\"\",\"create_date\":1575885600000,\"update_date\":1575885600000}");
        add("watch_record", "{\"user_id\":2,\"data_type\":11,\"data_id\":" + id("cooperation", "initiator", "木工班组承接模板工程")
                + ",\"data_title\":\"木工班组承接模板工程\",\"data_picture_url\":\"\",\"create_date\":1575882000000,\"update_date\":1575882000000}");
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_zuji));
        PersonalZuJiActivity history = screen(PersonalZuJiActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        // Each date header is shown above its group.
        waitFor("the history", () -> shows("2019-12-10") && shows("2019-12-09") && shows("京城建设工程有限公司"));

        // 第二天的第一条打开的是它自己
        click(nested(rv, "京城建设工程有限公司"));
        assertEquals(company, screen(Activity_Find_Public_Info.class).getIntent().getStringExtra("EnterpriseID"));
        host.back();
        screen(PersonalZuJiActivity.class);
        // 打开过的那条不随另选的一条删掉
        click(history.findViewById(R.id.iv_delete));
        click(nested(rv, "木工班组承接模板工程"));
        click(history.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting the selected row leaves the row that was opened earlier.
        waitFor("the delete of one", () -> !shows("木工班组承接模板工程") && shows("京城建设工程有限公司"));
        host.back();

        // 重新进入,选中前一天剩下的一条删除
        click(main.findViewById(R.id.ll_zuji));
        PersonalZuJiActivity again = screen(PersonalZuJiActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.rv);
        waitFor("the history again", () -> shows("京城建设工程有限公司"));
        click(again.findViewById(R.id.iv_delete));
        click(nested(rv2, "京城建设工程有限公司"));
        click(again.findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting the last row of a day removes that day's header too; the newer day's row stays.
        waitFor("the delete", () -> !shows("2019-12-09") && shows("寻求钢结构分包合作"));
        // Of the three seeded records, one is left in the store.
        assertEquals(1, host.backend.store.where("watch_record", w -> w.get("user_id").getAsInt() == 2).size());
    }

    @Test
    public void aHistoryRowFromTheNextPageOpensItsItem() throws Exception {
        String coop = id("cooperation", "initiator", "寻求钢结构分包合作");
        String last = id("cooperation", "initiator", "木工班组承接模板工程");
        // 同一天看过 21 条:一页 20 条,最早看的一条在第二页
        for (int i = 0; i <= 20; i++) {
            long t = 1575972000000L - i * 60000L;
            add("watch_record", "{\"user_id\":2,\"data_type\":11,\"data_id\":" + (i < 20 ? coop : last)
                    + ",\"data_title\":\"" + (i < 20 ? "看过的合作" + i : "木工班组承接模板工程")
                    + "\",\"data_picture_url\":\"\",\"create_date\":" + t + ",\"update_date\":" + t + "}");
        }
        MainActivity main = login(openMain(), "13800138002", "123456");
        click(main.findViewById(R.id.ll_zuji));
        PersonalZuJiActivity history = screen(PersonalZuJiActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        // 看过的合作19 is the 20th and last row of the first page.
        waitFor("the first page", () -> shows("看过的合作19"));
        ((SmartRefreshLayout) history.findViewById(R.id.srl)).autoLoadMore();
        waitFor("the second page", () -> shows("木工班组承接模板工程"));

        // A row that arrives on the second page must still open its own record.
        click(nested(rv, "木工班组承接模板工程"));
        assertEquals(last, screen(Activity_Find_Business_Info.class).getIntent().getStringExtra("id"));
    }

    /** 日期分组里显示该标题的那一行 */
    private android.view.View nested(RecyclerView rv, String title) throws Exception {
        // Lets pending work run first so the rows just loaded are attached before the scan.
        host.step();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each outer child is a date group; only the inner rows attached at this moment are
            // scanned.
            RecyclerView inner = rv.getChildAt(i).findViewById(R.id.rv_item);
            for (int j = 0; j < inner.getChildCount(); j++) {
                if (((android.widget.TextView) inner.getChildAt(j).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                    return inner.getChildAt(j);
                }
            }
        }
        // No attached row shows the title.
        throw new AssertionError("no history row " + title);
    }
}
