/*
 * Stacks the platform date picker above a 24-hour time picker and moves values between them and
 * epoch milliseconds or a Calendar. setDate splits a timestamp into date, hour and minute fields
 * in the default time zone. getCurrentDate rebuilds a Calendar from the pickers and leaves out the
 * time fields when the time picker is hidden.
 */
package com.alnevia.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期（可带时、分）选择控件：系统 DatePicker 加 TimePicker
 */
public class DatePicker extends LinearLayout {

    private final android.widget.DatePicker datePicker;
    private final TimePicker timePicker;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new android.widget.DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        addView(datePicker);
        addView(timePicker);
    }

    public void setDate(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        // Calendar months are zero-based, the same as DatePicker, so the month passes through
        // unchanged.
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
    }

    public void setMinDate(long min) {
        datePicker.setMinDate(min);
    }

    public void setMaxDate(long max) {
        datePicker.setMaxDate(max);
    }

    public void setCalendarViewShown(boolean shown) {
        datePicker.setCalendarViewShown(shown);
    }

    public void setIsShowHourAndMinute(boolean show) {
        timePicker.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 选中的日期；隐藏时、分时为当天0点
     */
    public Calendar getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Clearing zeroes every field, so seconds and milliseconds are always 0 in the result.
        c.clear();
        if (timePicker.getVisibility() == VISIBLE) {
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        } else {
            // For example, 5 March with the time picker hidden gives 00:00 on that day.
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        return c;
    }
}
