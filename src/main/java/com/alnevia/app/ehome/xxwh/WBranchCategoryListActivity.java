/*
 * Paged list screen built on TBasePageListActivity. It supplies the request address, adds
 * resource_type from the intent as a query parameter, parses the reply as a list of BranchMenuBean
 * and shows each entry's text in a title_arrow row. A tap posts the chosen entry on the event bus
 * and closes the screen, so the opening screen must be registered on the bus to receive it.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 信息栏目选择（按业务类型）：列出 resource_type 的新闻栏目，点选的栏目经事件总线交给发稿页后返回
 */
public class WBranchCategoryListActivity extends TBasePageListActivity<BranchMenuBean> {

    private String resourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is in place before the base class can call
        // customRequestParams.
        resourceType = ActivityUtils.getObjectFromIntentBundle("resource_type", String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(R.string.title_w_branch_category);
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/mobileResourceFP/getResourcePhoneFirst.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("resource_type", resourceType);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<BranchMenuBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, BranchMenuBean item) {
        helper.setText(R.id.title, item.getText());
    }

    @Override
    protected void doOnItemClick(int position, BranchMenuBean item) {
        EventBusHelper.getInstance().post(item);
        finish();
    }
}
