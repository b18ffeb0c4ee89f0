/*
 * Opens a date-time picker from the pickerview library as a dialog pinned to the bottom of the
 * screen. Each of the three show methods makes a TimePickerBuilder around the caller's select
 * listener, adds a change listener that only logs, sets double line spacing and the visible
 * columns, and marks the builder as a dialog; they differ in range and starting date. All of them
 * end in showPicker, which builds the view and hands it to showDialog to restyle the dialog window
 * and display it.
 */
package com.alnevia.app.jf_new;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alnevia.app.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerHelper {

    /**
     * Both bounds come from the caller, and the picker opens on notAfterCalendar, so the initial
     * value is the upper end of the range.
     */
    public static void showRangePicker(Context context, Calendar notBeforeCalendar, Calendar notAfterCalendar, OnTimeSelectListener timeSelectListener) {
        TimePickerBuilder builder = new TimePickerBuilder(context, timeSelectListener);
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        builder.setLineSpacingMultiplier( 2f);
        // All six column flags are on here, while the other two show methods turn the sixth one
        // off.
        builder.setType(new boolean[]{true, true, true, true, true, true});
        // 这是限制两者之间了
        builder.setRangDate(notBeforeCalendar, notAfterCalendar);
        builder.setDate(notAfterCalendar);
        // Needed so the built view owns a Dialog; showDialog reads it back through getDialog.
        builder.isDialog(true);
        showPicker(builder);
    }

    public static void showPickerWithSelected(Context context, Calendar notBeforeCalendar, Calendar notAfterCalendar, Calendar selectedCalendar, OnTimeSelectListener timeSelectListener) {
        TimePickerBuilder builder = new TimePickerBuilder(context, timeSelectListener);
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        builder.setLineSpacingMultiplier( 2f);
        builder.setType(new boolean[]{true, true, true, true, true, false});
        // 这是限制两者之间了
        builder.setRangDate(notBeforeCalendar, notAfterCalendar);
        // Unlike showRangePicker, the picker opens on selectedCalendar rather than on the upper
        // bound.
        builder.setDate(selectedCalendar);
        builder.isDialog(true);
        showPicker(builder);
    }

    public static void showPicker(TimePickerBuilder builder) {
        com.bigkoo.pickerview.view.TimePickerView pvTime = builder.build();
        showDialog(pvTime);
    }

    public static void showDialog(com.bigkoo.pickerview.view.TimePickerView pvTime) {
        Dialog dialog = pvTime.getDialog();
        if (null != dialog) {
            // Spans the full width with no side margins, wraps the content height and anchors the
            // picker content to the bottom of its container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                // The window is styled before show is called, so the slide animation and bottom
                // gravity apply as the dialog opens.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        dialog.show();
    }

    /**
     * Sets neither a range nor a starting date, so both come from the library's defaults.
     */
    public static void showPickerNoRange(Context activity, OnTimeSelectListener timeSelectListener) {
        TimePickerBuilder builder = new TimePickerBuilder(activity, timeSelectListener);
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        builder.setLineSpacingMultiplier( 2f);
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.isDialog(true);
        showPicker(builder);
    }
}
