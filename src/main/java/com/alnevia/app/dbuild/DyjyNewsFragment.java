/*
 * Shows a sectioned news list with a single-image banner on top and two news sections below it.
 * The base list fragment loads one section through customRequestParams and onDataLoaded, while
 * loadData also starts this class's own paged request for channel 4059 via loadNextPage and
 * requestChannel. DyjyCallback runs on the OkHttp thread, advances page and pageCount, and posts
 * the raw body to uiHandler. The handler's handleResponse parses that body and fills the third
 * section. onViewCreated adds all sections to the listAdapter built in createAdapter, and
 * onItemClick opens either a stored live-video URL or a news item.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.common.DynamicUrlBean;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.OneImageAdapter;
import com.alnevia.app.news.OneImageAdapter.ImageItem;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.video.BLBLOnlineVideoPlayActivity;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.BaseListFragment;
import com.alnevia.base.HttpPageBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.http.HttpClient;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DyjyNewsFragment extends BaseListFragment<NewsBean> implements MoreListener {
	/**
	 * Request type tag that requestChannel carries through the callback; handleResponse only
	 * updates the paged section when the tag equals this value.
	 */
	private static String defaultChannelType = "1";

	private SharedPreferencesHelper prefsHelper;
	/**
	 * Parsed in onCreate from the "dynamic_url_list" preference; stays null when that preference
	 * is empty, which onItemClick checks before searching it.
	 */
	private List<DynamicUrlBean> dynamicUrls;
	private String channelId;
	/**
	 * Backing list of the paged section: a refresh replaces it with the parsed list and a
	 * load-more appends to it.
	 */
	private List<NewsBean> newsList = new ArrayList<>();
	private SectionedAdapter listAdapter;
	private List<ImageItem> bannerList = new ArrayList<>();
	private NewsAdapter kjdbAdapter;
	private NewsAdapter jpkjdbAdapter;

	/**
	 * Receives callback results on the thread this fragment was created on, since the Handler is
	 * built without an explicit Looper. what 0 is a failure, 1 carries a body to parse, and any
	 * other value, such as the -1 from loadNextPage, only ends the refresh indicator.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so the pull-to-refresh indicator stops whether the request
			// succeeded, failed or was skipped.
			listView.onRefreshComplete();

			switch (msg.what) {
			case 0:
				boolean headerOrFooter = msg.getData().getBoolean("headerOrFooter");
				// Only a failed refresh swaps in the error view; a failed load-more keeps the rows
				// already shown.
				if (headerOrFooter) {
					showError();
				}
				ToastUtils.show(getActivity(), R.string.server_exception);
				httpError(null);
				break;

			case 1:
				Bundle data = msg.getData();
				boolean isRefresh = data.getBoolean("headerOrFooter");
				String responseData = data.getString("data");
				String requestType = data.getString("requestType");
				handleResponse(isRefresh, responseData, requestType);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Refresh resets to page 0. No request is sent once page reaches pageCount, unless both
	 * are still 0.
	 */
	private void loadNextPage(boolean isRefresh) {
		if (isRefresh) {
			this.page = 0;
		}
		// Example: with pageCount 3, pages 0, 1 and 2 are requested, and once page reaches 3 only
		// the -1 message is sent.
		if (this.page != 0 && this.page == this.pageCount) {
			uiHandler.sendEmptyMessage(-1);
		} else {
			requestChannel(isRefresh, getRequestUrl(), "4059", defaultChannelType);
		}
	}

	private void requestChannel(boolean isRefresh, String url, String chanelCode, String requestType) {
		// Adds page and limit to the base URL; pageSize comes from the base class.
		HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
		urlBuilder.addQueryParameter("page", "" + this.page);
		urlBuilder.addQueryParameter("limit", "" + this.pageSize);

		urlBuilder.addQueryParameter("channel_id", chanelCode);

		Request.Builder request = new Request.Builder();
		request.url(urlBuilder.build());
		request.get();

		// The callback updates page and pageCount before the handler parses the body, so
		// the next page number is already set.
		HttpClient.enqueue(request.build(), new DyjyCallback<>(isRefresh, this, requestType));
	}

	protected void handleResponse(final boolean isRefresh, String body, String requestType) {
		HttpResponseData responseData = ActivityUtils.kGson.fromJson(body, HttpResponseData.class);
		List<NewsBean> list = new ArrayList<>();
		// A JSON null data field yields an empty list, which returns below without touching the
		// adapters.
		if (responseData.getData() instanceof JsonNull) {
			list = new ArrayList<NewsBean>();
		} else {
			JsonArray responseDataJsonArray = (JsonArray) responseData.getData();
			if (responseDataJsonArray == null) {
				return;
			}
			// Parses with the same List<NewsBean> token the base class gets from getTypeToken.
			list = ActivityUtils.kGson.fromJson(responseDataJsonArray, getTypeToken().getType());
		}

		// An empty page leaves the current rows as they are, even on a refresh.
		if (list == null || list.size() == 0) {
			return;
		}

		if (requestType.equals(defaultChannelType)) {
			// showList is called for both refresh and append, so content hidden by an earlier
			// error comes back.
			showList();
			if (isRefresh) {
				// A refresh keeps the parsed list itself as newsList, so later appends add to that
				// same list object.
				newsList = list;
				jpkjdbAdapter.setNewsList(newsList);

			} else {
				newsList.addAll(list);
				jpkjdbAdapter.setNewsList(newsList);
			}
			jpkjdbAdapter.notifyDataSetChanged();
		}

		// The outer sectioned adapter is notified as well because one of its inner sections
		// changed size.
		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected void loadData(boolean isRefresh) {
		super.loadData(isRefresh);
		loadNextPage(isRefresh);
	}

	@Override
	protected void httpError(Throwable t) {
	}

	@Override
	public boolean hasMoreFlag(String sectionTitle) {
		// The banner section gets no "more" flag; every other title does.
		return !sectionTitle.equalsIgnoreCase(getString(R.string.label_dyjy_zbpd));
	}

	@Override
	protected BaseAdapter createAdapter() {
		NewsSectionAdapter adapter = new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
		adapter.setMoreListener(this);
		listAdapter = new SectionedAdapter(getActivity(), adapter);
		return listAdapter;
	}

	@Override
	protected int getAdapterItemId() {
		return R.layout.fragment_common_news_item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fixed channel sent by customRequestParams for the base class request and also opened by
		// onMoreClick.
		channelId = "220";

		// The banner holds one image item with both a drawable and a remote URL; onViewCreated
		// hands bannerList to the banner section.
		ImageItem image = new ImageItem();
		image.setImageRes(R.drawable.icon_12371_online_1);
		image.setImageUrl("https://cms.portal.example/climg/mobileResouce//icon_12371_online_1.jpg");

		// Cleared first so a repeated onCreate does not add the banner twice.
		bannerList.clear();
		bannerList.add(image);

		prefsHelper = SharedPreferencesHelper.getDefaultHelper(getActivity());
		String urlStr = prefsHelper.getValue("dynamic_url_list");
		if (!TextUtils.isEmpty(urlStr)) {
			dynamicUrls = CommonUtils.kGson.fromJson(urlStr, new TypeToken<List<DynamicUrlBean>>() {
			}.getType());
		}

	}

	@Override
	protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, NewsBean item) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter position is taken as one less than the list position, so list row 1 maps to
		// the first adapter item.
		Object item = listAdapter.getItem(position - 1);
		if (item instanceof ImageItem) {
			// the live banner is not a news item, so never open it as one
			if (dynamicUrls == null) {
				return;
			}
			// Only the first entry whose channel id matches, ignoring case, is launched; if none
			// matches, the click does nothing.
			for (int i = 0; i < dynamicUrls.size(); i++) {
				DynamicUrlBean urlBean = dynamicUrls.get(i);
				if (urlBean.getChannel_id().equalsIgnoreCase("10001")) {
					BLBLOnlineVideoPlayActivity.launch("", urlBean.getUrl());
					break;
				}
			}
			return;
		}
		NewsBean news = (NewsBean) item;
		CommonUtils.openZtxNewsData(getActivity(), news);
	}

	@Override
	public void onMoreClick(String sectionTitle) {
		// Section titles are matched by prefix against the labels added in onViewCreated; a title
		// matching neither label opens nothing.
		if (sectionTitle.startsWith(getString(R.string.label_dyjy_kjdb))) {
			Bundle bundle = new Bundle();
			bundle.putString("key_channel_id", "220");
			bundle.putString("key_channel_name",
					getResources().getString(R.string.label_dyjy_kjdb));
			ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);

		} else if (sectionTitle.startsWith(getString(R.string.label_dyjy_jpkjdb))) {
			Bundle bundle = new Bundle();
			// This branch opens channel 4059 with its own section label.
			bundle.putString("key_channel_id", "4059");
			bundle.putString("key_channel_name",
					getResources().getString(R.string.label_dyjy_jpkjdb));
			ActivityUtils.startActivity(getActivity(), ChannelNewsListActivity.class, bundle);

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Sections display in the order added here: banner, then the base-loaded section, then the
		// paged section. listAdapter must already exist from createAdapter.
		OneImageAdapter bannerAdapter = new OneImageAdapter(getActivity());
		bannerAdapter.setItems(bannerList);
		listAdapter.addSection(getString(R.string.label_dyjy_zbpd), bannerAdapter);

		kjdbAdapter = new NewsAdapter(getActivity());
		listAdapter.addSection(getString(R.string.label_dyjy_kjdb), kjdbAdapter);

		jpkjdbAdapter = new NewsAdapter(getActivity());
		listAdapter.addSection(getString(R.string.label_dyjy_jpkjdb), jpkjdbAdapter);
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
		builder.addQueryParameter("channel_id", channelId);
		builder.setQueryParameter("limit", "3");
		builder.setQueryParameter("page", "0");
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.portal.example/cbsxf_v2/provincialNews/listChannelNews.do";
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<NewsBean>>() {
		};
	}

	@Override
	public void onDataLoaded(boolean isRefresh, List<NewsBean> list, String requestType) {
		// Fills only the section loaded by the base class, and each call replaces its list rather
		// than appending.
		if (list == null) {
			return;
		}
		kjdbAdapter.setNewsList(list);
		kjdbAdapter.notifyDataSetChanged();

		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.news_listview_layout;
	}

	@Override
	public boolean hasMoreView(String sectionTitle) {
		return true;
	}

	/**
	 * Keeps one request's refresh flag and request type so the handler message can route its
	 * response.
	 */
	private class DyjyCallback<T extends Parcelable> implements Callback {

		private boolean isRefresh;
		private String requestType;

		public DyjyCallback(boolean isRefresh, DyjyNewsFragment fragment, String requestType) {
			this.isRefresh = isRefresh;
			this.requestType = requestType;
		}

		@Override
		public void onFailure(Call call, IOException e) {
			// Drops the result when the fragment is no longer attached to an activity.
			if (getActivity() == null) {
				return;
			}

			Message msg = uiHandler.obtainMessage(0);
			Bundle bundle = new Bundle();
			bundle.putBoolean("headerOrFooter", isRefresh);
			msg.setData(bundle);
			uiHandler.sendMessage(msg);

		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			if (getActivity() == null) {
				return;
			}
			if (response.isSuccessful()) {
				String jsonResult = response.body().string();
				if (TextUtils.isEmpty(jsonResult)) {
					return;
				}
				// An empty body, or one that does not parse as a page bean, ends here with no
				// handler message.
				HttpPageBean result = ActivityUtils.getObjectFromJson(jsonResult, HttpPageBean.class);
				if (result == null) {
					return;
				}
				page++;
				// pageCount is the ceiling of totalProperty / pageSize; for example, 25 items with
				// pageSize 10 gives 2 remainder 5, so 3 pages.
				pageCount = result.getTotalProperty() % pageSize == 0 ? result.getTotalProperty() / pageSize
						: result.getTotalProperty() / pageSize + 1;

				Message msg = uiHandler.obtainMessage(1);
				Bundle bundle = new Bundle();
				bundle.putString("data", jsonResult);
				bundle.putString("requestType", requestType);
				bundle.putBoolean("headerOrFooter", isRefresh);
				msg.setData(bundle);
				uiHandler.sendMessage(msg);
			} else {
				// A non-success status is closed and reported to onFailure with a null exception,
				// so the handler takes the same error path.
				response.close();
				onFailure(call, null);
			}
		}
	}
}
