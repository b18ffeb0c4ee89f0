/*
 * Limits the parent's history list to the user passed in "user_id", sent as "userId" to a per-user
 * endpoint. It also removes the list's context-menu listener.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.jf.jnxz.JnxzHistoryListActivity;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class JnxzHistoryListActivityByUser extends JnxzHistoryListActivity {

    private String userId;

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // Unlike some sibling screens, the parent's customRequestParams is not called here.
        url.addQueryParameter("userId", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it replaces any listener set while the parent was created.
        mListView.getRefreshableView().setOnCreateContextMenuListener(null);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/taskPerformance/queryTaskPerformanceUserScoreByUserId.do";
    }
}
