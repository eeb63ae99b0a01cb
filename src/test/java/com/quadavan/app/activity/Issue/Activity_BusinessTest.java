/*
 * Publishes a 商务合作 entry as user 2 and then edits it from 我的发布. The first save without an area
 * only toasts. Once the city picker sets 河南省洛阳市, the save returns to the main screen, and the
 * store holds the title as initiator, the contact as linkman, and the province and city as
 * separate ids. The edit changes only the contact and is checked in the store under the same id.
 */
package com.quadavan.app.activity.Issue;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalFaBuActivity;

import org.junit.Test;

/** 商务合作: published from the popup with its area from the city picker, then edited from 我的发布. */
public class Activity_BusinessTest extends IssueTest {

    @Test
    public void publishesAndEditsACooperation() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        Activity_Business form = publish(main, R.id.business_cooperation, Activity_Business.class);
        type(R.id.issue_business_title, "钢筋班组承接主体钢筋工程");
        type(R.id.issue_business_phone, "13912345678");
        type(R.id.issue_business_contact, "李强");
        type(R.id.issue_business_site, "洛阳市涧西区中州路9号");
        type(R.id.issue_business_content, "十五人钢筋班组，承接住宅主体钢筋制作与绑扎。");
        click(form.findViewById(R.id.issue_base_save));
        // Every text field is filled but the area is not, so this toast comes from the area check.
        toast("请选择企业属地");

        click(form.findViewById(R.id.issue_enterprise_areacheck));
        pickCity("河南省", "洛阳市");
        waitFor("the area", () -> host.current == form && shows("河南省洛阳市"));
        click(form.findViewById(R.id.issue_base_save));
        waitFor("the main screen", () -> host.current == main);
        toast("发布成功");
        JsonObject saved = host.backend.store.find("cooperation", "initiator", "钢筋班组承接主体钢筋工程");
        assertEquals(2, saved.get("user_id").getAsInt());
        assertEquals("410300", saved.get("cities_id").getAsString());
        assertEquals("410000", saved.get("provinces_id").getAsString());
        assertEquals("李强", saved.get("linkman").getAsString());

        // Opens 我的发布 on the 商务合作 tab; the edit form must come back showing the saved area and
        // address.
        PersonalFaBuActivity publications = myPublications(main, "商务合作");
        waitFor("my cooperation", () -> shows("钢筋班组承接主体钢筋工程"));
        tapInRow("钢筋班组承接主体钢筋工程", R.id.ll_modify);
        Activity_Business edit = screen(Activity_Business.class);
        waitFor("the saved cooperation", () -> shows("河南省洛阳市") && shows("洛阳市涧西区中州路9号"));
        type(R.id.issue_business_contact, "王强");
        click(edit.findViewById(R.id.issue_base_save));
        waitFor("my publications", () -> host.current == publications);
        toast("修改成功");
        // The record is looked up again by the saved id, so the edit updated the existing record:
        // linkman changed and the title kept.
        assertEquals("王强", host.backend.store.get("cooperation", saved.get("id").getAsString()).get("linkman").getAsString());
        assertEquals("钢筋班组承接主体钢筋工程", saved.get("initiator").getAsString());
    }
}
