/*
 * Reuses the parent's monthly list without the parent's options menu. Each row shows a
 * payment-status text in place of a number, and a tap opens that user's history in
 * DfjnHistoryReportActivityByUser under "user_id".
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.R;
import com.alnevia.app.jf.dfjn.DfjnListByMonthActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.common.util.ActivityUtils;

import com.joanzapata.android.BaseAdapterHelper;

public class DemoDfjnListByMonthActivity extends DfjnListByMonthActivity {
    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, XxscBean xxsc) {
        super.doConvert(baseViewHolder, xxsc);
        // Only a score of exactly 100 gives the first text. Any other value, for example 99 or 0,
        // gives the second.
        if (xxsc.getScore() == 100) {
            baseViewHolder.setText(R.id.score, "党费已足额缴纳");
        } else {
            baseViewHolder.setText(R.id.score, "党费未缴纳");
        }
        // Runs after super.doConvert on every bind, so the score view is always shown and do_score
        // always hidden, whatever the parent set.
        baseViewHolder.setVisible(R.id.score, true);
        baseViewHolder.setVisible(R.id.do_score, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doOnItemClick(int i, XxscBean xxscBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", xxscBean.getUserId());
        ActivityUtils.startActivity(this, DfjnHistoryReportActivityByUser.class, bundle);
    }
}
