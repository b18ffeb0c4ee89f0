/*
 * Shows a month calendar for picking a day and returns the tapped day to the caller as a
 * zero-padded year-month-day string. onCreate inflates the layout and calls initView. initView
 * first darkens the status bar icons using whichever vendor or platform method the device accepts,
 * then wires the header views to the calendar. Day selection, year paging and header taps all
 * update the same month-day, year and lunar text views. selectedYear carries the last chosen year
 * into the year picker.
 */
package com.alnevia.app.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomActivity extends BaseActionBarActivity implements
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener{

    TextView currentDayView;
    TextView monthDayView;
    TextView yearView;
    RelativeLayout toolLayout;
    TextView lunarView;
    CalendarView calendarView;
    CalendarLayout calendarLayout;
    /**
     * Year shown when the year picker opens. It starts at the current year and follows each
     * selected day.
     */
    private int selectedYear;


    @SuppressLint("InlinedApi")
    protected void applyStatusBarDarkMode() {
        // Mode 1 uses the MIUI window flag, 2 the Flyme flag, and 3 the light-status-bar system UI
        // flag. Mode 0 leaves the bar alone.
        int type = getStatusBarDarkModeType();
        if (type == 1) {
            setMiuiStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getWindow(), true);
        } else if (type == 3) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @SuppressLint("InlinedApi")
    private int getStatusBarDarkModeType() {
        // Below API 19 nothing is attempted. The checks run in order, and the Flyme and API 23
        // checks already apply their flag while probing, so applyStatusBarDarkMode sets it a
        // second time.
        if (Build.VERSION.SDK_INT < 19) {
            return 0;
        }

        if (miuiLegacyDarkModeSupported) {
            return 1;
        }

        if (setMeiZuDarkMode(getWindow(), true)) {
            return 2;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        return 0;
    }


    // MIUI V6 及以上且 Android 7 以下时为 true
    private static boolean miuiLegacyDarkModeSupported = false;

    static {
        try {
            // SystemProperties is reached by reflection. The MIUI version name is compared as a
            // string against "V6", and any failure in the lookup leaves the flag false.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            String miuiVersionName = (String) clz.getDeclaredMethod("get", String.class).invoke(clz, "ro.miui.ui.version.name");
            miuiLegacyDarkModeSupported = miuiVersionName.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置小米状态栏暗色模式
     */
    @SuppressLint("PrivateApi")
    private void setMiuiStatusBarDarkMode() {
        if (!miuiLegacyDarkModeSupported) {
            return;
        }
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The dark-mode bit is read from the vendor class and passed as both arguments of
            // setExtraFlags on the current window.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(getWindow(), darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置魅族状态栏暗色模式，Flyme
     */
    public static boolean setMeiZuDarkMode(Window window, boolean darkMode) {
        // Android 7 及以上直接返回
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, hence the null receiver. The bit is ORed in to
                // darken the icons or masked out to clear it, then the edited attributes are
                // written back to the window.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                // Reached only when every reflective step succeeded. Android 7 and up, a null
                // window or any exception give false.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, CustomActivity.class));
    }


    @SuppressLint("SetTextI18n")
    protected void initView() {
        applyStatusBarDarkMode();
        monthDayView = (TextView) findViewById(R.id.tv_month_day);
        yearView = (TextView) findViewById(R.id.tv_year);
        lunarView = (TextView) findViewById(R.id.tv_lunar);
        toolLayout = (RelativeLayout) findViewById(R.id.rl_tool);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        currentDayView = (TextView) findViewById(R.id.tv_current_day);
        // With the calendar collapsed, a tap only expands it. When it is expanded, a tap opens the
        // year picker at selectedYear and makes the header show just that year, hiding the lunar
        // and year labels until a day is selected.
        monthDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                } else {
                    calendarView.showYearSelectLayout(selectedYear);
                    lunarView.setVisibility(View.GONE);
                    yearView.setVisibility(View.GONE);
                    monthDayView.setText(String.valueOf(selectedYear));
                }
            }
        });

        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });

        // calendarLayout is assigned after the tap listener above. That listener reads it only
        // when tapped, by which point it is set.
        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        // The header starts on today: year, month and day text, and a fixed label on the lunar
        // line.
        yearView.setText(String.valueOf(calendarView.getCurYear()));
        selectedYear=calendarView.getCurYear();
        monthDayView.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        lunarView.setText("今日");
        currentDayView.setText(String.valueOf(calendarView.getCurDay()));
    }




    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        lunarView.setVisibility(View.VISIBLE);
        yearView.setVisibility(View.VISIBLE);
        monthDayView.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearView.setText(String.valueOf(calendar.getYear()));
        lunarView.setText(calendar.getLunar());
        selectedYear = calendar.getYear();
        Log.e("onDateSelected", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());
        // Month and day are padded to two digits, so month 3 and day 7 become "03" and "07" in the
        // returned string.
        String month=(calendar.getMonth() < 10) ? ("0"+calendar.getMonth()) : ("" + calendar.getMonth());
        String day=(calendar.getDay() < 10) ? ("0"+calendar.getDay()):(""+calendar.getDay());
        String date=calendar.getYear() + "-" + month+"-"+day;
        // Only a selection with isClick true returns the date, under the extra "year" with result
        // code 1, and closes the screen. Other selections just update the header.
        if (isClick){
            Intent intent = new Intent();
            intent.putExtra("year",date);
            setResult(1, intent);
            finish();
        }


    }

    @Override
    public void onYearChange(int year) {
        // While the user pages through years, the month-day view shows the year number instead.
        monthDayView.setText(String.valueOf(year));
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        initView();
    }

}
