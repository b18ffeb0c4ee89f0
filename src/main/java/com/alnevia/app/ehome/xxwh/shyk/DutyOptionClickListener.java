/*
 * Opens the duty-person dialog for one activity row. It keeps the adapter and row position so the
 * dialog, the confirm step and the callback know which activity to change.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.app.Dialog;
import android.view.View;

import com.alnevia.app.utils.DialogUtil;

class DutyOptionClickListener implements View.OnClickListener {
    final ActivityListAdapter listAdapter;
    final  int position;

    DutyOptionClickListener( ActivityListAdapter listAdapter,int position) {
        this.listAdapter=listAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = DialogUtil.getInstance(listAdapter.inventoryAdapter.activity).createDialog(new DutyDialogLayout(this));
        // The dialog is not shown while the host screen is finishing.
        if (!listAdapter.inventoryAdapter.activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

    }
}
