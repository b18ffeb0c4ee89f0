/*
 * Shows a paged list of dictionary entries for the dictionary id given in the launching intent,
 * and returns the tapped entry to the caller. onCreate reads the title and dicId from the extras.
 * The base class then requests getRequestUrl, with dicId added as dictid, and parses the rows with
 * getTypeToken. Request errors are ignored.
 */
package com.alnevia.app.jf;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class CbsxfDicListActivity extends TBasePageListActivity<Dicbean> {
	private String pageTitle;
	private String dicId;
	@Override
	protected int getAdapterItemId() {
			
		return R.layout.title_arrow;
	}

	@Override
	protected void doOnItemClick(int position, Dicbean entry) {
		 // Posts the whole Dicbean so any EventBusHelper subscriber can read the chosen entry,
		 // then finish returns to the previous screen.
		 EventBusHelper.getInstance().post(entry);
		 finish();
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder paramsBuider) {
		paramsBuider.addQueryParameter("dictid", dicId);
	}

	@Override
	protected void httpError(Throwable error) {
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<Dicbean>>(){};
	}

	@Override
	protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, Dicbean item) {
		helper.setText(R.id.title, item.getItem());
		

	}

	@Override
	protected String getRequestUrl() {

		return "https://www.server.example/cbsxf_v2/provincialAccount/dictionaryList.do";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values come from extras that the starting screen must supply.
		pageTitle = ActivityUtils.<String> getObjectFromIntentBundle("title",
				String.class, getIntent());
		dicId = ActivityUtils.<String> getObjectFromIntentBundle("key_dic_id",
				String.class, getIntent());
		setCustomTitle(pageTitle);
		
	}

	

}
