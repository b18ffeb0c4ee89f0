// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A plain date dialog: OK reports the picked day (time of day kept from the initial date). */
public class TimePickerView {
    private final FrameLayout container;
    private final Dialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener,
                          final OnTimeSelectChangeListener changeListener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean isDialog) {
        final Calendar selected = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        // A platform DatePicker takes the place of the library's wheel columns, so only the year,
        // month and day can change, whatever columns were asked for.
        final DatePicker picker = new DatePicker(context);
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        selected.set(year, month, day);
                        if (changeListener != null) changeListener.onTimeSelectChanged(selected.getTime());
                    }
                });
        container = new FrameLayout(context);
        container.addView(picker);
        // When isDialog is false, no dialog is built and getDialog returns null, so this stub has
        // no way to show the picker.
        dialog = !isDialog ? null : new AlertDialog.Builder(context)
                .setView(container)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onTimeSelect(selected.getTime(), picker);
                    }
                }).create();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
