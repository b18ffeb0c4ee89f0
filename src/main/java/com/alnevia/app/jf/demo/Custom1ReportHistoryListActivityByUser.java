/*
 * Limits the parent's report history list to one user. It reads "user_id" from the launching
 * intent, sends it as the "userId" query parameter, and points requests at a per-user endpoint.
 */
package com.alnevia.app.jf.demo;

import android.os.Bundle;

import com.alnevia.app.jf.custom.Custom1ReportHistoryListActivity;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class Custom1ReportHistoryListActivityByUser extends Custom1ReportHistoryListActivity {

    private String userId;

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("userId", userId);
        // The parent's own parameters are added after userId, so every request carries both.
        super.customRequestParams(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/gxh/getAllGxhOneUserInfoById.do";
    }
}
