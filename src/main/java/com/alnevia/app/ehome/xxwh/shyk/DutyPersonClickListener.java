/*
 * Opens the progress screen when the duty-person text of an activity row is tapped. It does this
 * for any user, with no manager, organization or archive check.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;

class DutyPersonClickListener implements View.OnClickListener {
    final String activityStatus;
    final ActivityListAdapter listAdapter;
    final int position ;

    DutyPersonClickListener(ActivityListAdapter listAdapter, String activityStatus, int position) {
        this.activityStatus=activityStatus;
        this.listAdapter=listAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // A null or non-numeric status falls back to 1.
        int statu = 1;
        try {
            statu = Integer.parseInt(activityStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // All of the row's values are read from the adapter's list at tap time, using the stored
        // position.
        listAdapter.inventoryAdapter.activity.goShykProgress(((ActivityDTO) listAdapter.activities.get(position)).getActivityInventoryId(), ((ActivityDTO) listAdapter.activities.get(position)).getActivityId(), ((ActivityDTO) listAdapter.activities.get(position)).getDutyPersonnel(), statu, ((ActivityDTO) listAdapter.activities.get(position)).getActivityInventoryName(), ((ActivityDTO) listAdapter.activities.get(position)).getActivityType(), ((ActivityDTO) listAdapter.activities.get(position)).getInitType());

    }
}
