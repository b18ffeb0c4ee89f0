/*
 * A paged list of all yx cxs entries taken from listCxsYx. Rows are drawn by YxcxsAdapter instead
 * of the base item layout, so doConvert and doOnItemClick stay empty and taps are handled by each
 * row's own listener.
 */
package com.alnevia.app.ehome.new_csx;

import android.widget.BaseAdapter;

import com.joanzapata.android.BaseAdapterHelper;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class YxcxsListActivity extends TBasePageListActivity<CxsBean> {

	private YxcxsAdapter adapter;

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<CxsBean>>() {
		};
	}

	@Override
	protected void doConvert(BaseAdapterHelper holder, CxsBean item) {
	}

	@Override
	protected void doOnItemClick(int position, CxsBean item) {
	}

	@Override
	protected void httpError(Throwable t) {

	}

	@Override
	public void handleData(boolean isRefresh, List<CxsBean> dataList, String jsonString) {
		super.handleData(isRefresh, dataList, jsonString);
		adapter.setCxsList(dataList);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {

	}

	@Override
	protected String getRequestUrl() {
		return "https://www.app-server.example/cbsxf_v2/organization/listCxsYx.do";
	}
	
	@Override
	protected int getAdapterItemId() {
		return 0;
	}

	@Override
	protected BaseAdapter initAdapter() {
		adapter = new YxcxsAdapter(this);
		return adapter;
	}
}
