/*
 * Posts to the 同行交流 forum and checks the board list screen. Posting without content only toasts.
 * After a board is chosen and content is typed, the store holds the post with the user's id and
 * the board stored as a category id. The other two tests reach the board list through boards. They
 * check that a refresh drops a board removed from the store, and that another refresh can start
 * after a failed one.
 */
package com.quadavan.app.activity.Issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;

/** 同行交流: a forum post, its board chosen in the board list. */
public class Activity_InterchangeTest extends IssueTest {

    /** Logged in, from the forum post form to its list of boards. */
    private Activity_Interchange_typeList boards() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        // The form itself is not kept; callers use the board list reached from it.
        publish(main, R.id.interchange_activity, Activity_Interchange.class);
        tap("选择版块");
        Activity_Interchange_typeList boards = screen(Activity_Interchange_typeList.class);
        waitFor("the boards", () -> shows("施工技术") && shows("考证交流"));
        return boards;
    }

    @Test
    public void postsToTheForum() throws Exception {
        MainActivity main = login(openMain(), "13800138001", "123456");
        Activity_Interchange form = publish(main, R.id.interchange_activity, Activity_Interchange.class);
        type(R.id.issue_interchange_title, "塔吊基础验收要点");
        click(form.findViewById(R.id.issue_interchange_issue));
        toast("请输入要发布的内容");

        tap("选择版块");
        screen(Activity_Interchange_typeList.class);
        waitFor("the boards", () -> shows("施工技术") && shows("考证交流"));
        tap("施工技术");
        waitFor("the board", () -> host.current == form && shows("施工技术"));
        type(R.id.issue_interchange_content, "基础混凝土强度、预埋件位置和接地电阻都要查。");
        click(form.findViewById(R.id.issue_interchange_issue));
        waitFor("the main screen", () -> host.current == main);
        toast("发布成功");
        JsonObject post = host.backend.store.find("forum", "title", "塔吊基础验收要点");
        assertEquals(1, post.get("user_id").getAsInt());
        // The chosen 施工技术 board is stored as category id "41".
        assertEquals("41", post.get("category").getAsString());
        assertEquals("基础混凝土强度、预埋件位置和接地电阻都要查。", post.get("content").getAsString());
    }

    @Test
    public void aRefreshedBoardListDropsARemovedBoard() throws Exception {
        Activity_Interchange_typeList boards = boards();
        // Removes the 考证交流 board from the store directly, so only a refresh can take it off the
        // list.
        host.backend.store.remove("type_edifice", host.backend.store.find("type_edifice", "type_name", "考证交流").get("id").getAsString());
        boards.getBaseRefresh().autoRefresh();
        waitFor("the boards left", () -> shows("施工技术") && !shows("考证交流"));
    }

    @Test
    public void aFailedRefreshOfTheBoardsEnds() throws Exception {
        Activity_Interchange_typeList boards = boards();
        failOnce("/find.forum.type.ancestor");
        // failOnce makes the next request to this path fail. autoRefresh returning true again
        // after the failure toast shows the layout left its refreshing state.
        assertTrue(boards.getBaseRefresh().autoRefresh());
        toast("网络访问失败");
        assertTrue(boards.getBaseRefresh().autoRefresh());
    }
}
