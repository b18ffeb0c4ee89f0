/*
 * Builds and shows bottom-anchored dialogs that wrap a DatePicker inflated from one layout. The
 * three variants differ only in how the picker is set up: plain, limited to a min/max range, or
 * with hour and minute hidden. Each method creates the dialog and inflates the layout, then
 * configures the picker. OK dismisses the dialog and then reports the picked Date, while Cancel
 * only dismisses it. The window is then styled and shown, and the shown Dialog is returned so the
 * caller can close it later. Nothing is kept between calls.
 */
package com.alnevia.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Date;

/**
 * Stateless holder of static factory methods; each call builds a fresh dialog and view tree.
 */
public final class DatePickerDialogFactory {

    /**
     * Shows a picker that starts at date and leaves the hour/minute columns as the picker's
     * default; either listener may be null.
     */
    public static Dialog showDatePicker(Context context, long date,
                                        OnDateSelectedListener dateListener, DialogInterface.OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.activity_layout, null);

        // Declared final so the anonymous OK listener can read the picker's value when the button
        // is pressed.
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.setDate(date);
        datePicker.setCalendarViewShown(false);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs after the dialog is already closed.
                dialog.dismiss();
                if (dateListener != null) {
                    dateListener.onDateSelected(datePicker.getCurrentDate().getTime());
                }
            }
        });
        // Cancel uses dismiss, not cancel, so cancelListener does not fire here; it fires only on
        // a real cancel, such as back or a touch outside.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A minimum width larger than any screen makes the layout stretch to the full width the
        // window allows.
        view.setMinimumWidth(10000);//设置最小宽度
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.white));
        // The window attributes are edited in place and pushed back through
        // onWindowAttributesChanged; BOTTOM gravity pins the sheet to the screen bottom with no
        // horizontal offset.
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        // A touch outside counts as a cancel, so it reaches cancelListener when one was given.
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // The content is set before show so the dialog appears already filled.
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 指定范围
     */
    public static Dialog showDatePickerInRange(Context context, long date, long min, long max,
                                               OnDateSelectedListener dateListener, DialogInterface.OnCancelListener cancelListener) {
        // Same flow as showDatePicker, but the picker is bounded by min and max and shows no hour
        // or minute columns.
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.activity_layout, null);

        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.setDate(date);
        // The bounds are applied after the starting date; what happens to a start date outside
        // them is up to DatePicker.
        datePicker.setMinDate(min);
        datePicker.setMaxDate(max);
        datePicker.setIsShowHourAndMinute(false);
        datePicker.setCalendarViewShown(false);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dismiss-then-report order as showDatePicker, so a null listener just closes
                // the dialog.
                dialog.dismiss();
                if (dateListener != null) {
                    dateListener.onDateSelected(datePicker.getCurrentDate().getTime());
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.setMinimumWidth(10000);//设置最小宽度
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.white));
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 无时间
     */
    public static Dialog showDatePickerWithoutTime(Context context, long date,
                                                   OnDateSelectedListener dateListener, DialogInterface.OnCancelListener cancelListener) {
        // Same flow as showDatePicker except that the hour and minute columns are hidden; there is
        // no range limit.
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.activity_layout, null);

        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.setDate(date);
        datePicker.setIsShowHourAndMinute(false);
        datePicker.setCalendarViewShown(false);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dateListener != null) {
                    dateListener.onDateSelected(datePicker.getCurrentDate().getTime());
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.setMinimumWidth(10000);//设置最小宽度
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.white));
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // The dialog is returned already showing; a caller that drops it can still close it
        // through the buttons or an outside touch.
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Called only from the OK button with the picker's current Date; it is never called on cancel
     * or outside touch.
     */
    public interface OnDateSelectedListener {
        public abstract void onDateSelected(Date date);
    }
}
