/*
 * Posts a job from the publish popup as the account 13800138003 and then edits it from 我的发布. Each
 * step checks what the screen shows, and the stored job record is then checked field by field. The
 * form hands off in turn to the job-type screen, three list dialogs for the place, and the
 * description screen. After each hand-off the test waits until the form is back in front before it
 * goes on. The second test checks that, when a category has fewer jobs than the one shown before
 * it, its job list shows no rows left over from the longer list.
 */
package com.quadavan.app.activity.Issue;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalFaBuActivity;

import org.junit.Test;

/** 求招聘: a job post of the user's company, with its category, place and description; edited from 我的发布. */
public class Activity_LookPeopleTest extends IssueTest {

    @Test
    public void postsAndEditsAJob() throws Exception {
        MainActivity main = login(openMain(), "13800138003", "123456");
        Activity_LookPeople form = publish(main, R.id.look_people, Activity_LookPeople.class);
        waitFor("the company", () -> shows("京城建设工程有限公司"));
        // The form fills in the user's company by itself but has no 详细地址 field.
        assertEquals(false, shows("详细地址"));
        // Submitting before a category is chosen must stop at the first missing field, with its
        // toast.
        click(form.findViewById(R.id.issue_job_button));
        toast("请选择职位类型");

        tap("请选择职位类型");
        screen(Activity_LookPeople_JobType.class);
        waitFor("the categories", () -> shows("工程管理") && shows("钢筋工"));
        tap("工程管理");
        // The second list must be replaced, not added to: 施工员 appears and 钢筋工 from the first
        // category is gone.
        waitFor("the jobs of 工程管理", () -> shows("施工员") && !shows("钢筋工"));
        tap("施工员");
        waitFor("the category", () -> host.current == form && shows("施工员"));
        type(R.id.issue_job_name_imput, "主体施工员");
        tap("请选择工作地点");
        // The place is three list dialogs, one after another, each picked only once the one before
        // it closes: province, city, then district.
        choose("河南省");
        choose("洛阳市");
        choose("涧西区");
        tap("请填写职位描述");
        screen(Activity_LookPeople_Input.class);
        type(R.id.issue_job_input, "负责主体结构施工组织，持施工员证，三年以上经验。");
        click(host.current.findViewById(R.id.issue_base_save));
        // 已完成 replaces the description prompt, and the chosen city shows on the form.
        waitFor("the description", () -> host.current == form && shows("已完成") && shows("洛阳市"));
        click(form.findViewById(R.id.issue_job_button));
        waitFor("the main screen", () -> host.current == main);
        toast("发布成功");
        JsonObject job = host.backend.store.find("job", "name", "主体施工员");
        // The saved record is owned by the logged-in account, which is user 3 in the seeded store.
        assertEquals(3, job.get("user_id").getAsInt());
        assertEquals(5342, job.get("position_id").getAsInt());
        assertEquals("410300", job.get("city_id").getAsString());
        assertEquals("京城建设工程有限公司", job.get("enterprisename").getAsString());
        assertEquals("负责主体结构施工组织，持施工员证，三年以上经验。", job.get("work_describe").getAsString());

        PersonalFaBuActivity publications = myPublications(main, "招聘信息");
        waitFor("my job", () -> shows("主体施工员"));
        // Taps the modify view of the row that holds the job's title.
        tapInRow("主体施工员", R.id.ll_modify);
        Activity_LookPeople edit = screen(Activity_LookPeople.class);
        // The edit form opens filled with the saved values, and its button reads 确认修改 instead of
        // the publish text.
        waitFor("the saved job", () -> shows("京城建设工程有限公司") && shows("确认修改") && shows("施工员") && shows("洛阳市") && shows("已完成"));
        type(R.id.issue_job_name_imput, "主体结构施工员");
        click(edit.findViewById(R.id.issue_job_button));
        waitFor("my publications", () -> host.current == publications);
        toast("修改成功");
        // The job is read again from the store by its id, so the new name is seen there and not in
        // the record fetched before the edit.
        assertEquals("主体结构施工员", host.backend.store.get("job", job.get("id").getAsString()).get("name").getAsString());
        assertEquals(5342, job.get("position_id").getAsInt());
    }

    @Test
    public void aShorterJobListReplacesALongerOne() throws Exception {
        // A fourth job under the first category's parent makes that list longer than 工程管理's three.
        add("type_edifice", "{\"id\":5334,\"father_id\":533,\"type_name\":\"架子工\",\"tree\":\"\"}");
        MainActivity main = login(openMain(), "13800138003", "123456");
        publish(main, R.id.look_people, Activity_LookPeople.class);
        tap("请选择职位类型");
        Activity_LookPeople_JobType types = screen(Activity_LookPeople_JobType.class);
        waitFor("the four jobs of 建筑施工", () -> shows("架子工"));
        tap("工程管理");
        waitFor("the three jobs of 工程管理", () -> shows("安全员") && !shows("架子工"));
        // Only three row views stay attached, so no row from the four-job list is left behind.
        assertEquals(3, ((RecyclerView) types.findViewById(R.id.issue_jobtype2)).getChildCount());
    }
}
