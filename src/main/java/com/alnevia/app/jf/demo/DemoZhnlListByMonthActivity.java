/*
 * Reuses the parent's monthly list without the parent's options menu and hides do_score on every
 * row. A tap sends the row's user id under "user_id" to ZhnlHistoryReportActivityByUser.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.R;
import com.alnevia.app.jf.zhnl.XznlBean;
import com.alnevia.app.jf.zhnl.ZhnlListByMonthActivity;
import com.alnevia.common.util.ActivityUtils;

import com.joanzapata.android.BaseAdapterHelper;

public class DemoZhnlListByMonthActivity extends ZhnlListByMonthActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, XznlBean xznlBean) {
        super.doConvert(baseViewHolder, xznlBean);
        // Placed after super.doConvert so it wins over the parent's own setting for that view.
        baseViewHolder.setVisible(R.id.do_score, false);
    }

    @Override
    protected void doOnItemClick(int i, XznlBean xznlBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", xznlBean.getUserId());
        ActivityUtils.startActivity(this, ZhnlHistoryReportActivityByUser.class, bundle);
    }
}
