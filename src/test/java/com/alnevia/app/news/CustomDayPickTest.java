/*
 * Tests CustomActivity, a calendar day picker, by building it from an explicit Intent and calling
 * its onCalendarSelect directly with hand-built days. A selection made by a click must return the
 * day as yyyy-MM-dd with result code 1 and then finish. A selection not made by a click only
 * updates the header labels, and the title and today controls switch views without returning.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.haibin.calendarview.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The calendar day pick (nothing in the app starts it: started by its Intent). */
public class CustomDayPickTest extends AppTestBase {

    private static CustomActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomActivity.class);
        return Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
    }

    /**
     * Builds a calendar library day with a fixed lunar label, which the header is expected to
     * echo.
     */
    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setLunar("二月廿六");
        return calendar;
    }

    private static String text(CustomActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedDayIsReturned() {
        CustomActivity activity = open();
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(String.valueOf(now.get(java.util.Calendar.YEAR)), text(activity, R.id.tv_year));
        // On opening, the lunar label reads 今日 instead of a lunar date.
        assertEquals("今日", text(activity, R.id.tv_lunar));

        // 日历里点一天：结果码 1，year 为 yyyy-MM-dd，页面关闭
        activity.onCalendarSelect(day(2024, 3, 7), true);
        assertEquals(1, shadowOf(activity).getResultCode());
        // Worked: year 2024, month 3, day 7 comes back zero-padded as 2024-03-07.
        assertEquals("2024-03-07", shadowOf(activity).getResultIntent().getStringExtra("year"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerShowsYearAndTodayOnlyUpdatesLabels() {
        CustomActivity activity = open();
        activity.onCalendarSelect(day(2023, 11, 20), false);
        // 非点击的选中只改标题，不返回
        assertEquals("11月20日", text(activity, R.id.tv_month_day));
        assertEquals("二月廿六", text(activity, R.id.tv_lunar));
        assertFalse(activity.isFinishing());

        // 点标题：展开时转到年份选择，标题显示所选的年
        activity.findViewById(R.id.tv_month_day).performClick();
        // The title now shows 2023, the year of the day selected above.
        assertEquals("2023", text(activity, R.id.tv_month_day));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_year).getVisibility());

        // 点“今天”：回到今天，标签重新显示，仍不返回
        activity.findViewById(R.id.fl_current).performClick();
        java.util.Calendar now = java.util.Calendar.getInstance();
        // java.util.Calendar counts months from 0, hence the +1. In March this gives 3月 followed
        // by the day of the month.
        assertEquals((now.get(java.util.Calendar.MONTH) + 1) + "月" + now.get(java.util.Calendar.DAY_OF_MONTH) + "日",
                text(activity, R.id.tv_month_day));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_year).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
