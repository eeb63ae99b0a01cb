/*
 * Checks browse history against the backend store. Opening an announcement as a guest writes no
 * watch_record row, and opening one after login writes one row per detail. The history screen
 * groups records by day with the newest first, and a record there reopens the detail page for its
 * data type. A share tap that fails leaves the forward count unchanged both on screen and in the
 * store.
 */
package com.quadavan.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity;
import com.quadavan.app.activity.Home.HomePublicNotificationActivity;
import com.quadavan.app.activity.Personal.PersonalZuJiActivity;

import org.junit.Test;

/**
 * Browse history (ActivityUtil.addHistory), the detail a record opens by its data type
 * (ActivityUtil.gotoDifferDetailAct), and sharing (ShareUtil): the share service refuses here, so
 * no forward is counted.
 */
public class HistoryTest extends AppTest {

    private int records() {
        // Counts the store's watch_record rows whose user_id is 2.
        return host.backend.store.where("watch_record", r -> r.get("user_id").getAsLong() == 2).size();
    }

    /** Opens the announcement at a row of 公示公告 from the home tab and waits for its page. */
    private HomeNotificationDetailActivity announcement(MainActivity main, int position, String title) throws Exception {
        // Selecting the home tab first matters because the caller may have left another tab
        // showing.
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.ll_public_notification));
        HomePublicNotificationActivity list = screen(HomePublicNotificationActivity.class);
        click(row(list.findViewById(R.id.rv), position, R.id.tv_title, title));
        HomeNotificationDetailActivity detail = screen(HomeNotificationDetailActivity.class);
        RecyclerView page = detail.findViewById(R.id.rv);
        // Adapter position 1 of the detail list holds the counters row the share check reads, so
        // waiting for it means the detail data has loaded.
        waitFor("the announcement", () -> page.findViewHolderForAdapterPosition(1) != null);
        return detail;
    }

    private void backTo(MainActivity main) throws Exception {
        // Pops screens one at a time until the main activity is current again, however deep the
        // navigation went.
        while (host.current != main) {
            host.back();
        }
    }

    @Test
    public void browsedDetailsAreRecordedAndReopenedFromTheHistory() throws Exception {
        MainActivity main = openMain();
        // a guest's browsing is not recorded
        announcement(main, 0, "二级建造师注册人员名单公示");
        backTo(main);
        // A guest opened a detail, yet no row exists, so browsing is recorded only for a logged-in
        // user.
        assertEquals(0, records());

        login(main, "13800138002", "123456");
        HomeNotificationDetailActivity detail = announcement(main, 0, "二级建造师注册人员名单公示");
        waitFor("the record", () -> records() == 1);
        View times = ((RecyclerView) detail.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView;
        // the share sheet reports failure: no forward counted, on screen or on the server (the seeded one stays alone)
        TextView forwards = times.findViewById(R.id.tv_zhuanfa);
        // The counter text before the tap is kept so the check can show that the failed share
        // changed nothing.
        String before = forwards.getText().toString();
        click(times.findViewById(R.id.ll_share));
        host.step();
        assertEquals(before, forwards.getText().toString());
        // Only the one forward row already in the store exists for user 2.
        assertEquals(1, host.backend.store.where("forward", f -> f.get("user_id").getAsLong() == 2).size());
        backTo(main);
        announcement(main, 1, "郑州市安全文明工地名单公示");
        waitFor("the second record", () -> records() == 2);
        backTo(main);

        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.ll_zuji));
        PersonalZuJiActivity history = screen(PersonalZuJiActivity.class);
        RecyclerView days = history.findViewById(R.id.rv);
        // Position 0 of the outer list is today's group, and its inner list holds that day's
        // records.
        waitFor("today's records", () -> days.findViewHolderForAdapterPosition(0) != null);
        RecyclerView records = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_item);
        // The announcement opened second is listed first, since records go newest first.
        row(records, 0, R.id.tv_title, "郑州市安全文明工地名单公示");
        click(row(records, 1, R.id.tv_title, "二级建造师注册人员名单公示"));
        HomeNotificationDetailActivity reopened = screen(HomeNotificationDetailActivity.class);
        String id = host.backend.store.find("announcement", "announcement_title", "二级建造师注册人员名单公示").get("id").getAsString();
        waitFor("its page", () -> {
            WebView page = reopened.findViewById(R.id.wv_content);
            return page != null && shadowOf(page).getLastLoadedUrl() != null;
        });
        // The reopened detail loads the announcement's web page by its stored id, which shows that
        // the record kept its type and id.
        assertTrue(shadowOf((WebView) reopened.findViewById(R.id.wv_content)).getLastLoadedUrl().endsWith("/page/announcement/" + id));
    }
}
