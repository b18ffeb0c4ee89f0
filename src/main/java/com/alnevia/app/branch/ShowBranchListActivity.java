/*
 * Lets the user browse the branch tree for viewing rather than joining. It reuses
 * BranchListActivity's list and replaces its item click and its menu.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.view.Menu;

import com.alnevia.app.dbuild.FragmentToActivity;
import com.alnevia.common.util.ActivityUtils;

public class ShowBranchListActivity extends BranchListActivity {
    /**
     * List item点击事件
     */
    @Override
    protected void doOnItemClick(int position, BranchListBean item) {
        // When isleaf is "1", this same screen opens again with the item's orgid as "pid".
        // Otherwise FragmentToActivity opens with the org's name as title, its id and the "wzb"
        // flag.
        if ("1".equals(item.getIsleaf())) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", item.getOrgid());
            bundle.putString("orgname", item.getOrgname());
            ActivityUtils.startActivity(ShowBranchListActivity.this, ShowBranchListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getOrgname());
            bundle.putString("orgId", item.getOrgid());
            bundle.putString("flag", "wzb");
            ActivityUtils.startActivity(ShowBranchListActivity.this, FragmentToActivity.class,bundle);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything or calling the superclass, so
        // BranchListActivity's menu items are not added here.
        return true;
    }
}
