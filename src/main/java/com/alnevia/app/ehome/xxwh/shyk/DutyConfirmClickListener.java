/*
 * Handles the confirm button of the duty-person dialog. It checks that a person was picked, then
 * builds a MeetingDto from the row's inventory ID, the row's activity ID and the picked names. It
 * serialises the DTO with Gson and posts it. PushActivityCallback receives this listener so it can
 * reach the same row, and it dismisses the loading dialog shown here.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.ehome.xxwh.dto.MeetingDto;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class DutyConfirmClickListener implements View.OnClickListener {
    final DutyDialogLayout dialogLayout;
    final Dialog dialog;

    DutyConfirmClickListener(DutyDialogLayout dialogLayout, Dialog dialog) {
         this.dialogLayout=dialogLayout;
         this.dialog=dialog;
    }





    @Override
    public void onClick(View view) {
        // The picker row's detail content is empty until names are picked; in that case a toast is
        // shown and the dialog stays open.
        if (TextUtils.isEmpty(dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.dutyPersonItem.getDetailContent())) {
            ToastUtils.showToast(dialogLayout.optionListener.listAdapter.inventoryAdapter.activity, "请选择责任人");
            return;
        }
        dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.loadingDialog.show();
        MeetingDto dto = new MeetingDto();
        // The row comes from the position stored in the option listener that opened this dialog.
        dto.setActivityInventoryId(((ActivityDTO) dialogLayout.optionListener.listAdapter.activities.get(dialogLayout.optionListener.position)).getActivityInventoryId());
        dto.setDutyPersonnel(dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.dutyPersonItem.getDetailContent());
        dto.setId(((ActivityDTO) dialogLayout.optionListener.listAdapter.activities.get(dialogLayout.optionListener.position)).getActivityId());
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json = gson.toJson(dto);
        // The dialog is closed right after the request is sent, without waiting for the reply.
        UserRoleApi.fetchPushActivity(dialogLayout.optionListener.listAdapter.inventoryAdapter.activity, "https://www.party-meeting.example/btx/activity/createActivity", json, new PushActivityCallback(this));
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
