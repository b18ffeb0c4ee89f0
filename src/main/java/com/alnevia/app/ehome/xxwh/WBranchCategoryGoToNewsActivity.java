/*
 * Category list narrowed to one parent: it adds parent_id to the inherited query, and a tapped
 * entry opens WBranchNewsListActivity for the logged-in user's organisation instead of returning
 * the choice.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;

import com.alnevia.app.user.UserVo;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

/**
 * 信息栏目下级（按业务类型、上级栏目）：列出 parent_id 下的栏目，点一项打开本支部该栏目的新闻
 */
public class WBranchCategoryGoToNewsActivity extends WBranchCategoryListActivity {

    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so parentId is set before the base class can build a request.
        parentId = ActivityUtils.getObjectFromIntentBundle("parent_id", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // super adds resource_type first, so both filters are sent.
        super.customRequestParams(builder);
        builder.addQueryParameter("parent_id", parentId);
    }

    @Override
    protected void doOnItemClick(int position, BranchMenuBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_channel_bean", item);
        bundle.putString("key_channel_id", item.getId());
        bundle.putString("key_channel_name", item.getText());
        bundle.putString("key_org_id", UserVo.getLoginUserInfo(this).getOrgId());
        ActivityUtils.startActivity(this, WBranchNewsListActivity.class, bundle);
    }
}
