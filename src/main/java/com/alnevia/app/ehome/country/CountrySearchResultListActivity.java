/*
 * Shows the areas returned for a typed name, one title per row. The name arrives in the intent
 * under KEY_SEARCH_COUNTRY_NAME and is read in onCreate. It is then sent as the "name" query
 * parameter to the same division-code list endpoint the area pickers use, with the rows parsed as
 * a list of AreaBean.
 */
package com.alnevia.app.ehome.country;

import android.os.Bundle;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class CountrySearchResultListActivity extends TBasePageListActivity<AreaBean> {

    public static final String KEY_SEARCH_COUNTRY_NAME = "key_search_country_name";


	private String countryName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        countryName = ActivityUtils.getObjectFromIntentBundle(KEY_SEARCH_COUNTRY_NAME, String.class, getIntent());
	}

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, AreaBean item) {
        baseViewHolder.setText(R.id.title, item.getName());
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder requestBuilder) {
        // If the intent lookup yields null, OkHttp's builder still adds "name", with no value.
        requestBuilder.addQueryParameter("name", countryName);
    }

    @Override
    protected void httpError(Throwable throwable) {
    }

    @Override
    protected void doOnItemClick(int i, AreaBean item) {
    }

	@Override
	protected String getRequestUrl() {
		return "https://www.service.example/cbsxf_v2/divisionCode/list.do";
	}

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<AreaBean>>(){};
    }
}
