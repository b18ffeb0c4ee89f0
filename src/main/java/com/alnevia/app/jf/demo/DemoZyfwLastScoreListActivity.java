/*
 * Reuses the parent's last-score list without the parent's options menu. A tapped row passes its
 * user id under "user_id" to ZyfwHistoryListActivityByUser, which shows that user's history.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.jf.zyfw.ZyfwLastScoreBean;
import com.alnevia.app.jf.zyfw.ZyfwLastScoreListActivity;
import com.alnevia.common.util.ActivityUtils;

public class DemoZyfwLastScoreListActivity extends ZyfwLastScoreListActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doOnItemClick(int i, ZyfwLastScoreBean lastScoreBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", lastScoreBean.getUserId());
        ActivityUtils.startActivity(this, ZyfwHistoryListActivityByUser.class, bundle);
    }
}
