package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.view.View;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * Opens the contact picker. Its result comes back through EventBus to
 * ShykHomeActivity.onUserSelected.
 */
class DutyPersonPickListener implements View.OnClickListener {
   final DutyDialogLayout dialogLayout;

    DutyPersonPickListener(DutyDialogLayout dialogLayout) {
        this.dialogLayout=dialogLayout;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Type 4 is the value onUserSelected filters on. Both places must keep the same number.
        bundle.putInt("person_choose_type", 4);
        bundle.putString("key_title", dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.getString(R.string.title_duty_person));
        ActivityUtils.startActivity(dialogLayout.optionListener.listAdapter.inventoryAdapter.activity, JfContactListActivity.class, bundle);

    }
}
