/*
 * Adapter over ReadPersionInfo rows; the QuickAdapter base inflates one fixed item layout per row
 * and calls convert to fill it.
 */
package com.alnevia.app.ehome.adpter;

import android.content.Context;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.ReadPersionInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

/**
 * 已读人员列表：组织名与姓名
 */
public class ReadPesionsAdpter extends QuickAdapter<ReadPersionInfo> {

    public ReadPesionsAdpter(Context context) {
        super(context, R.layout.adpter_readpersion_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ReadPersionInfo item) {
        // Runs for every bound row, so both texts are set each time and a reused row view shows
        // the current item.
        helper.setText(R.id.tv_org_name, item.getOrgName());
        helper.setText(R.id.tv_persion_name, item.getUserName());
    }
}
