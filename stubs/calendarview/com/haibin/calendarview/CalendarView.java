// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served): today's date, the
// selected day and the listeners; a picked day is handed to OnCalendarSelectListener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {
    private final Calendar current = new Calendar();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        current.setYear(now.get(java.util.Calendar.YEAR));
        current.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        current.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        current.setLunar("今日");
    }

    public int getCurYear() {
        return current.getYear();
    }

    public int getCurMonth() {
        return current.getMonth();
    }

    public int getCurDay() {
        return current.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    /** 回到今天：选中今天，不算点击 */
    public void scrollToCurrent() {
        // This stub only calls the select listener, synchronously and with no scrolling; the year
        // listener set above is never called by it, unlike the library's view.
        if (selectListener != null) {
            selectListener.onCalendarSelect(current, false);
        }
    }

    /** 打开年份选择（替身无年份面板） */
    public void showYearSelectLayout(int year) {
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
