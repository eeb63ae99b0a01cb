/*
 * Builds a resume as user 1 through its sub-screens and checks what the store holds, then checks
 * that the introduction screen re-reads the stored text on each refresh. Each section opens in its
 * own activity, and each save there returns to the resume. Personal info uses date, degree and
 * phone pickers; the job intention uses city, field, position and pay pickers. The portrait is
 * written to the resume record as soon as it is picked. The final save opens the resume's detail
 * screen, and the stored resume and its linked job intention hold ids for the chosen values.
 */
package com.quadavan.app.activity.Issue;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 求职: the resume with its portrait, personal info, intention and introduction, saved and shown. */
public class Activity_JobSearchTest extends IssueTest {

    @Test
    public void writesAndSavesTheResume() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        Activity_JobSearch resume = publish(main, R.id.job_search, Activity_JobSearch.class);
        waitFor("the resume", () -> shows("1年工作经验"));
        // Only the resume name is checked at this point; the save stops there until a name is
        // typed.
        click(resume.findViewById(R.id.issue_base_save));
        toast("请填写简历名称");
        type(R.id.issue_job_resumeName, "项目经理求职");

        // portrait, picked in the image picker and uploaded
        addGalleryImages(1);
        click(resume.findViewById(R.id.issue_job_head));
        pickImages(1);
        // The store is read before the final save, so the portrait is uploaded and stored at the
        // moment it is picked.
        waitFor("the portrait", () -> host.backend.store.find("resume", "user_id", 1).get("portrait").getAsString().contains("/upload/"));

        // personal info: name, birthday, degree, years, phone
        click(host.current.findViewById(R.id.issue_me_info_text_choose));
        Activity_JobSearch_MeInfo info = screen(Activity_JobSearch_MeInfo.class);
        waitFor("the personal info", () -> shows("13800138001"));
        type(R.id.issue_me_info_name, "张建国");
        click(info.findViewById(R.id.issue_me_info_sex_choose));
        tap("男");
        click(info.findViewById(R.id.issue_me_info_time_choose));
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from zero, so month 4 is May and the screen must show
        // 1988-05-12.
        first(dateDialog.getWindow().getDecorView(), DatePicker.class).updateDate(1988, 4, 12);
        click(dateDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        click(info.findViewById(R.id.issue_me_info_enducation_choose));
        // The degree list is a ListView in its own activity; choosing 本科 returns to the personal
        // info screen.
        choose((ListView) screen(EducationActivity.class).findViewById(R.id.lv_education), "本科");
        waitFor("the degree", () -> host.current == info && shows("本科") && shows("1988-05-12"));
        type(R.id.issue_me_info_workYear, "12");
        click(info.findViewById(R.id.issue_me_info_phoneNum_choose));
        // The phone number is typed on a separate screen and then carried back to the personal
        // info.
        DymaticActivity phone = screen(DymaticActivity.class);
        type(R.id.et_mobile, "13912345678");
        click(phone.findViewById(R.id.tv_next));
        waitFor("the phone", () -> host.current == info && shows("13912345678"));
        click(info.findViewById(R.id.issue_base_save));
        waitFor("the resume", () -> host.current == resume);

        // intention: full time, place, field, position, pay
        click(host.current.findViewById(R.id.issue_job_intention_text_choose));
        Activity_JobSearch_WantJob want = screen(Activity_JobSearch_WantJob.class);
        click(want.findViewById(R.id.issue_job_intention_nature_choose));
        click(want.findViewById(R.id.issue_job_intention_full));
        click(want.findViewById(R.id.issue_job_intention_site_choose));
        pickCity("河南省", "洛阳市");
        waitFor("the place", () -> host.current == want && shows("洛阳市"));
        click(want.findViewById(R.id.issue_job_intention_territoy_choose));
        // The field choices sit in the latest dialog, which is searched for 市政工程 before the tap.
        waitFor("the fields", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市政工程") != null);
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市政工程");
        click(want.findViewById(R.id.issue_job_intention_job_chooose));
        screen(Activity_LookPeople_JobType.class);
        waitFor("the categories", () -> shows("工程管理"));
        tap("工程管理");
        waitFor("the jobs of 工程管理", () -> shows("项目经理"));
        tap("项目经理");
        waitFor("the position", () -> host.current == want && shows("项目经理") && shows("市政工程"));
        click(want.findViewById(R.id.issue_job_intention_money_choose));
        type(R.id.issue_job_want_money_min, "8000");
        type(R.id.issue_job_want_money_max, "12000");
        click(want.findViewById(R.id.issue_base_save));
        waitFor("the resume", () -> host.current == resume);

        // introduction
        click(host.current.findViewById(R.id.issue_me_introduce_text_choose));
        screen(Activity_JobSearch_MeIntroduce.class);
        type(R.id.issue_job_input, "十二年施工管理经验，持一级建造师证。");
        click(host.current.findViewById(R.id.issue_base_save));
        // With every section filled, the resume must show 已完善 and no 待完善 anywhere.
        waitFor("the complete resume", () -> host.current == resume && shows("已完善") && !shows("待完善")
                && shows("张建国") && shows("项目经理求职"));
        click(resume.findViewById(R.id.issue_base_save));
        screen(HomeEmplyoeeRecruitmentDetailActivity.class);
        waitFor("the saved resume", () -> shows("张建国"));
        JsonObject saved = host.backend.store.find("resume", "user_id", 1);
        assertEquals("项目经理求职", saved.get("resume_name").getAsString());
        // Chosen values are stored as ids: 本科 as "5", and below, full time as "3", 项目经理 as "5341"
        // and 市政工程 as "52".
        assertEquals("5", saved.get("degree").getAsString());
        assertEquals("13912345678", saved.get("phone").getAsString());
        assertEquals("十二年施工管理经验，持一级建造师证。", saved.get("self_evaluate").getAsString());
        // The intention is a separate record, reached through the resume's job_intension_id.
        JsonObject intention = host.backend.store.get("job_intension", saved.get("job_intension_id").getAsString());
        assertEquals("410300", intention.get("workplace_number").getAsString());
        assertEquals("5341", intention.get("position_type_id").getAsString());
        assertEquals("52", intention.get("position_territory_ids").getAsString());
        assertEquals("8000", intention.get("want_salary_start").getAsString());
        assertEquals("3", intention.get("work_type").getAsString());
    }

    @Test
    public void eachRefreshOfTheIntroductionShowsTheSavedText() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        publish(main, R.id.job_search, Activity_JobSearch.class);
        waitFor("the resume", () -> shows("钢筋工求职"));
        click(host.current.findViewById(R.id.issue_me_introduce_text_choose));
        Activity_JobSearch_MeIntroduce intro = screen(Activity_JobSearch_MeIntroduce.class);
        waitFor("the introduction", () -> shows("十年钢筋绑扎经验，吃苦耐劳。"));
        // The loop starts at 1, so each pass has the previous text to check as gone. Each of the
        // two passes first writes the next text into user 2's stored resume and then refreshes.
        String[] saved = {"十年钢筋绑扎经验，吃苦耐劳。", "十年钢筋绑扎经验，带过二十人班组。", "十年钢筋绑扎经验，持证上岗。"};
        for (int i = 1; i < saved.length; i++) {
            String before = saved[i - 1];
            String now = saved[i];
            host.backend.store.find("resume", "user_id", 2).addProperty("self_evaluate", now);
            intro.getBaseRefresh().autoRefresh();
            // Requiring the old text to be gone as well shows that the refresh replaced the text
            // rather than adding to it.
            waitFor("the saved introduction", () -> shows(now) && !shows(before));
        }
    }
}
