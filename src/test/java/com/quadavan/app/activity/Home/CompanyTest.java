/*
 * Drives 找企业 through HomeTest's helpers against records the test adds to the backend store. One
 * company gets a qualification, two persons, a project, two behaviors, a blacklist entry and a
 * change, so each of the detail's seven tabs has a row to open. A second company exists only to be
 * filtered out. The first test filters the list by qualification type, level and place, then opens
 * each record page and comes back. The second checks that the level drop-down keeps the chosen
 * type's levels. The third gives a person six kinds of records, checks the six tabs and the
 * history record, and reopens the person from 足迹.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quadavan.app.Host;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;

/** 找企业:按资质和地区筛选的列表、七个分页的企业详情与各条记录页;注册人员详情的六个分页。 */
public class CompanyTest extends HomeTest {

    /**
     * The store id of the company that gets the full set of records; set by addCompanies.
     */
    private int company;

    /**
     * Each call adds fresh rows to the store, so it runs once per test. Records point at their
     * owner in several ways: company_id, f_id with company_or_person 1, or person_or_company_id
     * with person_or_company 1.
     */
    private void addCompanies() {
        company = add("company", "{\"company_name\":\"豫东建设集团有限公司\",\"legal_representative\":\"周东\",\"registered_address\":\"河南省商丘市梁园区神火大道9号\"}").get("id").getAsInt();
        int other = add("company", "{\"company_name\":\"豫西路桥有限公司\",\"legal_representative\":\"孟西\",\"registered_address\":\"河南省商丘市睢阳区南京路5号\"}").get("id").getAsInt();
        // The two companies' qualifications have different type_id values, so filtering by one
        // type keeps only the first company.
        add("qualification", "{\"company_id\":" + company + ",\"type_id\":813,\"lbname\":\"市政公用工程施工总承包三级\",\"zsbh\":\"D341000099\",\"name\":\"豫东市政资质证书\",\"fzdate\":1515513600000,\"jzdate\":1673280000000,\"jg\":\"商丘市住建局\"}");
        add("qualification", "{\"company_id\":" + other + ",\"type_id\":821,\"lbname\":\"地基基础工程专业承包一级\",\"zsbh\":\"D341000098\",\"name\":\"豫西地基资质证书\",\"fzdate\":1515513600000,\"jzdate\":1673280000000,\"jg\":\"商丘市住建局\"}");
        add("person", "{\"company_id\":" + company + ",\"name\":\"赵一鸣\",\"certificate_type\":\"二级注册建造师\",\"certificate_number\":\"豫241990000001\",\"type1\":91,\"type2\":912}");
        add("person", "{\"company_id\":" + company + ",\"name\":\"钱二虎\",\"certificate_type\":\"一级造价工程师\",\"certificate_number\":\"建[造]14419900002\",\"type1\":92,\"type2\":921}");
        add("project", "{\"company_or_person\":1,\"f_id\":" + company + ",\"project_name\":\"商丘市第一污水处理厂\",\"project_number\":\"4114002019990001\",\"project_address\":\"商丘市梁园区\",\"type_name\":\"市政工程\",\"development_organization\":\"商丘市城管局\"}");
        // Behavior_type 2 and 1 put the two records on different tabs: 3 and 4.
        add("behavior", "{\"person_or_company\":1,\"person_or_company_id\":" + company + ",\"behavior_type\":2,\"record_number\":20199901,\"record_body\":\"豫东建设集团有限公司\",\"record_details\":\"未按规定设置安全防护\",\"department_number\":41,\"expiration_date\":1593446400000}");
        add("behavior", "{\"person_or_company\":1,\"person_or_company_id\":" + company + ",\"behavior_type\":1,\"record_number\":20199902,\"record_body\":\"豫东建设集团有限公司\",\"record_details\":\"获评市级文明工地\",\"department_number\":41,\"expiration_date\":1640880000000}");
        add("blacklist", "{\"person_or_company\":1,\"person_or_company_id\":" + company + ",\"blacklist_body\":\"豫东建设集团有限公司\",\"cause\":\"围标串标\",\"from_department\":\"商丘市公共资源交易中心\",\"start_time\":1551369600000,\"end_time\":1582992000000}");
        add("change", "{\"company_or_person\":1,\"company_or_person_id\":" + company + ",\"company_change_number\":\"BG2019099\",\"change_flag\":\"注册资本变更\",\"change_contents\":\"注册资本由5000万元变更为1亿元\"}");
    }

    /** The list in the search screen's latest drop-down. */
    private static RecyclerView popupList() {
        // Reads the newest popup window through Robolectric's shadow of the application; it must
        // follow the click that opened the popup, or it returns the previous drop-down.
        return shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_content);
    }

    private static String date(long time) {
        // Formats epoch milliseconds as year-month-day in the JVM's default time zone, the same
        // text the record pages are expected to show.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /** Opens the row, checks the record page shows the texts, and comes back. */
    private void record(View page, String row, Class<?> screen, String... shown) throws Exception {
        // Finds the row showing the text in the page's list and taps it.
        click(row(page.findViewById(R.id.rv), row));
        // asSubclass turns the class into an Activity class for screen; a class that is not an
        // activity fails here with a ClassCastException.
        screen(screen.asSubclass(android.app.Activity.class));
        for (String text : shown) {
            assertTrue(text, shows(text));
        }
        // Going back must land on the company detail, so the next tab is tapped on the right
        // screen.
        host.back();
        screen(HomeConstuctCompanyInfoActivity.class);
    }

    @Test
    public void companyListFiltersByQualificationAndPlaceAndShowsEachRecord() throws Exception {
        addCompanies();
        MainActivity main = openMain();
        grid(main, R.id.ll_cons_company);
        HomeConstructCompanyActivity list = screen(HomeConstructCompanyActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Waits for a company from the store's own data, which the filter later removes.
        waitFor("the companies", () -> shows("中原建工集团有限公司"));

        // 资质:施工总承包 之下的 市政公用工程施工总承包三级,地区:商丘
        click(list.getRl_head_center().getChildAt(0));
        HomeCompanySearchActivity search = screen(HomeCompanySearchActivity.class);
        waitFor("the qualifications", () -> shows("地基基础工程专业承包一级"));
        click(search.findViewById(R.id.rl_first));
        RecyclerView types = popupList();
        // The type drop-down holds exactly two entries.
        waitFor("the types", () -> types.getAdapter().getItemCount() == 2);
        click(row(types, "施工总承包"));
        // Choosing a type narrows the qualifications, so the other type's level disappears.
        waitFor("the qualifications of the type", () -> !shows("地基基础工程专业承包一级"));
        click(row(search.findViewById(R.id.rv_content), "市政公用工程施工总承包三级"));
        ((EditText) search.findViewById(R.id.et_address)).setText("商丘");
        // Saving returns to the list with both filters applied.
        click(search.findViewById(R.id.tv_save));
        screen(HomeConstructCompanyActivity.class);
        waitFor("the filtered list", () -> shows("豫东建设集团有限公司") && !shows("中原建工集团有限公司"));
        // Only the company with the chosen level and a 商丘 address remains.
        assertEquals(1, rv.getAdapter().getItemCount());

        click(row(rv, "豫东建设集团有限公司"));
        HomeConstuctCompanyInfoActivity info = screen(HomeConstuctCompanyInfoActivity.class);
        waitFor("the company", () -> shows("周东") && shows("河南省商丘市梁园区神火大道9号"));
        TabLayout tabs = info.findViewById(R.id.tl_real);
        ViewPager pager = info.findViewById(R.id.vp_content);
        // Tabs 0 to 6 hold qualifications, persons, projects, bad and good behaviors, blacklist
        // and changes, in that order.
        assertEquals(7, tabs.getTabCount());
        record(tab(tabs, pager, 0), "豫东市政资质证书", HomeConstructCompanyZiGeDetailActivity.class, "D341000099");
        View persons = tab(tabs, pager, 1);
        // The persons tab opens no record page here; its two names are checked in place.
        waitFor("the persons", () -> showsIn(persons, "赵一鸣") && showsIn(persons, "钱二虎"));
        record(tab(tabs, pager, 2), "商丘市第一污水处理厂", HomeConstructCompanyGongChengDetailActivity.class, "商丘市城管局");
        // The bad-behavior page must show the expiry date formatted as the date helper does.
        record(tab(tabs, pager, 3), "20199901", HomeConstructCompanyBehaverDetailActivity.class, "未按规定设置安全防护", date(1593446400000L));
        record(tab(tabs, pager, 4), "20199902", HomeConstructCompanyBehaverDetailActivity.class, "获评市级文明工地");
        // The blacklist row is found by its body text, and its page shows the start and end dates.
        record(tab(tabs, pager, 5), "豫东建设集团有限公司", HomeConstructCompanyBlackDetailActivity.class, "围标串标",
                date(1551369600000L), date(1582992000000L));
        record(tab(tabs, pager, 6), "BG2019099", HomeConstructCompanyChangeDetailActivity.class, "注册资本由5000万元变更为1亿元");
    }

    @Test
    public void secondQualificationRowListsTheChosenTypesLevelsEachTimeItOpens() throws Exception {
        addCompanies();
        MainActivity main = openMain();
        grid(main, R.id.ll_cons_company);
        HomeConstructCompanyActivity list = screen(HomeConstructCompanyActivity.class);
        waitFor("the companies", () -> shows("中原建工集团有限公司"));
        click(list.getRl_head_center().getChildAt(0));
        HomeCompanySearchActivity search = screen(HomeCompanySearchActivity.class);
        click(search.findViewById(R.id.rl_first));
        RecyclerView types = popupList();
        waitFor("the types", () -> types.getAdapter().getItemCount() == 2);
        click(row(types, "施工总承包"));

        // 第二行列出施工总承包下的三个等级;选一个后再打开,仍是这三个
        click(search.findViewById(R.id.rl_second));
        RecyclerView levels = popupList();
        // Three levels are listed under the chosen type.
        waitFor("the levels", () -> levels.getAdapter().getItemCount() == 3);
        click(row(levels, "建筑工程施工总承包一级"));
        click(search.findViewById(R.id.rl_second));
        RecyclerView again = popupList();
        // Reopening after a choice must list the same three levels, not only the chosen one.
        waitFor("the levels again", () -> again.getAdapter().getItemCount() == 3);
        click(row(again, "市政公用工程施工总承包三级"));
        // The second choice replaces the first in the second row's label.
        assertEquals("市政公用工程施工总承包三级", ((android.widget.TextView) search.findViewById(R.id.tv_second)).getText().toString());
    }

    @Test
    public void personDetailShowsSixTabsAndIsKeptInTheHistory() throws Exception {
        addCompanies();
        // The person's store id, which the records added next point to.
        int person = host.backend.store.find("person", "name", "赵一鸣").get("id").getAsInt();
        add("registration", "{\"person_id\":" + person + ",\"register_type\":\"二级注册建造师\",\"register_major\":\"市政公用工程\",\"certificate_number\":\"豫241990000001\",\"seal_number\":\"豫241199000001\",\"valid_date\":1640880000000}");
        add("project", "{\"company_or_person\":2,\"f_id\":" + person + ",\"project_name\":\"商丘市神火大道改造\",\"project_number\":\"4114002019990002\",\"project_address\":\"商丘市梁园区\",\"type_name\":\"市政工程\",\"development_organization\":\"商丘市交通局\"}");
        // These records hold ids, types and numbers as strings, unlike the company's, so the
        // person screens are checked with string-valued fields too.
        add("behavior", "{\"person_or_company\":2,\"person_or_company_id\":" + person + ",\"behavior_type\":\"2\",\"record_number\":\"20199903\",\"record_body\":\"赵一鸣\",\"record_details\":\"项目经理未到岗履职\",\"department_number\":\"41\",\"expiration_date\":1593446400000}");
        add("behavior", "{\"person_or_company\":2,\"person_or_company_id\":" + person + ",\"behavior_type\":\"1\",\"record_number\":\"20199904\",\"record_body\":\"赵一鸣\",\"record_details\":\"评为优秀项目经理\",\"department_number\":\"41\",\"expiration_date\":1640880000000}");
        add("blacklist", "{\"person_or_company\":2,\"person_or_company_id\":" + person + ",\"blacklist_body\":\"赵一鸣\",\"cause\":\"挂证\",\"from_department\":\"河南省住建厅\",\"start_time\":\"1551369600000\",\"end_time\":\"1582992000000\"}");
        add("change", "{\"company_or_person\":2,\"company_or_person_id\":" + person + ",\"change_flag\":\"增项注册\",\"change_contents\":\"增加市政公用工程专业\"}");
        MainActivity main = login(openMain(), "13800138002", "123456");
        // Logging in leaves another tab in front, so the home tab is tapped first.
        click(main.findViewById(R.id.ll_home));
        grid(main, R.id.ll_cons_company);
        RecyclerView rv = screen(HomeConstructCompanyActivity.class).findViewById(R.id.rv);
        // Five companies are listed; scrolling to the end brings the added company into view.
        waitFor("the companies", () -> rv.getAdapter().getItemCount() == 5);
        scrollToEnd(rv);
        click(row(rv, "豫东建设集团有限公司"));
        HomeConstuctCompanyInfoActivity info = screen(HomeConstuctCompanyInfoActivity.class);
        waitFor("the company", () -> shows("周东"));
        // Tab 1 of the company detail holds its persons.
        View persons = tab(info.findViewById(R.id.tl_real), info.findViewById(R.id.vp_content), 1);
        waitFor("the persons", () -> showsIn(persons, "赵一鸣"));
        click(row(persons.findViewById(R.id.rv), "赵一鸣"));

        HomeConstructCommpanyPersonDetailActivity detail = screen(HomeConstructCommpanyPersonDetailActivity.class);
        waitFor("the person", () -> shows("豫241990000001") && shows("二级注册建造师"));
        TabLayout tabs = detail.findViewById(R.id.tl_real);
        ViewPager pager = detail.findViewById(R.id.vp_content);
        // One expected text per tab, in tab order: registration, project, bad behavior, good
        // behavior, blacklist, change.
        String[] shown = {"市政公用工程", "商丘市神火大道改造", "项目经理未到岗履职", "评为优秀项目经理", "挂证", "增加市政公用工程专业"};
        assertEquals(shown.length, tabs.getTabCount());
        for (int i = 0; i < shown.length; i++) {
            View page = tab(tabs, pager, i);
            assertTrue(shown[i], showsIn(page, shown[i]));
        }
        // The bad-behavior tab must not show the good behavior's record.
        assertTrue(!showsIn(tab(tabs, pager, 2), "评为优秀项目经理"));
        // The blacklist tab shows the end date even though it is stored as a string.
        assertTrue(showsIn(tab(tabs, pager, 4), date(1582992000000L)));
        // Opening the person writes a watch_record for user 2 with the person's name; the wait
        // holds until there is exactly one, so a second write would keep it waiting.
        waitFor("the history record", () -> host.backend.store.where("watch_record", w -> w.get("user_id").getAsInt() == 2
                && w.get("data_type").getAsInt() == 10 && w.get("data_title").getAsString().equals("赵一鸣")).size() == 1);

        // 足迹里的这一条打开的是同一个人
        host.back();
        // Three backs leave the person detail, the company detail and the company list.
        host.back();
        host.back();
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.ll_zuji));
        screen(com.quadavan.app.activity.Personal.PersonalZuJiActivity.class);
        waitFor("the history", () -> shows("赵一鸣"));
        // Opening the history entry must lead to the same person, shown by the certificate number.
        click(rowShowing("赵一鸣"));
        HomeConstructCommpanyPersonDetailActivity again = screen(HomeConstructCommpanyPersonDetailActivity.class);
        waitFor("the person", () -> shows("豫241990000001"));
    }
}
