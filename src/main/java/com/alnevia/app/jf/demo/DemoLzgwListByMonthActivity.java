/*
 * Reuses the parent's monthly list without the parent's options menu and rewrites each row's score
 * text. A tap opens that user's history in LzbgHistoryReportActivityByUser.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.R;
import com.alnevia.app.jf.lzgw.LzgwListByMonthActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.common.util.ActivityUtils;

import com.joanzapata.android.BaseAdapterHelper;

public class DemoLzgwListByMonthActivity extends LzgwListByMonthActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, XxscBean xxscBean) {
        super.doConvert(baseViewHolder, xxscBean);
        // A score of -1 gets a fixed text label instead of a number. Any other score is shown as
        // its number in text, so 85 becomes "85".
        if(xxscBean.getScore() != -1){
            baseViewHolder.setText(R.id.score, xxscBean.getScore() + "");
        }else{
            baseViewHolder.setText(R.id.score, "未评定");
        }
        // Applied on every bind after the parent's binding, so the score shows and do_score stays
        // hidden.
        baseViewHolder.setVisible(R.id.score, true);
        baseViewHolder.setVisible(R.id.do_score, false);
    }

    @Override
    protected void doOnItemClick(int i, XxscBean xxscBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", xxscBean.getUserId());
        ActivityUtils.startActivity(this, LzbgHistoryReportActivityByUser.class, bundle);
    }
}
