/*
 * Reuses the parent's last-score list without the parent's options menu. A tapped row sends that
 * entry's user id under "user_id" to JnxzHistoryListActivityByUser, which reads it in onCreate to
 * filter its request.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.jf.jnxz.JnxzBean;
import com.alnevia.app.jf.jnxz.JnxzLastScoreActivity;
import com.alnevia.common.util.ActivityUtils;

public class DemoJnxzLastScoreActivity extends JnxzLastScoreActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doOnItemClick(int i, JnxzBean jnxzBean) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", jnxzBean.getUserId());
        ActivityUtils.startActivity(this, JnxzHistoryListActivityByUser.class, bundle);
    }
}
