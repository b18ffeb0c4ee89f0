/*
 * Loads e-business news into a pull-to-refresh list and hands the parsed banner and news lists to
 * EBusinessNewAdapter, which draws every row. Requests go to a fixed endpoint with orderBy=4 and
 * paging that starts at 0. handleResponse parses the body into the home-data wrapper. On refresh
 * it replaces the banners and news; otherwise it appends the new news and leaves the banners as
 * they were.
 */
package com.alnevia.app.e_business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Pull-to-refresh list whose rows are laid out by EBusinessNewAdapter rather than by doConvert.
 */
public class EBusinessNewsFragment extends BaseListFragment<NewsBean> {

	/**
	 * Kept as the concrete adapter type so handleResponse can call setBars and setNews on it.
	 */
	EBusinessNewAdapter adapter;
	/**
	 * After the first refresh this is the same list object the adapter holds, so later appends
	 * change the adapter's data directly.
	 */
	private List<NewsBean> newsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Pull-to-refresh is allowed only from the start of the list.
		listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
		return view;
	}

	@Override
	protected BaseAdapter createAdapter() {
		adapter = new EBusinessNewAdapter(getActivity());
		return adapter;
	}

	public EBusinessNewsFragment() {
		newsList = new ArrayList<NewsBean>();
	}

	@Override
	protected int getAdapterItemId() {
		return 0;
	}

	/**
	 * Left empty because EBusinessNewAdapter builds and binds every row itself.
	 */
	@Override
	protected void doConvert(BaseAdapterHelper baseViewHolder, NewsBean t) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.news-portal.example/cbsxf_v2/EbusinessManagent/listEbusiness.do";
	}

	@Override
	protected int getStartPage() {
		return 0;
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
		// Every request adds orderBy=4 to the query.
		builder.addQueryParameter("orderBy", "4");
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<NewsBean>>() {
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ebusiness_listview_layout;
	}

	@Override
	protected void httpError(Throwable e) {

	}

	@Override
	protected void handleResponse(boolean isRefresh, String result) {
		EBusinessHomeBean.EBusinessHomeBeanHttp homeData = CommonUtils.kGson.fromJson(result,
				EBusinessHomeBean.EBusinessHomeBeanHttp.class);

		// A result code of 0 returns early, leaving the current list unchanged.
		if(homeData.getResult() == 0){
			return;
		}
		EBusinessHomeBean data = homeData.getData();

		if (data != null) {

			if (data.getNews() != null) {

				if (isRefresh) {
					// A refresh replaces both lists, and the banners are updated only here.
					newsList = data.getNews();
					adapter.setBars(data.getBars());
					adapter.setNews(newsList);
				} else {
					// A non-refresh load appends to the shared list and passes the same reference
					// back to the adapter.
					newsList.addAll(data.getNews());

					adapter.setNews(newsList);
				}

				adapter.notifyDataSetChanged();
			}

		}
	}

}
