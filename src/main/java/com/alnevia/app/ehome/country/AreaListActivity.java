/*
 * Lists the areas under one code for a single picker step and sends the tapped area back to
 * CountrySelectActivity. The starter passes the parent code and the level the pick will stand for.
 * The code goes out as the "code" query parameter. On a tap the level is written onto the chosen
 * AreaBean, the bean is posted through EventBusHelper and the screen closes.
 */
package com.alnevia.app.ehome.country;

import android.os.Bundle;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class AreaListActivity extends TBasePageListActivity<AreaBean> {

    public static final String KEY_AREA_CODE = "key_area_code";
    public static final String KEY_AREA_LEVEL = "key_area_level";

    private String areaCode;

    private Integer areaLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaCode = ActivityUtils.getObjectFromIntentBundle(KEY_AREA_CODE, String.class, getIntent());
        areaLevel = ActivityUtils.getObjectFromIntentBundle(KEY_AREA_LEVEL, Integer.class, getIntent());
        mListView.setMode(IPullToRefresh.Mode.DISABLED);
    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, AreaBean item) {
        baseViewHolder.setText(R.id.title, item.getName());
        baseViewHolder.setVisible(R.id.subtitle, false);
        baseViewHolder.setImageResource(R.id.image, R.drawable.icon_gcd);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder requestBuilder) {
        requestBuilder.addQueryParameter("code", areaCode);
    }

    @Override
    protected void httpError(Throwable throwable) {
    }

    @Override
    protected void doOnItemClick(int i, AreaBean item) {
        // The level must be set before posting, because CountrySelectActivity.onAreaSelected picks
        // its branch from getLevel(); for example, a pick from the list opened with level 2 is
        // stored as the city.
        item.setLevel(areaLevel);
        EventBusHelper.getInstance().post(item);
        finish();
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.service.example/cbsxf_v2/divisionCode/list.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<AreaBean>>() {
        };
    }


}
