/*
 * Shows one channel's news list and fills in image sets for some of its items. The base list
 * fragment loads the channel's page, with customRequestParams adding the channel id, and hands the
 * result to onDataLoaded, which filters and extends the list and then calls loadImageLists. That
 * method sends one extra GET per qualifying item through sendRequest. Each ChannelNewsCallback
 * posts its outcome to messageHandler, and handleResponse copies the returned beans into the
 * matching item's horizontal, grid or slider image list before refreshing the adapter. The items
 * field is shared by the list load and the image responses, which can arrive in any order.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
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
import okhttp3.Response;

public class ChannelNewsFragment extends BaseListFragment<NewsBean> {

	/**
	 * Channel id from the fragment arguments; it is sent as channel_id with the main list request
	 * only.
	 */
	private String channelId;
	/**
	 * Created in the constructor, so it belongs to the constructing thread's looper; network
	 * callbacks post here so that list and adapter changes run on that thread rather than on the
	 * network thread.
	 */
	private Handler messageHandler;
	/**
	 * The items the adapter shows: replaced on refresh, appended to on load-more, and searched by
	 * handleResponse to attach images.
	 */
	List<NewsBean> items = new ArrayList<>();
	protected NewsAdapter adapter;
	/**
	 * Display width in pixels, read in onCreate and passed to the adapter each time it gets a new
	 * list.
	 */
	int screenWidth;

	/**
	 * Request type tags carried from requestImages through the callback to handleResponse, where
	 * they pick which image list a response fills: "1" horizontal, "2" grid, "3" slider.
	 */
	String horizontalType="1";
	String gridType="2";
	String sliderType="3";

	public ChannelNewsFragment() {
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message, including -1, ends the pull-to-refresh state before anything
				// else.
				listView.onRefreshComplete();
				switch (msg.what) {
				// -1 carries no data; it only ends the refresh indicator.
				case -1:
					break;
				// 0 means the request failed or got a non-success status; the error view is shown
				// only when the flag is true, while the toast shows in both cases.
				case 0:
					Bundle data = msg.getData();
					if (data.getBoolean("headerOrFooter")) {
						showError();
					}
					ToastUtils.show(getActivity(), R.string.server_exception);
					httpError(null);
					break;

				// 1 carries the raw body together with the request type and item stored in the
				// callback.
				case 1:
					data = msg.getData();
					handleResponse(data.getBoolean("headerOrFooter"),
							data.getString("data"), data.getString("requestType"),data.getParcelable("newsBean"));
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * For each item that CommonUtils.isZt accepts, typeId picks the request: 9 asks for 7
	 * horizontal images, 12 for 6 grid images and 13 for 30 slider images. The channel to query is
	 * the part of getOrigin() between the first and second underscore, e.g. "x_12" gives "12";
	 * with no underscore it is the empty string. Items with any other typeId send nothing.
	 */
	private void loadImageLists(boolean headerOrFooter){
		if (items!=null&&items.size()>0) {
			for (NewsBean  newsBean: items) {
				if (CommonUtils.isZt(newsBean)&&9==newsBean.getTypeId()) {
						String[] split = newsBean.getOrigin().split("_");
						requestImages(headerOrFooter,"7",split.length>1?split[1]:"",newsBean,horizontalType);
				}
				if (CommonUtils.isZt(newsBean)&&12==newsBean.getTypeId()) {
						String[] split = newsBean.getOrigin().split("_");
						requestImages(headerOrFooter,"6",split.length>1?split[1]:"",newsBean,gridType);
				}
				if (CommonUtils.isZt(newsBean)&&13==newsBean.getTypeId()) {
						String[] split = newsBean.getOrigin().split("_");
						requestImages(headerOrFooter,"30",split.length>1?split[1]:"",newsBean,sliderType);
				}
			}
		}
	}
	/**
	 * Builds a GET from the given URL and enqueues it; the callback runs off the calling thread
	 * and keeps headerOrFooter, requestType and newsBean for the reply.
	 */
	private void sendRequest(boolean headerOrFooter, HttpUrl.Builder url,
							 String requestType, NewsBean newsBean) {
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

		builder.url(url.build()).get();
		Callback callback = new ChannelNewsCallback(headerOrFooter,
				this, requestType,newsBean);
		HttpClient.enqueue(builder.build(), callback);
	}

	/**
	 * The channelId parameter hides the field, so the channel taken from the item's origin is
	 * sent, not this fragment's channel. setQueryParameter replaces the page and limit added just
	 * before, so the request always asks for page 0 with the given limit; e.g. limit "7" yields
	 * page=0 and limit=7.
	 */
	private HttpUrl.Builder buildUrl(String url, String channelId,String limit) {
		HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
		urlBuilder.addQueryParameter("page", "" + page);
		urlBuilder.addQueryParameter("limit", "" + pageSize);
		urlBuilder.addQueryParameter("channel_id", channelId);
		urlBuilder.setQueryParameter("limit",limit);
		urlBuilder.setQueryParameter("page","0");
		return urlBuilder;
	}

	/**
	 * Runs on the handler's thread. A JSON null data field yields an empty list, which clears the
	 * item's images; a missing data field returns with nothing changed; any other non-array value
	 * fails the cast.
	 */
	protected void handleResponse(boolean headerOrFooter,
								  String responseBody, String requestType, NewsBean newsBean) {
		HttpResponseData responseData = ActivityUtils.kGson.fromJson(
				responseBody, HttpResponseData.class);
		List<NewsBean> images;
		if (responseData.getData() instanceof JsonNull) {
			images = new ArrayList<>();
		} else {
			JsonArray array = (JsonArray) responseData.getData();
			if (array == null) {
				return;
			}
			images = ActivityUtils.kGson.fromJson(array, new TypeToken<List<NewsBean>>() {
			}.getType());
		}


			// Images are applied on refresh and load-more alike; each response replaces the images
			// held by the matching items.
				if (horizontalType.equals(requestType)) {
					// Items are matched by content id rather than by reference, so if a refresh
					// replaced the list before this reply arrived, an item with the same id in the
					// new list still gets the images.
					for (NewsBean newsItem : items) {
						if (newsItem.getContent_id().equals(newsBean.getContent_id())) {
							newsItem.horizontalImages.clear();
							newsItem.horizontalImages.addAll(images);
						}
					}
					adapter.notifyDataSetChanged();
				}
				if (gridType.equals(requestType)) {
					for (NewsBean newsItem : items) {
						if (newsItem.getContent_id().equals(newsBean.getContent_id())) {
							newsItem.grildImages.clear();
							newsItem.grildImages.addAll(images);
						}
					}
					adapter.notifyDataSetChanged();
				}
				if (sliderType.equals(requestType)) {
					for (NewsBean newsItem : items) {
						if (newsItem.getContent_id().equals(newsBean.getContent_id())) {
							newsItem.sliderImages.clear();
							newsItem.sliderImages.addAll(images);
						}
					}
					adapter.notifyDataSetChanged();
				}

			adapter.notifyDataSetChanged();
	}

	/**
	 * Image sets come from the same endpoint as the channel list, through getRequestUrl().
	 */
	public void requestImages(boolean headerOrFooter, String limit, String channelId,
							  NewsBean newsBean, String requestType) {
		sendRequest(headerOrFooter, buildUrl(getRequestUrl(), channelId, limit), requestType, newsBean);
	}

	@SuppressWarnings("rawtypes")
	private class ChannelNewsCallback<T extends Parcelable> implements
			Callback {

		private boolean headerOrFooter;
		private String requestType;
		NewsBean newsBean;

		public ChannelNewsCallback(boolean headerOrFooter,
				ChannelNewsFragment fragment,
				String requestType, NewsBean newsBean) {
			this.headerOrFooter = headerOrFooter;
			this.requestType = requestType;
			this.newsBean = newsBean;
		}

		@Override
		public void onFailure(Call arg0, IOException error) {
			// A null activity means the fragment is detached, and the failure is dropped.
			if (getActivity() != null) {
				Message msg = messageHandler.obtainMessage(0);
				Bundle data = new Bundle();
				data.putBoolean("headerOrFooter", headerOrFooter);
				msg.setData(data);
				messageHandler.sendMessage(msg);
			}
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			// response.body().string() reads the whole body and closes it.
			if (getActivity() != null) {
				if (response.isSuccessful()) {
					String body = response.body().string();
					// An empty body, or one that does not parse as HttpPageBean, is dropped
					// without posting a message.
					if (TextUtils.isEmpty(body)) {
						return;
					}
					HttpPageBean model = ActivityUtils.getObjectFromJson(
							body, HttpPageBean.class);
					if (model == null) {
						return;
					}
					Message msg = messageHandler.obtainMessage(1);
					Bundle data = new Bundle();
					data.putString("data", body);
					data.putString("requestType", requestType);
					data.putBoolean("headerOrFooter", headerOrFooter);
					// The item travels with the message so handleResponse knows which content id
					// the images belong to.
					data.putParcelable("newsBean",newsBean);
					msg.setData(data);
					messageHandler.sendMessage(msg);
				} else {
					// A non-2xx status is closed and reported as a failure with no exception.
					response.close();
					onFailure(call, null);
				}
			} else {
				// Responses that arrive after detach are closed unread.
				response.close();
			}
		}
	};
	@Override
	protected BaseAdapter createAdapter() {
		// Kept in a field because onDataLoaded and handleResponse update it directly.
		adapter = new NewsAdapter(getActivity());
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Defaults to the empty string when the argument is missing; it is read before
		// super.onCreate runs.
		channelId = getArguments().getString("key_channel_id", "");
		super.onCreate(savedInstanceState);
		Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
		screenWidth = defaultDisplay.getWidth();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are offset by one against adapter positions, so row 1 opens item 0.
		NewsBean model = adapter.getItem(position - 1);
		CommonUtils.openZtxNewsData(getActivity(),model);
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
		// Only the main list request gets this; image requests set their own channel_id in
		// buildUrl.
		builder.addQueryParameter("channel_id", channelId);
	}

	// 频道新闻与配图请求一样从第 0 页算起
	@Override
	protected int getStartPage() {
		return 0;
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<NewsBean>>() {
		};
	}

	@Override
	public void onDataLoaded(boolean isRefresh, List<NewsBean> data,
			String json) {
		// On refresh the list from the base class replaces items outright, so image replies still
		// pending then match against the new list.
		if (isRefresh) {
			items = data;
			// Items with any of the three listed content ids are removed; they are collected first
			// and removed afterwards so the scan by index is not disturbed.
			List<NewsBean> deleteItems = new ArrayList<>();
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					if ("160745".equals(items.get(i).getContent_id())
							|| "130240".equals(items.get(i).getContent_id())
							|| "130907".equals(items.get(i).getContent_id())) {
						deleteItems.add(items.get(i));
					}
				}
				for (int j = 0; j < deleteItems.size(); j++) {
					for (int k = 0; k < items.size(); k++) {
						items.remove(deleteItems.get(j));
					}

				}
			}
			// Channel "214" gets one extra item built here with typeId 13, so loadImageLists also
			// requests slider images for it if CommonUtils.isZt accepts it.
			if ("214".equals(channelId)) {
				NewsBean item = new NewsBean();
				item.setChannel_path("tj");
				item.setContent_id("175925");
				item.setLink("https://cms.sample-news.example/news/tj/175925.jhtml");
				item.setOrigin("channel_5380");
				item.setRelease_date("2021-05-21 17:49:19");
				item.setTitle("推荐滚屏");
				item.setTitle_img("https://www.sample-news.example/ezb/image/common/dsbn_ttd.png");
				item.setTypeId(13);
				// Inserted at index 5, or at the end when fewer than five items are left after the
				// removals.
				items.add(Math.min(5, items.size()), item);
			}
			// Image requests go out before the adapter gets the list; the adapter is notified now
			// without images and again as each image reply arrives.
			loadImageLists(isRefresh);
			adapter.setNewsList(items);
			adapter.setScreenWidth(screenWidth);
		} else {
			// Image requests go out again for every item, including ones already loaded on earlier
			// pages; their responses replace the images those items hold.
			items.addAll(data);
			loadImageLists(isRefresh);
			adapter.setNewsList(items);
			adapter.setScreenWidth(screenWidth);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void httpError(Throwable error) {

	}

	@Override
	protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, NewsBean item) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.news_listview_layout;
	}

	@Override
	protected int getHeaderViewCount() {
		return 0;
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.sample-news.example/cbsxf_v2/provincialNews/listChannelNews.do";
	}
}
