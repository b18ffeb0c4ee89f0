/*
 * Lists areas under the code passed in the intent, one title per row, and posts the tapped
 * AreaBean through EventBusHelper before closing. Unlike AreaListActivity, it sets no level on the
 * item. A @Subscribe receiver such as CountrySelectActivity.onAreaSelected therefore sees whatever
 * level the bean already carries.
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

public class DeepAreaListActivity extends TBasePageListActivity<AreaBean> {

	public static final String KEY_AREA_CODE = "key_area_code";
	public static final String KEY_AREA_LEVEL = "key_area_level";

	private String areaCode;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		areaCode = ActivityUtils.getObjectFromIntentBundle(KEY_AREA_CODE, String.class, getIntent());
		Integer level = ActivityUtils.getObjectFromIntentBundle(KEY_AREA_LEVEL, Integer.class, getIntent());
		mListView.setMode(IPullToRefresh.Mode.DISABLED);
	}

	@Override
	protected void doConvert(BaseAdapterHelper baseViewHolder, AreaBean item) {
		baseViewHolder.setText(R.id.title, item.getName());
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder requestBuilder) {
		// If the intent had no code, areaCode is null and OkHttp adds "code" with no value.
		requestBuilder.addQueryParameter("code", areaCode);
	}

	@Override
	protected void httpError(Throwable throwable) {
	}

	@Override
	protected void doOnItemClick(int i, AreaBean item) {
		// The post happens before finish, so subscribers get the pick before this screen goes
		// away.
		EventBusHelper.getInstance().post(item);
		finish();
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
