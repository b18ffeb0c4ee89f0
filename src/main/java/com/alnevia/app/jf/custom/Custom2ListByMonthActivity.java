/*
 * Shows this month's scores of branch members for one custom score type. It reuses the member
 * score list base class and adds a type query parameter to its request.
 */
package com.alnevia.app.jf.custom;

import android.os.Bundle;
import com.alnevia.app.R;
import com.alnevia.app.jf.JfMemberScoreListActivity;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.google.gson.reflect.TypeToken;
import com.alnevia.common.util.ActivityUtils;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 本月个性化积分（支部党员得分列表）。
 */
public class Custom2ListByMonthActivity extends JfMemberScoreListActivity<XxscBean> {

    /** 个性化积分类型 */
    protected String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so type is already set if the base class sends its first
        // request there.
        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // Keeps every parameter the base class adds, then appends type after them.
        super.customRequestParams(url);
        url.addQueryParameter("type", type);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.jf_title_custom2;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/gxh/queryTwoInfoScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxscBean>>() {
        };
    }
}
