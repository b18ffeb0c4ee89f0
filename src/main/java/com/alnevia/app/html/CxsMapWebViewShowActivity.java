package com.alnevia.app.html;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 创先争优地图
 */
public class CxsMapWebViewShowActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehome_plain);
        String title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        if (title != null) {
            setCustomTitle(title);
        }
    }
}
