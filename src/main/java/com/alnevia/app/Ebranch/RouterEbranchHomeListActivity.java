/*
 * Opens EbranchHomeActivity with the org id, title and business code stored under that activity's
 * own key constants; it starts from the application's static context, so it only works once the
 * application has been created.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;

import com.alnevia.app.DBuildApplication;
import com.alnevia.common.util.ActivityUtils;

/**
 * 支部主页的入口：按组织 id、名称、业务类型打开 EbranchHomeActivity
 */
public class RouterEbranchHomeListActivity {

    public static void launch(String orgId, String title, String businessCode) {
        Bundle bundle = new Bundle();
        bundle.putString(EbranchHomeActivity.KEY_TITLE, title);
        bundle.putString(EbranchHomeActivity.KEY_ORG_ID, orgId);
        bundle.putString(EbranchHomeActivity.KEY_BUSINESS_CODE, businessCode);
        ActivityUtils.startActivity(DBuildApplication.getContext(), EbranchHomeActivity.class, bundle);
    }
}
