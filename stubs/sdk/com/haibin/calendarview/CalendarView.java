/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview, not served): one month as a row of
 * weekday names and six WeekView rows (Sunday first, days of the neighbouring months filling the
 * first and last rows). Today is selected at first. A tap selects a day (turning to its month if it
 * lies outside the one shown) and reports it to the OnDateSelectedListener; a horizontal swipe
 * turns to the next or previous month and reports it to the OnMonthChangeListener, and to the
 * OnYearChangeListener when the year changes too. Days given to setSchemeDate are marked.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Months are rebuilt in place on a horizontal swipe, with no paging animation, and the grid is
 * always six rows starting on Sunday, whereas the library's CalendarView pages its months in a
 * ViewPager and takes its week start and layout from attributes.
 */
public class CalendarView extends LinearLayout {

    private static final String WEEKDAYS = "日一二三四五六";

    private final List<WeekView> mRows = new ArrayList<>();
    private final List<Calendar> mSchemes = new ArrayList<>();
    private Calendar mSelected;
    private int mShowYear;
    private int mShowMonth;
    private float mDownX;
    private float mDownY;
    private OnDateSelectedListener mDateSelectedListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes only reach LinearLayout; none of the library's own styling attributes, such
     * as week start or colours, are read here.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout names = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(WEEKDAYS.substring(i, i + 1));
            names.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 6; i++) {
            WeekView row = new WeekView(context);
            row.mCalendarView = this;
            mRows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mSelected = day(getCurYear(), getCurMonth(), java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        fillMonth(getCurYear(), getCurMonth());
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes.clear();
        mSchemes.addAll(schemes);
        invalidateRows();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidateRows();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.contains(calendar);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    // a swipe to the left shows the next month
                    int month = mShowYear * 12 + mShowMonth - 1 + (dx < 0 ? 1 : -1);
                    showMonth(month / 12, month % 12 + 1);
                } else {
                    tap(ev.getX(), ev.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        for (WeekView row : mRows) {
            if (y >= row.getTop() && y < row.getBottom() && row.getWidth() > 0) {
                int index = Math.min(6, Math.max(0, (int) (x * 7 / row.getWidth())));
                Calendar day = row.mItems.get(index);
                mSelected = day;
                if (!day.isCurrentMonth()) {
                    showMonth(day.getYear(), day.getMonth());
                }
                invalidateRows();
                if (mDateSelectedListener != null) {
                    mDateSelectedListener.onDateSelected(day, true);
                }
                return;
            }
        }
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != mShowYear;
        fillMonth(year, month);
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    private void fillMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        for (WeekView row : mRows) {
            row.mItems.clear();
            for (int i = 0; i < 7; i++) {
                Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                        cursor.get(java.util.Calendar.DAY_OF_MONTH));
                day.setCurrentMonth(day.getMonth() == month);
                row.mItems.add(day);
                cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidateRows();
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }

    private void invalidateRows() {
        for (View row : mRows) {
            row.invalidate();
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
