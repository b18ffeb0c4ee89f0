/*
 * Takes the query entered on the common search screen and opens PriceSearchResultActivity with it
 * in the "name" extra.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;

import com.alnevia.common.util.ActivityUtils;

public class PriceSearchActivity extends CommonSearchActivity {
    @Override
    protected void doSearch(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        ActivityUtils.startActivity(this, PriceSearchResultActivity.class, bundle);
    }
}
