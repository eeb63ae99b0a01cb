/*
 * Drives the publications screen against the backend store. Each test first seeds rows with
 * user_id 3 through add, logs in, and opens PersonalFaBuActivity from the main screen. It then
 * uses tab() to switch pages and acts on rows found with row. Each delete goes through confirm().
 * Results are checked twice: in host.backend.store and in the visible text. The second test
 * removes a job from the store while its row is still on screen, so the server refuses the delete.
 */
package com.quadavan.app.activity.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Issue.Activity_Business;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 我的发布:招聘(置顶、修改、删除)、企业信息、互动交流(删除)、商务合作(修改、删除)。 */
public class MyPublicationsTest extends AppTest {

    /**
     * The TabLayout's first child holds the tab views, so index i clicks the i-th tab. The page is
     * the view of the last fragment that reports itself user-visible and already has a view. If no
     * fragment qualifies, page stays null and the final lookup throws NullPointerException. The
     * result is the page's R.id.rv list, which callers later pass to row.
     */
    private RecyclerView tab(PersonalFaBuActivity fabu, int i) throws Exception {
        TabLayout tabs = fabu.findViewById(R.id.tl_real);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        View page = null;
        for (android.support.v4.app.Fragment f : fabu.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                page = f.getView();
            }
        }
        return page.findViewById(R.id.rv);
    }

    /** 在对话框里点"确定"或"删除" */
    private void confirm() throws Exception {
        // Only the most recent dialog is used, and it is cast to the support AlertDialog; any
        // other dialog type there would throw ClassCastException.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void jobsPostsAndCooperationCanBeToppedEditedAndDeleted() throws Exception {
        // t is a fixed base time. The second row of each kind gets t + 1, so the two jobs and the
        // two posts have distinct creation times.
        long t = 1577000000000L;
        JsonObject welder = add("job", "{\"user_id\":3,\"name\":\"钢结构焊工\",\"city_id\":\"410100\",\"work_describe\":\"持证焊工两名\",\"create_date\":" + t + "}");
        JsonObject painter = add("job", "{\"user_id\":3,\"name\":\"外墙油漆工\",\"city_id\":\"410100\",\"work_describe\":\"外墙涂料施工\",\"create_date\":" + (t + 1) + "}");
        JsonObject post1 = add("forum", "{\"user_id\":3,\"title\":\"脚手架验收要点\",\"content\":\"验收清单\",\"hits_show\":\"3\",\"create_date\":" + t + "}");
        add("forum", "{\"user_id\":3,\"title\":\"塔吊司机哪里招\",\"content\":\"求推荐\",\"hits_show\":\"5\",\"create_date\":" + (t + 1) + "}");
        // coop is kept so the edit screen's intent id can be compared with it, and so the final
        // check can test the store list for this very row.
        JsonObject coop = add("cooperation", "{\"user_id\":3,\"initiator\":\"幕墙工程找分包\",\"content\":\"玻璃幕墙\",\"linkman\":\"王经理\",\"delete_flag\":\"0\",\"create_date\":" + t + "}");
        MainActivity main = login(openMain(), "13800138003", "123456");
        click(main.findViewById(R.id.ll_fabu));
        PersonalFaBuActivity fabu = screen(PersonalFaBuActivity.class);

        // 招聘信息:置顶一条,删除另一条
        RecyclerView jobs = tab(fabu, 0);
        waitFor("my jobs", () -> shows("钢结构焊工") && shows("外墙油漆工"));
        click(row(jobs, "钢结构焊工").findViewById(R.id.tv_refresh));
        waitFor("the top", () -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // Topping must set refreshtime later than the creation time t, read from the row add
        // returned.
        assertTrue(welder.get("refreshtime").getAsLong() > t);
        click(row(jobs, "外墙油漆工").findViewById(R.id.tv_delete));
        confirm();
        // The check needs both parts: the store row gone and the list redrawn without it. Seeing
        // only one of them would mean the UI and the server disagree.
        waitFor("the delete", () -> host.backend.store.get("job", painter.get("id").getAsString()) == null
                && shows("钢结构焊工") && !shows("外墙油漆工"));

        // 企业信息:发布的企业与认证状态
        tab(fabu, 2);
        waitFor("my company", () -> shows("京城建设工程有限公司") && shows("企业认证审核失败"));

        // 互动交流:删除一条帖子
        RecyclerView posts = tab(fabu, 3);
        waitFor("my posts", () -> shows("脚手架验收要点") && shows("塔吊司机哪里招"));
        click(row(posts, "脚手架验收要点").findViewById(R.id.ll_delete));
        confirm();
        waitFor("the post deleted", () -> host.backend.store.get("forum", post1.get("id").getAsString()) == null
                && shows("塔吊司机哪里招") && !shows("脚手架验收要点"));

        // 商务合作:修改打开编辑页,删除一条
        RecyclerView coops = tab(fabu, 4);
        // The second cooperation row also comes from the base data; it is the row that must remain
        // after the delete.
        waitFor("my cooperation", () -> shows("幕墙工程找分包") && shows("北京装饰装修项目找合作方"));
        click(row(coops, "幕墙工程找分包").findViewById(R.id.ll_modify));
        Activity_Business business = screen(Activity_Business.class);
        // Modify must hand the row's id to Activity_Business as the "id" extra.
        assertEquals(coop.get("id").getAsString(), business.getIntent().getStringExtra("id"));
        waitFor("the cooperation in the form", () -> shows("玻璃幕墙"));
        host.back();
        // Back on the publications screen, the coops list captured before leaving is reused, so
        // that RecyclerView must be the same instance.
        screen(PersonalFaBuActivity.class);
        click(row(coops, "幕墙工程找分包").findViewById(R.id.ll_delete));
        confirm();
        waitFor("the cooperation deleted", () -> !host.backend.store.list("cooperation").contains(coop)
                && shows("北京装饰装修项目找合作方") && !shows("幕墙工程找分包"));
    }

    @Test
    public void aRefusedJobDeleteLeavesTheListShown() throws Exception {
        long t = 1577000000000L;
        add("job", "{\"user_id\":3,\"name\":\"钢结构焊工\",\"city_id\":\"410100\",\"work_describe\":\"持证焊工两名\",\"create_date\":" + t + "}");
        JsonObject painter = add("job", "{\"user_id\":3,\"name\":\"外墙油漆工\",\"city_id\":\"410100\",\"work_describe\":\"外墙涂料施工\",\"create_date\":" + (t + 1) + "}");
        MainActivity main = login(openMain(), "13800138003", "123456");
        click(main.findViewById(R.id.ll_fabu));
        PersonalFaBuActivity fabu = screen(PersonalFaBuActivity.class);
        RecyclerView jobs = tab(fabu, 0);
        waitFor("my jobs", () -> shows("钢结构焊工") && shows("外墙油漆工"));
        // 这条招聘已在别处删掉,服务器拒绝再删
        host.backend.store.remove("job", painter.get("id").getAsString());
        click(row(jobs, "外墙油漆工").findViewById(R.id.tv_delete));
        confirm();
        // The refusal reaches the user only as this toast.
        toast("职位不存在");
        // Both rows must remain after the refused delete, so the list must not drop a row unless
        // the server agrees.
        assertTrue(shows("钢结构焊工") && shows("外墙油漆工"));
    }
}
