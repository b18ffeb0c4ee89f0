/*
 * Reuses the parent's current-score list without the parent's options menu. A tap opens the chosen
 * user's report history in Custom1ReportHistoryListActivityByUser.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.jf.custom.CustomCurrentScoreActivity;
import com.alnevia.app.jf.shyk.ShykScoreBean;
import com.alnevia.common.util.ActivityUtils;

public class DemoCustomCurrentScoreActivity extends CustomCurrentScoreActivity {

    @Override
    protected void doOnItemClick(int i, ShykScoreBean shykScoreBean) {
        Bundle bundle = new Bundle();
        // title and type are not declared here, so they come from the parent. They are passed on
        // together with the row's user id.
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("user_id", shykScoreBean.getUserid());
        ActivityUtils.startActivity(this, Custom1ReportHistoryListActivityByUser.class, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
