/*
 * Drives the wage-tally screen against the test backend: a month calendar with a per-day form of
 * type, quantity, unit price and note. Tests open it from the home grid, pick days by tapping
 * computed cell positions and change months with synthetic swipes. They then check the live
 * amount, the saved tally rows and the month's totals of quantity and money. The field tally holds
 * the open screen and must be set by open before text, day or swipe is used.
 */
package com.quadavan.app.activity.Home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.quadavan.app.HomeAreaTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** 工资计算: a day's entry on the month calendar, saved for the logged-in user, with the month's totals. */
public class SalaryTest extends HomeAreaTest {

    /**
     * Set by open. text, day and swipe all read views from it.
     */
    private HomeSalaryCaculateActivity tally;

    @Test
    public void daysEntriesAreSavedAndAddUpForTheMonth() throws Exception {
        open(openMain());
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added for the label; January is 0 and shows as 1月.
        int month = today.get(Calendar.MONTH) + 1;
        assertEquals(year + "年" + month + "月", text(R.id.tv_month));

        // 10 号:面积 12.5 × 20,金额随输入算出
        day(10);
        click(tally.findViewById(R.id.ll_time));
        // The type picker switches the quantity to 面积, which the saved row records as type 2.
        tap("面积");
        assertEquals("面积", text(R.id.tv_time));
        type(R.id.et_time, "12.5");
        // With the price still empty the amount stays 0, and saving is refused.
        assertEquals("0", text(R.id.tv_money));
        click(tally.findViewById(R.id.tv_save));
        assertEquals("工时或者单价不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.et_price, "20");
        // 12.5 × 20 gives 250.0, and the amount updates as each field is typed.
        assertEquals("250.0", text(R.id.tv_money));
        type(R.id.et_copy, "外墙贴砖");
        // 未登录:先去登录,登录后回来保存
        click(tally.findViewById(R.id.tv_save));
        assertEquals("登录之后才可以保存备注", ShadowToast.getTextOfLatestToast());
        // Saving as a guest opens the login screen, where the test logs in as user 2.
        PersonalLoginRegistActivity login = screen(PersonalLoginRegistActivity.class);
        type(R.id.et_mobile, "13800138002");
        type(R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // Login returns to the same tally instance, so the unsaved form is still there to save.
        waitFor("the tally", () -> host.current == tally);
        click(tally.findViewById(R.id.tv_save));
        toast("保存成功");
        // With one entry, the month's totals are that entry's quantity and amount, and 250 is
        // shown without a trailing .0.
        assertEquals("12.5", text(R.id.tv_all_time));
        assertEquals("250", text(R.id.tv_all_money));

        // 11 号:空白表单,工时 8 × 30
        day(11);
        // Moving to a day with no entry clears the form.
        assertEquals("", text(R.id.et_time));
        type(R.id.et_time, "8");
        type(R.id.et_price, "30");
        type(R.id.et_copy, "加班");
        click(tally.findViewById(R.id.tv_save));
        // The totals add both days: 12.5 + 8 = 20.5 and 250 + 8 × 30 = 490.
        waitFor("the month's totals", () -> text(R.id.tv_all_money).equals("490"));
        assertEquals("20.5", text(R.id.tv_all_time));
        // Rows are fetched by user_id 2. The 10th's row has type 2 for 面积, while the 11th's row
        // keeps type 1 because its type was never changed.
        List<JsonObject> saved = host.backend.store.where("tally", t -> t.get("user_id").getAsInt() == 2);
        assertEquals(2, saved.size());
        assertEquals("2", saved.get(0).get("type").getAsString());
        assertEquals("10", saved.get(0).get("day").getAsString());
        // month is stored as the plain 1-based number with no zero padding.
        assertEquals(String.valueOf(month), saved.get(0).get("month").getAsString());
        assertEquals("外墙贴砖", saved.get(0).get("comment").getAsString());
        assertEquals("1", saved.get(1).get("type").getAsString());

        // 再点 10 号:表单是它的记录
        day(10);
        // Returning to a saved day loads its row back into the form, including the computed
        // amount.
        assertEquals("面积", text(R.id.tv_time));
        assertEquals("12.5", text(R.id.et_time));
        assertEquals("20", text(R.id.et_price));
        assertEquals("250.0", text(R.id.tv_money));
        assertEquals("外墙贴砖", text(R.id.et_copy));
        // Only the 农历 prefix is checked, since the rest of the lunar line depends on today's date.
        assertEquals(true, text(R.id.tv_nong).startsWith("农历 "));

        // 翻到下个月:它的合计;翻回来:本月的合计
        swipe(-1);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", text(R.id.tv_month));
        // The next month has no rows, so its total reads 0.
        waitFor("next month's totals", () -> text(R.id.tv_all_money).equals("0"));
        swipe(1);
        // Swiping back reloads this month's totals.
        waitFor("this month's totals", () -> text(R.id.tv_all_money).equals("490"));
    }

    @Test
    public void theMonthsEntriesShowWhenTheTallyOpens() throws Exception {
        Calendar today = Calendar.getInstance();
        // JSON fragment with this year and 1-based month, so the seeded rows fall in the month the
        // calendar opens on.
        String month = ",\"year\":\"" + today.get(Calendar.YEAR) + "\",\"month\":\"" + (today.get(Calendar.MONTH) + 1) + "\"";
        // Both rows belong to user_id 3, the user the test expects for the account logged in
        // below. 8 × 30 = 240 and 12.5 × 20 = 250 give 490, and the quantities give 8 + 12.5 =
        // 20.5.
        add("tally", "{\"user_id\":3" + month + ",\"day\":\"10\",\"type\":\"1\",\"number\":\"8\",\"price\":\"30\",\"comment\":\"加班\"}");
        add("tally", "{\"user_id\":3" + month + ",\"day\":\"11\",\"type\":\"2\",\"number\":\"12.5\",\"price\":\"20\",\"comment\":\"外墙贴砖\"}");
        MainActivity main = login(openMain(), "13800138003", "123456");
        click(main.findViewById(R.id.ll_home));
        // Opening the tally as a logged-in user shows the month's totals without any save.
        open(main);
        waitFor("the month's totals", () -> text(R.id.tv_all_money).equals("490"));
        assertEquals("20.5", text(R.id.tv_all_time));
        // The 11th's type 2 row shows as 面积 in the form.
        day(11);
        assertEquals("面积", text(R.id.tv_time));
        assertEquals("12.5", text(R.id.et_time));
        assertEquals("外墙贴砖", text(R.id.et_copy));
    }

    @Test
    public void aQuantityTypedFromItsDecimalPointKeepsTheTallyOpen() throws Exception {
        open(openMain());
        // Price is typed first, so each quantity value has something to multiply.
        type(R.id.et_price, "20");
        // 输入 .5:先只有小数点,金额为 0,再算出 10.0
        type(R.id.et_time, ".");
        assertEquals("0", text(R.id.tv_money));
        // .5 is read as 0.5, and 0.5 × 20 = 10.0.
        type(R.id.et_time, ".5");
        assertEquals("10.0", text(R.id.tv_money));
        // The tally must still be the current screen after the lone decimal point.
        assertEquals(tally, host.current);
    }

    /** Opens 工资计算 from the home tab. */
    private void open(MainActivity main) throws Exception {
        RecyclerView home = main.findViewById(R.id.rcv_home);
        // host.step() lets the home list lay out its rows before the holder at position 1 is read.
        host.step();
        click((View) find(home.findViewHolderForAdapterPosition(1).itemView, "工资计算").getParent());
        // Stores the screen for the other helpers.
        tally = screen(HomeSalaryCaculateActivity.class);
    }

    /** Swipes the calendar: -1 to the next month, 1 to the previous one. */
    private void swipe(int direction) throws Exception {
        CalendarView calendar = tally.findViewById(R.id.calendarView);
        // Start and end lie a third of the width on either side of the centre. For width 300 and
        // direction -1, the drag goes from 250 to 50, right to left.
        float from = calendar.getWidth() / 2f - direction * calendar.getWidth() / 3f;
        float to = calendar.getWidth() / 2f + direction * calendar.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        // Only a down and an up 50 ms apart are sent, at a fixed y of 100. host.step() then lets
        // the calendar act on them.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 100, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, to, 100, 0));
        host.step();
    }

    private String text(int id) {
        // Also reads EditText fields, since they are TextViews.
        return ((TextView) tally.findViewById(id)).getText().toString();
    }

    /** Taps the day of the month shown (rows start on Sunday). */
    private void day(int dayOfMonth) throws Exception {
        CalendarView calendar = tally.findViewById(R.id.calendarView);
        // The cell is computed for the current month, so this assumes the calendar is showing
        // today's month.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the 1st's offset is 0 to 6. If the 1st is a Wednesday
        // (4), day 10 is cell 3 + 9 = 12.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + dayOfMonth - 1;
        // Week rows are taken from the calendar's children starting at index 1, so cell 12 lies in
        // child 1 + 12 / 7 = 2.
        View week = calendar.getChildAt(1 + cell / 7);
        // x is the centre of column cell % 7; for cell 12 that is 5.5 sevenths of the row width.
        float x = (cell % 7 + 0.5f) * week.getWidth() / 7;
        // y is the row's vertical middle, measured from its top within the calendar.
        float y = week.getTop() + week.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make the tap, and host.step() lets the
        // selection take effect.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.step();
    }
}
