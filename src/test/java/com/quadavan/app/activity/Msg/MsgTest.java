/*
 * Tests the 消息 tab and its category list, opening each category's list screen, reading a message,
 * and the red unread marks. It also covers paging of 今日推荐 and recovery after failed requests.
 * Badges are found by layout position: marked takes the last child of the view's parent. Each
 * category is reached through the XiaoXiFragment's list, and each test returns to the main screen
 * before opening the next category. Request failures come from failOnce on a backend path, and the
 * tests then check that loading and refreshing still go on.
 */
package com.quadavan.app.activity.Msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.fragment.XiaoXiFragment;

import org.junit.Test;

import q.rorbin.badgeview.Badge;

/** The 消息 tab: categories with unread counts, the four lists, the VIP page, a message read. */
public class MsgTest extends AppTest {

    /** Whether the red mark beside a view (a category's icon, a message's dot) is shown. */
    private static boolean marked(View target) {
        // The badge is expected to be the last child of the target's parent; any other last child,
        // or a hidden badge, counts as unmarked.
        ViewGroup frame = (ViewGroup) target.getParent();
        View mark = frame.getChildAt(frame.getChildCount() - 1);
        return mark instanceof Badge && mark.getVisibility() == View.VISIBLE;
    }

    private Activity_Msg open(RecyclerView categories, int position, String name) throws Exception {
        // Taps the category row at the position, then requires the opened list's title bar to
        // carry the category name.
        click(row(categories, position, R.id.msg_title, name));
        Activity_Msg list = screen(Activity_Msg.class);
        assertEquals(name, ((TextView) list.findViewById(R.id.base_title)).getText().toString());
        return list;
    }

    private void backTo(MainActivity main) throws Exception {
        host.back();
        // Going back is asynchronous, so the method waits until the main screen is in front again.
        waitFor("the 消息 tab", () -> host.current == main);
    }

    /** Opens the 消息 tab and gives its list of categories. */
    private RecyclerView categories(MainActivity main) throws Exception {
        click(main.findViewById(R.id.ll_xiaoxi));
        XiaoXiFragment tab = null;
        // Keeps the last XiaoXiFragment found; with none, tab stays null and the next line throws
        // NullPointerException.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof XiaoXiFragment) {
                tab = (XiaoXiFragment) f;
            }
        }
        return tab.getBaseRv();
    }

    /**
     * Adds twenty public 今日推荐 messages, 推荐1 to 推荐20 (the newest), which with the seeded three
     * make two pages, and opens their list logged in.
     */
    private Activity_Msg recommendations() throws Exception {
        for (int i = 1; i <= 20; i++) {
            // create_date grows with i, so 推荐20 is the newest; 20 added plus the 3 seeded gives
            // 23, that is a page of 20 and a second page of 3.
            add("message", "{\"recommend_message\":\"1\",\"user_id\":0,\"title\":\"推荐" + i + "\",\"content\":\"\",\"data_type\":\"5\","
                    + "\"data_id\":1,\"picture_url\":\"\",\"read_by\":[],\"create_date\":" + (1576300000000L + i) + "}");
        }
        MainActivity main = login(openMain(), "13800138002", "123456");
        // Position 1 of the category list is 今日推荐.
        return open(categories(main), 1, "今日推荐");
    }

    @Test
    public void categoriesListsAndReading() throws Exception {
        MainActivity main = openMain();
        RecyclerView categories = categories(main);
        // a guest has no unread counts
        assertFalse(marked(row(categories, 0, R.id.msg_title, "系统消息").findViewById(R.id.msg_icon)));

        login(main, "13800138002", "123456");
        // The tab is opened again after login, and the wait covers the counts, which arrive
        // asynchronously.
        click(main.findViewById(R.id.ll_xiaoxi));
        waitFor("the counts", () -> marked(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_icon)));
        // The expected mark for each category, in the same order as names.
        boolean[] unread = {true, true, false, true, false};
        String[] names = {"系统消息", "今日推荐", "到期提醒", "专家消息", "VIP专属客服"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], unread[i], marked(row(categories, i, R.id.msg_title, names[i]).findViewById(R.id.msg_icon)));
        }

        // 系统消息: the public ones (not user 1's own); reading one clears its dot and marks it read
        Activity_Msg system = open(categories, 0, "系统消息");
        RecyclerView rows = system.getBaseRv();
        View first = row(rows, 0, R.id.msg_system_title, "系统升级维护通知");
        row(rows, 1, R.id.msg_system_title, "VIP会员权益说明");
        // Exactly two rows: only the public system messages are listed.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(marked(first.findViewById(R.id.isread)));
        click(first.findViewById(R.id.msg_system_lookall));
        Activity_SystemAndTodayMsg_Info info = screen(Activity_SystemAndTodayMsg_Info.class);
        WebView page = info.findViewById(R.id.webview_webview);
        // The page loads asynchronously, so the test waits until the WebView has been given data.
        waitFor("the message", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("系统将于12月20日凌晨2:00至4:00升级维护"));
        // Reading adds the reader's user id, 2 for 13800138002, to the message's read_by.
        assertEquals("[2]", host.backend.store.find("message", "title", "系统升级维护通知").get("read_by").toString());
        host.back();
        waitFor("the list", () -> host.current == system);
        // The same row view is checked again after returning, and its dot is now gone.
        assertFalse(marked(first.findViewById(R.id.isread)));
        backTo(main);

        Activity_Msg list = open(categories, 1, "今日推荐");
        View tender = row(list.getBaseRv(), 0, R.id.msg_system_title, "郑州市某安置房项目施工总承包招标");
        assertEquals("招标中标", ((TextView) tender.findViewById(R.id.msg_system_type)).getText().toString());
        // Only the three seeded recommendations exist in this test.
        assertEquals(3, list.getBaseRv().getAdapter().getItemCount());
        backTo(main);

        // 李师傅 keeps no certificates
        Activity_Msg due = open(categories, 2, "到期提醒");
        waitFor("no reminders", () -> due.getBaseNodate().isShown());
        backTo(main);

        // the expert messages, once seen, are read: the mark goes
        list = open(categories, 3, "专家消息");
        row(list.getBaseRv(), 0, R.id.msg_specialist_title, "安全生产许可证");
        backTo(main);
        // Viewing the expert list clears only its own mark; 系统消息 still has an unread message and
        // stays marked.
        waitFor("专家消息 read", () -> !marked(categories.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.msg_icon)));
        assertTrue(marked(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_icon)));

        // The VIP row opens its own screen, not Activity_Msg.
        click(row(categories, 4, R.id.msg_title, "VIP专属客服"));
        screen(Activity_MsgVIP.class);
        assertTrue(shows("VIP专属客服"));
    }

    @Test
    public void aRefreshAfterTheNextPageListsTheFirstPageAgain() throws Exception {
        Activity_Msg list = recommendations();
        RecyclerView rows = list.getBaseRv();
        list.getBaseRefresh().autoLoadMore();
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 23);
        // Scrolling to the last row first means the refresh starts from the end of the second
        // page.
        rows.scrollToPosition(22);
        list.getBaseRefresh().autoRefresh();
        // A refresh must replace the 23 rows with the first page's 20, not add them to the list.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(0);
        row(rows, 0, R.id.msg_system_title, "推荐20");
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        Activity_Msg list = recommendations();
        RecyclerView rows = list.getBaseRv();
        // Only the next request to this path fails; later ones succeed.
        failOnce("/find.recommendMessage.by");
        assertTrue(list.getBaseRefresh().autoLoadMore());
        // the failed page ends its load; the next pull asks for the second page again
        waitFor("a new load-more", () -> list.getBaseRefresh().autoLoadMore());
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 23);
        assertTrue(rows.isShown());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndARefreshTriesAgain() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        RecyclerView categories = categories(main);
        // 专家消息: the first load fails
        failOnce("/find.vipUpDataList.by.vipUpData");
        Activity_Msg experts = open(categories, 3, "专家消息");
        // On failure the error view shows and the loading view is hidden.
        waitFor("the error view", () -> experts.getBaseError().isShown() && !experts.getBaseLoading().isShown());
        assertTrue(experts.getBaseRefresh().autoRefresh());
        row(experts.getBaseRv(), 0, R.id.msg_specialist_title, "安全生产许可证");
        backTo(main);

        // 到期提醒: a refresh fails, and the next one still runs
        Activity_Msg due = open(categories, 2, "到期提醒");
        waitFor("no reminders", () -> due.getBaseNodate().isShown());
        failOnce("/find.vipUpDataList.by.vipUpData");
        // The refresh must start even though the list is showing its empty view.
        assertTrue(due.getBaseRefresh().autoRefresh());
        waitFor("the error view", () -> due.getBaseError().isShown());
        assertTrue(due.getBaseRefresh().autoRefresh());
        waitFor("no reminders", () -> due.getBaseNodate().isShown());
    }
}
