/*
 * Handles the tap for adding an activity outside a month's list. Only a logged-in user whose org
 * ID equals the screen's org ID gets past the check; everyone else gets a toast. The progress
 * screen is then opened from the month's initial activity, with no activity ID and a status of -1.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.view.View;

import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.common.util.ToastUtils;

class InventoryDetailClickListener implements View.OnClickListener {
   final InventoryAdapter inventoryAdapter;
   final ActivityDTO activityDto;
    InventoryDetailClickListener(InventoryAdapter inventoryAdapter, ActivityDTO dto) {
         activityDto=dto;
         this.inventoryAdapter=inventoryAdapter;
    }

    @Override
    public void onClick(View v) {
        //只有本机构管理员才可以发布清单外活动
        if (inventoryAdapter.activity.loginUser != null && inventoryAdapter.activity.orgId != null && inventoryAdapter.activity.orgId.equals(inventoryAdapter.activity.loginUser.getOrgId())) {

            // A month without an initial activity has nothing to start one from.
            if (activityDto == null) {
                return;
            }
            // The activity ID is null and the status is -1, and a reminder line is added to the
            // title after a newline.
            inventoryAdapter.activity.goShykProgress(activityDto.getActivityInventoryId(), null, activityDto.getDutyPersonnel(),
                    -1 , activityDto.getActivityInventoryName() + "\n(请优先完成清单内活动,以免影响体检报告数据)", activityDto.getActivityType(), activityDto.getInitType());
        } else {
            // The toast says that only a manager of this organization can publish an activity
            // outside the list.
            ToastUtils.showToast(inventoryAdapter.activity.mContext, "非本机构管理员不能发布清单外活动");
        }
    }
}
