/*
 * Lists each branch member's current score for the org_id and type from the Intent, page by page,
 * and uses the Intent's title as the page title. Each row shows the member's head photo, name and
 * score, built in doConvert from ShykScoreBean fields.
 */
package com.alnevia.app.jf.custom;

import android.os.Bundle;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.jf.shyk.ShykScoreBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 个性化积分（类型 18）本支部各党员的当前得分，按支部编号和类型分页取。
 */
public class CustomCurrentScoreActivity extends TBasePageListActivity<ShykScoreBean> {

    /** 支部编号 */
    protected String orgId;
    /** 页面标题 */
    protected String title;
    /** 积分类型 */
    protected String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All three extras are read before super.onCreate so they are ready if the base class
        // sends its first request there.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(title);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("orgid", orgId);
        url.addQueryParameter("type", type);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.jf_member_score_list_item;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, ShykScoreBean item) {
        ImageView imageView = helper.getView(R.id.image);
        // In Glide 3 these builder calls change the same request object, so the separate
        // statements all apply before into starts the load; the head icon shows until the photo
        // arrives, and dontAnimate drops the cross-fade.
        DrawableRequestBuilder request = Glide.with(this).load(item.getHead_photo());
        request.dontAnimate();
        request.placeholder(R.drawable.icon_head);
        request.centerCrop();
        request.into(imageView);
        helper.setText(R.id.title, item.getUserName());
        // getScore is a String here and goes through String.valueOf into the jf_member_score
        // format, so a null score appears as the text null.
        helper.setText(R.id.score, getString(R.string.jf_member_score, String.valueOf(item.getScore())));
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/gxh/queryGxhOneUserScoreList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<ShykScoreBean>>() {
        };
    }

    @Override
    protected void httpError(Throwable error) {
        //不需要
    }
}
