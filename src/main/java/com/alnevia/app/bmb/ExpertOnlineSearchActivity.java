/*
 * Hands each submitted query to ExpertOnlineResultActivity in a bundle under "question", which is
 * the key that activity reads back.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;

import com.alnevia.common.util.ActivityUtils;

public class ExpertOnlineSearchActivity extends CommonSearchActivity {
    @Override
    protected void doSearch(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("question", query);
        ActivityUtils.startActivity(this, ExpertOnlineResultActivity.class, bundle);
    }
}
