/*
 * Reuses the parent's monthly list but shows no options menu of the parent's. A tapped row opens
 * that member's history in Custom2HistoryReportActivityByUser, which reads the id back from
 * "user_id".
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.jf.custom.Custom2ListByMonthActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.common.util.ActivityUtils;

public class DemoCustom2ListByMonthActivity extends Custom2ListByMonthActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doOnItemClick(int i, XxscBean xxscBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", xxscBean.getUserId());
        ActivityUtils.startActivity(this, Custom2HistoryReportActivityByUser.class, bundle);
    }
}
