/*
 * Supplies the layout and wiring for the duty-person dialog that DialogUtil builds: a picker row,
 * a cancel button and a confirm button. It stores the picker row on the host screen as
 * dutyPersonItem, so the picker result, the confirm step and the reply callback all work on the
 * same view.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.app.Dialog;
import android.view.View;

import com.alnevia.app.R;
import com.alnevia.app.utils.DialogUtil;

class DutyDialogLayout implements DialogUtil.LayoutInf {
    final DutyOptionClickListener optionListener;
    DutyDialogLayout(DutyOptionClickListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void initView(View view, final Dialog dialog) {
        // Each new dialog replaces this shared field, so only the newest dialog's row receives
        // picker results.
        optionListener.listAdapter.inventoryAdapter.activity.dutyPersonItem = view.findViewById(R.id.activity_duty_person);
        optionListener.listAdapter.inventoryAdapter.activity.dutyPersonItem.setOnClickListener(new DutyPersonPickListener(this));

        view.findViewById(R.id.tv_cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Confirm receives the dialog so it can dismiss it after the request is sent.
        view.findViewById(R.id.tv_sure).setOnClickListener(new DutyConfirmClickListener(this,dialog));
    }

    @Override
    public int initLayoutRes() {
        return R.layout.dialog_activity_duty_person;
    }
}
