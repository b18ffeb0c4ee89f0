/*
 * Receives the reply to the duty-person save posted by DutyConfirmClickListener. It dismisses the
 * loading dialog first. On a result code of 1 with data, it writes the returned activity ID and
 * the picked names into the row's ActivityDTO and re-binds the list. A failed call, a null reply
 * or any other result shows a failure toast.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ActivityDTO;
import com.alnevia.app.ehome.xxwh.dto.PushActivityRSDTO;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;

class PushActivityCallback implements HttpCallback<PushActivityRSDTO> {
    final DutyConfirmClickListener confirmListener;

    PushActivityCallback(DutyConfirmClickListener confirmListener) {
        this.confirmListener=confirmListener;
    }


    @Override
    public void call(PushActivityRSDTO pushActivityRSDTO, boolean success) {
        confirmListener.dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.loadingDialog.dismiss();
        // A successful reply whose data is null changes nothing and shows no toast.
        if (success && pushActivityRSDTO != null && pushActivityRSDTO.getResult() == 1) {
            if (pushActivityRSDTO.getData() != null) {
                ((ActivityDTO) confirmListener.dialogLayout.optionListener.listAdapter.activities.get(confirmListener.dialogLayout.optionListener.position)).setActivityId(pushActivityRSDTO.getData());
                ((ActivityDTO) confirmListener.dialogLayout.optionListener.listAdapter.activities.get(confirmListener.dialogLayout.optionListener.position)).setDutyPersonnel(confirmListener.dialogLayout.optionListener.listAdapter.inventoryAdapter.activity.dutyPersonItem.getDetailContent());
                // Re-binds the rows so the new duty person text shows.
                confirmListener.dialogLayout.optionListener.listAdapter.refresh();
            }
        } else {
            ToastUtils.showToastRes(confirmListener.dialogLayout.optionListener.listAdapter.inventoryAdapter.activity, R.string.fp_failed);
        }
    }

}
