package com.alnevia.app.html;

import android.os.Bundle;
import android.text.TextUtils;

import com.alnevia.common.util.ActivityUtils;

/**
 * Column page: the bundle's "url" is loaded with the share menu of CxsDetailWebViewShowActivity
 * (KEY_CANSHARE), and "title" is shown in the bar.
 */
public class LanMuWebViewShowActivity extends CxsDetailWebViewShowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
        if (!TextUtils.isEmpty(title)) {
            setCustomTitle(title);
        }
    }
}
