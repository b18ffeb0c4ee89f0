/*
 * Limits the parent's meeting history list to one user and opens a tapped meeting in a detail web
 * view. The user id comes from the "user_id" extra, is stored before the parent's onCreate, and
 * goes into each request. After creation the list's context menu and fast scrolling are turned
 * off.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.jf.ShykBean;
import com.alnevia.app.jf.ShykReportHistoryListActivity;
import com.alnevia.app.jf.shyk.JfWebViewDetailMenuUpdateAcitivity;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class ShykReportHistoryListActivityByUser extends ShykReportHistoryListActivity {
    private String userId;

    @Override
    protected void doOnItemClick(int i, ShykBean shykBean) {
        Bundle bundle = new Bundle();
        bundle.putString("type", meetingType);
        // Passes false for "has_role_edit" together with the record id, the inherited meetingType
        // and a detail URL built as "...PageIdx.do?id=" plus the id.
        bundle.putBoolean("has_role_edit", false);
        bundle.putString("key_record_id", shykBean.getId());
        bundle.putString("title", shykBean.getTitle());
        bundle.putString("url", "https://www.app-server.example/cbsxf_v2/meeting/c_gotoMeetingInfoPageIdx.do?id=" + shykBean.getId());
        ActivityUtils.startActivity(this, JfWebViewDetailMenuUpdateAcitivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // The key here is "user_id", not "userId" as on sibling screens. It is added before the
        // parent's own parameters.
        url.addQueryParameter("user_id", userId);
        super.customRequestParams(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // Both changes follow super.onCreate so they override what the parent set up;
        // setFastScrollEnabled(false) removes the fast-scroll thumb.
        mListView.getRefreshableView().setOnCreateContextMenuListener(null);
        mListView.getRefreshableView().setFastScrollEnabled(false);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/meeting/queryMeetingInfoUserList.do";
    }
}
