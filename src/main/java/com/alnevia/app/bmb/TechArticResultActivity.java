/*
 * Reuses the technical article list with an extra name query parameter taken from the "name"
 * intent extra.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;

import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class TechArticResultActivity extends TechnicAlarticlesListMainActivity {

    private String searchName;

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        super.customRequestParams(builder);
        builder.addQueryParameter("name", searchName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the filter is in place for any request the base class
        // starts while creating.
        searchName = ActivityUtils.getObjectFromIntentBundle("name", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }
}
