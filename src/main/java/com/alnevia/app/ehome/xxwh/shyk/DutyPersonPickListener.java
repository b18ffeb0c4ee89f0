/*
 * Opens the contact list so duty persons can be chosen from inside the duty-person dialog. The
 * choice comes back as a PersonChooseEvent, and ShykHomeActivity.onUserSelected writes the chosen
 * names into the dialog's picker row.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.view.View;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.common.util.ActivityUtils;

class DutyPersonPickListener implements View.OnClickListener {
   final DutyDialogLayout dialogLayout;

    DutyPersonPickListener(DutyDialogLayout dialogLayout) {
        this.dialogLayout=dialogLayout;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // ShykHomeActivity.onUserSelected filters on this type.
        bundle.putInt(JfContactListActivity.KEY_CHOOSE_TYPE, JfContactListActivity.TYPE_DUTY_PEOPLE);
        // The picker screen's title comes from a string resource.
        bundle.putString("key_title", dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.getString(R.string.title_duty_person));
        ActivityUtils.startActivity(dialogLayout.optionListener.listAdapter.inventoryAdapter.activity, JfContactListActivity.class, bundle);

    }
}
