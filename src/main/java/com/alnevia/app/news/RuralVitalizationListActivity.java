/*
 * Paged news list for one channel; its id, name, menu flag and page size come from the launching
 * intent. onResume calls getListData(true). A refreshed response adds sections to a sectioned
 * adapter: a header with the channel's title image, an optional menu of child channels, an
 * optional slider, and one section per child channel built from the response's news map. Tapping
 * "more", a menu entry, or a news item with channel flag 2 opens ChannelNewsListActivity for that
 * channel; other news items open through CommonUtils.openYktNewsData.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class RuralVitalizationListActivity extends TBasePageListActivity<NewsBean> implements MoreListener,NewsRadioAdapter.CheckedListener {

	private String channelId ="";
	private String channelName="";
	private String showMenu;//0 ：不展示菜单 其他展示
	private SectionedAdapter sectionAdapter;
	private NewsArrayHeadAdpter headAdapter;
	private NewsBean headBean;
	int screenWidth;
	List<NewsBean> childNews;
	private List<NewsArrayHeadAdpter.HeadItem> headItems = new ArrayList<NewsArrayHeadAdpter.HeadItem>();
	String pageSizeText;
	/**
	 * Puts exactly one entry into headItems: the image item, or null when there is no head bean or
	 * its image path is null or empty. The header section always gets one slot.
	 */
	private void refreshHeader(){
		headItems.clear();
		NewsArrayHeadAdpter.HeadItem headItem = new NewsArrayHeadAdpter.HeadItem();
		headItem.setImagePath(headBean!=null?headBean.getTitle_img():null);
		if(headItem.getImagePath()==null||"".equals(headItem.getImagePath())){
			headItems.add(null);
		}else {
			headItems.add(headItem);
		}
		headAdapter.setItems(headItems);
		headAdapter.notifyDataSetChanged();
	}

	@Override
	protected void doOnItemClick(int position, NewsBean item) {
		
	}

	@Override
	protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NewsBean item) {
		
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.portal.example/cbsxf_v2/ruralvitalization/list.do";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.news_listview_layout;
	}
	@Override
	protected void customRequestParams(HttpUrl.Builder urlBuilder) {
		urlBuilder.addQueryParameter("channel_id", channelId);
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<NewsBean>>() {};
	}

	@Override
	protected void httpError(Throwable error) {

	}
	
	@Override
	public boolean hasMoreView(String title) {
		// These three titles name the header, menu and slider sections added in
		// handleFetchSuccess, which get no "more" link; every child channel section gets one.
		if("无".equals(title))return false;
		if("菜单".equals(title))return false;
		if("滚屏".equals(title))return false;
		return true;
	}

	@Override
	public boolean hasMoreFlag(String moreFlag) {
		return true;
	}

	@Override
	protected BaseAdapter initAdapter() {
		NewsSectionAdapter sectionHead = new NewsSectionAdapter(this,R.layout.news_list_header);
		sectionHead.setMoreListener(this);
		sectionAdapter = new SectionedAdapter(this,sectionHead);
		return sectionAdapter;
	}

	@Override
	public void onMoreClick(String title) {
		if(childNews==null||childNews.size()<1)return;
		for (NewsBean newsBean : childNews) {
			// Matches by prefix, and every matching child opens its own screen. Example: children
			// titled A and AB both match a header titled AB, so two screens start.
			if(title.startsWith(newsBean.getTitle())){
				Bundle newsBundle = new Bundle();
				newsBundle.putString("key_channel_id", newsBean.getContent_id());
				newsBundle.putString("key_channel_name", newsBean.getTitle());
				ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class,newsBundle);
			}
		}
	}

	@Override
	protected void handleFetchSuccess(boolean isFetchMore, boolean isRefresh, String respData) {
		NewsHomeBean.NewsBeanHttp newNewsBean = CommonUtils.kGson.fromJson(respData, NewsHomeBean.NewsBeanHttp.class);
		// A result of 0 stops here without touching the adapter.
		if(newNewsBean.getResult()==0)return;
		ChannelNewsBean csbxfData = newNewsBean.getData();
		if (csbxfData == null||csbxfData.getChannl_new()==null) return;
		// Only a refresh builds sections; a load-more response reaches just the notify call at the
		// end.
		if (isRefresh){
			headBean=csbxfData.getChannl_new();
			headAdapter = new NewsArrayHeadAdpter(this);
			sectionAdapter.addSection("无", headAdapter);
			refreshHeader();

			childNews=csbxfData.getChilden_news();
			Map<Integer, List<NewsBean>> newsMap = csbxfData.getNews();
			List<NewsBean> sliders = csbxfData.getSliders();
			if (childNews != null && childNews.size() > 0) {
				// A showMenu of "0" hides the menu; null or any other value shows it.
				if (!"0".equals(showMenu)) {
					NewsRadioAdapter newsAdapter = new NewsRadioAdapter(this, childNews, screenWidth);
					newsAdapter.checkListener = this;
					sectionAdapter.addSection("菜单", newsAdapter);
				}
				if (sliders != null && sliders.size() > 0) {
					SliderAdapter newsAdapter = new SliderAdapter(this, sliders);
					sectionAdapter.addSection("滚屏", newsAdapter);
				}
				for (NewsBean childNew : childNews) {
					// content_id is parsed as an int to key the news map; a non-numeric id throws
					// NumberFormatException.
					List<NewsBean> newsBeens = newsMap != null ? newsMap.get(Integer.parseInt(childNew.getContent_id())) : null;
					// A child with a non-empty news list gets a section of its news. Otherwise its
					// title is still added, with a null adapter.
					if (newsMap != null && newsMap.size() > 0 && newsMap.get(Integer.parseInt(childNew.getContent_id())) != null && newsMap.get(Integer.parseInt(childNew.getContent_id())).size() > 0) {
						NewsAdapter newsAdapter = new NewsAdapter(this);
						newsAdapter.setNewsList(newsBeens);
						sectionAdapter.addSection(childNew.getTitle(), newsAdapter);
					} else {
						NewsAdapter newsAdapter = new NewsAdapter(this);
						newsAdapter.setNewsList(new ArrayList<NewsBean>());
						sectionAdapter.addSection(childNew.getTitle(), null);
					}
				}
			}
		}
		sectionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onChangedChecked(NewsBean newsBean) {
		Bundle newsBundle = new Bundle();
		newsBundle.putString("key_channel_id", newsBean.getContent_id());
		newsBundle.putString("key_channel_name", newsBean.getTitle());
		ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class,newsBundle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so returning from a child
		// screen reloads the list.
		getListData(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		// Intent values are read before super.onCreate, so channelId and showMenu are already set
		// when the base class runs its own setup.
		channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
		showMenu = ActivityUtils.getObjectFromIntentBundle("SHOW_MENU", String.class, getIntent());
		channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
		super.onCreate(savedInstanceState);
		this.setCustomTitle(channelName);
		pageSizeText = ActivityUtils.getObjectFromIntentBundle("SIZE", String.class, getIntent());
		// SIZE must be a numeric string; a missing or non-numeric value throws here.
		mPageSize = Integer.parseInt(pageSizeText);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View listItemView, int position, long id) {
		// Shifts the list position down by one before indexing the section adapter. Example: a tap
		// on row 3 reads section item 2.
		Object itemObj = sectionAdapter.getItem(position - 1);
		// A tap on the header image is recognised but opens nothing.
		if(itemObj instanceof NewsArrayHeadAdpter.HeadItem){
			NewsArrayHeadAdpter.HeadItem item = (NewsArrayHeadAdpter.HeadItem) itemObj;
		}else {
			NewsBean item = (NewsBean) itemObj;
			// Channel flag 2 opens the item as a sub-channel list; any other value opens the news
			// item itself.
			if(item.getChannel_news_flag()==2){
				Bundle newsBundle = new Bundle();
				newsBundle.putString("key_channel_id", item.getContent_id());
				newsBundle.putString("key_channel_name", item.getTitle());
				ActivityUtils.startActivity(this, ChannelNewsListActivity.class,newsBundle);
			}else {
				CommonUtils.openYktNewsData(this,item);
			}
		}
	}
}
