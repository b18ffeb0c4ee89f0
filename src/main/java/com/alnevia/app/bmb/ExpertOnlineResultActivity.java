/*
 * Reuses the expert-question list and adds the search text from the launching intent to every
 * request.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;

import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class ExpertOnlineResultActivity extends ExpertOnlineMainListActivity {

    private String question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set if the base class requests
        // data while it is being created.
        question = ActivityUtils.getObjectFromIntentBundle("question", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        super.customRequestParams(builder);

        builder
                .addQueryParameter("question", question);
    }

}
