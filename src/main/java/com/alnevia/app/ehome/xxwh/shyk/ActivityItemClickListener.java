/*
 * Handles a tap on one activity row inside a month's list. A manager of the shown organization
 * opens the progress screen, but only for a month that is not archived. Anyone else is sent to the
 * web record page once the status is 4 or more; below that they get a toast. The status string and
 * row position are captured when the row is bound, and the row's other values are read back from
 * the adapter's list when the tap happens.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.common.util.ToastUtils;

class ActivityItemClickListener implements View.OnClickListener {
    final String activityStatus;
    final ActivityListAdapter listAdapter;
    final int position ;

    ActivityItemClickListener(ActivityListAdapter listAdapter, String activityStatus, int position) {
        this.activityStatus = activityStatus;
        this.listAdapter=listAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // The default of 1 stays when the status is null or not a number, so such a row counts as
        // below 4 in the branch further down.
        int statu = 1;
        try {
            statu = Integer.parseInt(activityStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // All five checks must pass: a logged-in user, a non-null screen org ID equal to the
        // user's org ID, the manager flag, and an archive flag other than "1". An archived month
        // falls to the else branch, even for a manager.
        if (listAdapter.inventoryAdapter.activity.loginUser != null && listAdapter.inventoryAdapter.activity.orgId != null && listAdapter.inventoryAdapter.activity.orgId.equals(listAdapter.inventoryAdapter.activity.loginUser.getOrgId()) && listAdapter.inventoryAdapter.activity.isManager && !"1".equals(listAdapter.archive)) {//管理员
            listAdapter.inventoryAdapter.activity.goShykProgress(((ActivityDTO) listAdapter.activities.get(position)).getActivityInventoryId(), ((ActivityDTO) listAdapter.activities.get(position)).getActivityId(), ((ActivityDTO) listAdapter.activities.get(position)).getDutyPersonnel(), statu, ((ActivityDTO) listAdapter.activities.get(position)).getActivityInventoryName(), ((ActivityDTO) listAdapter.activities.get(position)).getActivityType(), ((ActivityDTO) listAdapter.activities.get(position)).getInitType());
        } else {
            if (statu >= 4) {
                // Opens the activity record page in the web view, with the row's activity ID added
                // as a query parameter.
                RouterTBSWebViewShowActivity.launch("活动记录", "https://www.party-meeting.example/btx/activity/workRecord?activityId=" + ((ActivityDTO) listAdapter.activities.get(position)).getActivityId(), null, "btx");
            } else {
                // For a status below 4, the archive flag picks the message: "1" shows the archived
                // toast, and any other value shows the not-yet-held toast.
                if ("1".equals(listAdapter.archive)) {
                    ToastUtils.showToast(listAdapter.inventoryAdapter.activity.mContext, "活动已归档！");
                } else {
                    ToastUtils.showToast(listAdapter.inventoryAdapter.activity.mContext, "活动还未开展！");
                }
            }
        }
    }
}
