/*
 * Reuses the parent's current-score list without the parent's options menu. A tapped row opens
 * ShykReportHistoryListActivityByUser with the page title, meeting type and the row's user id.
 * That screen reads the user id back from "user_id" and sends it with its request.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.jf.shyk.ShykCurrentScoreActivity;
import com.alnevia.app.jf.shyk.ShykScoreBean;
import com.alnevia.common.util.ActivityUtils;

public class DemoShykCurrentScoreActivity extends ShykCurrentScoreActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void doOnItemClick(int i, ShykScoreBean shykScoreBean) {
        Bundle bundle = new Bundle();
        // pageTitle and meetingType are fields inherited from the parent and are forwarded to
        // the next screen.
        bundle.putString("title", pageTitle);
        bundle.putString("type", meetingType);
        // Note the getter is getUserid, spelled with a lowercase i.
        bundle.putString("user_id", shykScoreBean.getUserid());
        ActivityUtils.startActivity(this, ShykReportHistoryListActivityByUser.class, bundle);
    }
}
