/*
 * Reuses the parent's monthly list without the parent's options menu and hides do_score on each
 * row. A tap opens BlxwHistoryReportActivityByUser for the row's user. That screen reads "user_id"
 * in onCreate and sends it as "userId".
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.R;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.app.jf.zjsf.ZjsfListByMonthActivity;
import com.alnevia.common.util.ActivityUtils;

import com.joanzapata.android.BaseAdapterHelper;

public class DemoZjsfListByMonthActivity extends ZjsfListByMonthActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, XxscBean xxscBean) {
        super.doConvert(baseViewHolder, xxscBean);
        // Placed after the parent's binding so the hidden state is what the row ends with.
        baseViewHolder.setVisible(R.id.do_score, false);
    }

    @Override
    protected void doOnItemClick(int i, XxscBean xxscBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", xxscBean.getUserId());
        ActivityUtils.startActivity(this, BlxwHistoryReportActivityByUser.class, bundle);
    }
}
