/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): show()
 * opens a dialog with a date picker limited to the range; 确定 hands the picked day to the
 * OnTimeSelectListener, 取消 closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        mContext = context;
        mListener = listener;
        mDate = date;
        mStart = start;
        mEnd = end;
    }

    public void show() {
        final DatePicker picker = new DatePicker(mContext);
        if (mStart != null) {
            picker.setMinDate(mStart.getTimeInMillis());
        }
        if (mEnd != null) {
            picker.setMaxDate(mEnd.getTimeInMillis());
        }
        Calendar first = mDate != null ? mDate : Calendar.getInstance();
        picker.updateDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(mContext)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        // show() was given no view, so none is handed back.
                        mListener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .show();
    }
}
