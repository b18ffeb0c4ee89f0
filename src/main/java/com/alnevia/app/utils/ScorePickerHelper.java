/*
 * Shows a score picker in one of two ways. The first overload hands a pick listener to
 * JfScorePickerDialog. The second builds a dialog pinned to the bottom of the screen, with three
 * digit wheels (hundreds, tens, ones), each ranging 0–9. In the second, both buttons only call
 * dismiss, and the optional OnCancelListener fires only on a cancel, such as back or a touch
 * outside.
 */
package com.alnevia.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alnevia.app.R;
import com.alnevia.app.jf.xxsc.JfScorePickerDialog;

public final class ScorePickerHelper {

    /**
     * The listener is attached before show(), so the dialog has it from the moment it appears.
     */
    public static void shouScorePicker(Context context, int evtId, JfScorePickerDialog.ScorePickListener listener) {
        JfScorePickerDialog dlg = new JfScorePickerDialog(context);
        dlg.setListener(listener);
        dlg.show();
    }

    /**
     * Returns the dialog after showing it, so the caller can dismiss it later.
     */
    public static Dialog shouScorePicker(Context context, long evtId, DialogInterface.OnCancelListener listener) {
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.score_number_picker_layout, null);
        NumberPickerView hundreds = (NumberPickerView) layout.findViewById(R.id.hundreds);
        hundreds.setMinValue(0);
        hundreds.setMaxValue(9);
        // The hundreds wheel shows labels from score_array in place of plain numbers, and its
        // index 0–9 selects among them.
        hundreds.setDisplayedValues(context.getResources().getStringArray(R.array.score_array));
        NumberPickerView tens = (NumberPickerView ) layout.findViewById(R.id.tens);
        tens.setMinValue(0);
        tens.setMaxValue(9);
        NumberPickerView ones = (NumberPickerView ) layout.findViewById(R.id.ones);
        ones.setMinValue(0);
        ones.setMaxValue(9);
        layout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // set a large minimum width so the layout fills the screen width
        layout.setMinimumWidth(10000);
        Window w = dlg.getWindow();
        w.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.white));
        WindowManager.LayoutParams wl = w.getAttributes();
        wl.x = 0;
        // With BOTTOM gravity, y is measured from the bottom edge, and this large negative value
        // pushes the window down against it.
        wl.y = -1000;

        wl.gravity = Gravity.BOTTOM;
        // Pushes the edited x, y and gravity back to the window.
        dlg.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dlg.setCanceledOnTouchOutside(true);
        // A null listener is skipped, which leaves the dialog with no cancel callback.
        if (listener != null) {
            dlg.setOnCancelListener(listener);
        }
        // The content is set before show(), so the dialog opens with the picker layout already in
        // place.
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }
}
