/*
 * Limits the parent's history list to one user. It reads "user_id" from the intent, sends it as
 * "userId" to a per-user endpoint, and opens a web view for a tapped entry. The list's
 * context-menu listener is removed after the parent is created.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.jf.sbzqk.SbzqkHistoryBean;
import com.alnevia.app.jf.sbzqk.SbzqkHistoryListActivity;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class SbzqkHistoryListActivityByUser extends SbzqkHistoryListActivity {

    private String userId;

    @Override
    protected void doOnItemClick(int i, SbzqkHistoryBean sbzqkHistoryBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", sbzqkHistoryBean.getUserName());
        // The entry id is appended unchanged, so id 5 gives "...PageIdx.do?id=5". The web view is
        // titled with the user name.
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/commendation/c_gotoCommendationPageIdx.do?id=" + sbzqkHistoryBean.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("userId", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so it clears any listener the parent set while creating.
        mListView.getRefreshableView().setOnCreateContextMenuListener(null);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/commendation/queryCommendationScoreByUserIdList.do";
    }
}
