package com.alnevia.app.jf_new;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.d.f;
import com.bigkoo.pickerview.d.g;
import com.alnevia.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows date-time pickers as dialogs anchored to the bottom of the screen.
 */
public class TimePickerHelper {

    /**
     * Six columns are enabled, so seconds can be picked too; the initial value is the upper bound
     * of the range.
     */
    public static void showRangePicker(Context mContext, Calendar notBeforeCalendar, Calendar notAfterCalendar, g timeSelectListener) {
        b_2 builder = new b_2(mContext, timeSelectListener);
        builder.f(new f() {
            @Override
            public void a(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        builder.d( 2f);
        // Flags for year, month, day, hour, minute and second columns.
        builder.g(new boolean[]{true, true, true, true, true, true});
        // 这是限制两者之间了
        builder.e(notBeforeCalendar, notAfterCalendar);
        builder.c(notAfterCalendar);
        builder.b(true);
        showPicker(builder);
    }

    /**
     * Like showRangePicker but without the seconds column, and opening on selectedCalendar.
     */
    public static void showPickerWithSelected(Context mContext, Calendar notBeforeCalendar, Calendar notAfterCalendar, Calendar selectedCalendar, g timeSelectListener) {
        b_2 builder = new b_2(mContext, timeSelectListener);
        builder.f(new f() {
            @Override
            public void a(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        builder.d( 2f);
        builder.g(new boolean[]{true, true, true, true, true, false});
        // 这是限制两者之间了
        builder.e(notBeforeCalendar, notAfterCalendar);
        builder.c(selectedCalendar);
        builder.b(true);
        showPicker(builder);
    }

    public static void showPicker(b_2 builder) {
        com.bigkoo.pickerview.view.b_2 pvTime = builder.a();
        showDialog(pvTime);
    }

    public static void showDialog(com.bigkoo.pickerview.view.b_2 pvTime) {
        // When the picker is not shown as a dialog, its layout params and window are left alone.
        Dialog mDialog = pvTime.j();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Full width with no side margins so the picker fills the bottom edge.
            pvTime.k().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // Runs even when the dialog is null, so the picker must be built in dialog mode.
        mDialog.show();
    }

    /**
     * No date bounds are set, so the picker uses the library's default range.
     */
    public static void showPickerNoRange(Context activity, g timeSelectListener) {
        b_2 builder = new b_2(activity, timeSelectListener);
        builder.f(new f() {
            @Override
            public void a(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        builder.d( 2f);
        builder.g(new boolean[]{true, true, true, true, true, false});
        builder.b(true);
        showPicker(builder);
    }
}
