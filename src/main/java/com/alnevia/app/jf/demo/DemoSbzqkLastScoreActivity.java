/*
 * Reuses the parent's last-score list without the parent's options menu. Tapping a row passes its
 * user id under "user_id" to SbzqkHistoryListActivityByUser, which adds it as "userId" to its own
 * request.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.jf.sbzqk.SbzqkLastBean;
import com.alnevia.app.jf.sbzqk.SbzqkLastScoreActivity;
import com.alnevia.common.util.ActivityUtils;

public class DemoSbzqkLastScoreActivity extends SbzqkLastScoreActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doOnItemClick(int i, SbzqkLastBean sbzqkLastBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", sbzqkLastBean.getUserId());
        ActivityUtils.startActivity(this, SbzqkHistoryListActivityByUser.class, bundle);
    }
}
