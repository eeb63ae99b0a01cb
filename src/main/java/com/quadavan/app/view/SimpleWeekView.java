/*
 * Draws one week row of the calendar: a selected day gets a circle in the selected paint, a day
 * with a scheme gets an outlined circle, and each day number is drawn in a paint chosen by its
 * state. onPreviewHook sets the shared radius and paint colors. The base WeekView then calls the
 * three drawing hooks for each day cell, with x as the cell's left edge. Each hook first asks
 * PatchProxy, and when the result is supported, the proxy's result replaces the hook's own body.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.quadavan.app.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 周视图：选中和标记的日期以圆圈绘制
 */

public class SimpleWeekView extends WeekView {

    /**
     * Static hook handed to every PatchProxy.proxy call in this class. A method runs its own body
     * only when the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Radius shared by the selected and scheme circles, so both are the same size. It stays 0
     * until onPreviewHook runs.
     */
    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    /**
     * 初始化半径和画笔
     */
    @Override
    public void onPreviewHook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The division happens before the doubling, so a 100x84 cell gives min 84, then 84/5 = 16,
        // then 16*2 = 32. That diameter of 64 leaves a margin inside the 84 px height.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style makes scheme circles outlines, while the selected paint keeps whatever
        // style it already had, so the two states look different.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setColor(getResources().getColor(R.color.statabarcolor));
        mSelectedPaint.setColor(getResources().getColor(R.color.statabarcolor));
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @return false
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The boolean is boxed as a Byte 1 or 0 for the proxy. When the proxy handles the call,
        // its Boolean result is returned and nothing is drawn here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas, calendar, new Integer(x), new Byte(hasScheme ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2697, new Class[]{Canvas.class, Calendar.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The centre is the cell's left edge plus half its width, with the vertical centre of the
        // single row. For example, x = 200 and width 100 give cx = 250.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return false;
    }


    /**
     * 绘制标记的事件
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        if (PatchProxy.proxy(new Object[]{canvas, calendar, new Integer(x)}, this, changeQuickRedirect, false, 2698, new Class[]{Canvas.class, Calendar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The scheme paint color is set again on every call, so the outline always uses this
        // resource color whatever the paint held before.
        mSchemePaint.setColor(getResources().getColor(R.color.statabarcolor));
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }


    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{canvas, calendar, new Integer(x), new Byte(hasScheme ? (byte) 1 : (byte) 0), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2699, new Class[]{Canvas.class, Calendar.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The text is drawn at the cell's horizontal centre, so it only looks centred if the text
        // paints are center-aligned.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection takes precedence over a scheme, and a scheme takes precedence over a plain
        // day. Within the scheme and plain branches, today's date uses mCurDayTextPaint instead.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // The scheme text color is reset before each draw, the same way as the scheme circle
            // color.
            mSchemeTextPaint.setColor(getResources().getColor(R.color.statabarcolor));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            // Both outcomes of isCurrentMonth pick the same paint, so days outside the current
            // month are drawn like days inside it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }

}
