/*
 * Shows two news sections, a province section and a country section, loaded by the base list
 * fragment from one URL. handleResponse parses a BangYangBean wrapper. A refresh rebuilds both
 * sections with titles that carry their totals, while later pages only extend the country section.
 * onMoreClick opens the full channel list for a section, and onItemClick opens a news item.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class ProvinceNewsFragment2 extends BaseListFragment<NewsBean> implements MoreListener {
	private SectionedAdapter listAdapter;
	private List<NewsBean> provinceNews;
	private List<NewsBean> countryNews = new ArrayList<>();
	private NewsAdapter countryAdapter;

	@Override
	protected BaseAdapter createAdapter() {
		NewsSectionAdapter adapter = new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
		adapter.setMoreListener(this);
		listAdapter = new SectionedAdapter(getActivity(), adapter);
		return listAdapter;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.fragment_common_news_item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		arguments.getString("key_channel_id", "");
	}

	@Override
	protected void bindItem(c.b.a.a.a_2 baseViewHolder, NewsBean item) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = listAdapter.getItem(position - 1);
		// String items are ignored; any other item is opened as a NewsBean.
		if (item instanceof String) {
			return;
		}
		NewsBean news = (NewsBean) item;
		CommonUtils.openYktNewsData(getActivity(), news);
	}

	@Override
	public void onMoreClick(String sectionTitle) {
		// Titles carry a count suffix such as "(12)", so matching is by prefix. Any title that
		// does not start with the province label opens the country channel.
		if (sectionTitle.startsWith(getString(R.string.label_jilin_province))) {
			Bundle bundle = new Bundle();
			bundle.putString("key_channel_id", "2119");
			bundle.putString("key_channel_name",
					getResources().getString(R.string.label_jilin_province));
			ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("key_channel_id", "2120");
			bundle.putString("key_channel_name",
					getResources().getString(R.string.label_all_country));
			ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);
		}
	}

	@Override
	public void onDataLoaded(boolean isRefresh, List<NewsBean> newlyLoadedList, String responseData) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Sets the pull mode to PULL_FROM_START, so pulling is enabled only at the start of the
		// list.
		listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
	}

	@Override
	protected void addParams(HttpUrl.Builder builder) {
		builder.b("type", "1");
	}

	@Override
	protected String getUrl() {
		return "https://www.portal.example/cbsxf_v2/pnewsManagent/listExample.do";
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<NewsBean>>() {
		};
	}

	@Override
	protected void handleResponse(boolean isRefresh, String body) {
		BangYangBean.BangYangBeanHttp responseData = CommonUtils.kGson.fromJson(body,
				BangYangBean.BangYangBeanHttp.class);

		// A result of 0 ends handling and leaves the current sections unchanged.
		if (responseData.getResult() == 0) {
			return;
		}
		BangYangBean newsBostItem = responseData.getData();
		if (newsBostItem == null || newsBostItem.getNews() == null) {
			return;
		}

		// Each refresh removes the old sections and their titles, then adds the two sections again.
		if (isRefresh) {
			listAdapter.clearSections();
			listAdapter.headerAdapter.clear();
			provinceNews = newsBostItem.getNews();
			NewsAdapter provinceAdapter = new NewsAdapter(getActivity());
			provinceAdapter.setNewsList(provinceNews);
			// The title is the label plus the total in parentheses; a total of 12 gives the label
			// followed by "(12)".
			listAdapter.addSection(getString(R.string.label_jilin_province) + "("
					+ newsBostItem.getJls_totalProperty() + ")", provinceAdapter);

			// countryNews is the same list the new country adapter shows, so appends to it in the
			// else branch extend that section.
			countryNews = newsBostItem.getBars();
			countryAdapter = new NewsAdapter(getActivity());
			countryAdapter.setNewsList(newsBostItem.getBars());
			listAdapter.addSection(getString(R.string.label_all_country) + "("
					+ newsBostItem.getQg_totalProperty() + ")", countryAdapter);

			listAdapter.notifyDataSetChanged();
		} else {
			// Later pages add only to the country section; the province section keeps the list
			// from the last refresh.
			countryNews.addAll(newsBostItem.getBars());
			countryAdapter.setNewsList(countryNews);
		}

		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.news_listview_layout;
	}

	@Override
	public boolean hasMoreFlag(String sectionTitle) {
		return true;
	}

	@Override
	public boolean hasMoreView(String sectionTitle) {
		return true;
	}

	@Override
	protected void onLoadError(Throwable t) {
	}
}
