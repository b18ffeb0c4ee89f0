/*
 * Shows a sectioned list of training schools: a top slider section followed by three news-style
 * sections, one per school type. loadData fires four independent requests to the same list URL
 * that differ in schoolType and isTop, and each request is tagged with a request type.
 * NewsListCallback posts each body to uiHandler. handleResponse maps the SchoolInfoDTO records to
 * NewsBean rows and routes them to the adapter matching the tag, so the responses may arrive in
 * any order. Clicking a row opens a web page built from the row's id.
 */
package com.alnevia.app.dbuild;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alnevia.app.R;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.SliderAdapter;
import com.alnevia.app.news.WlDragImageView;
import com.alnevia.app.news.bean.SchoolInfoDTO;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.HttpPageBean;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.PullToRefreshListFragment;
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

public class NewsListFragment extends PullToRefreshListFragment<NewsBean> implements MoreListener {
	private SectionedAdapter listAdapter;
	private NewsAdapter dxAdapter;
	private NewsAdapter jnAdapter;
	private NewsAdapter zhAdapter;
	private Dialog imageDialog;
	private WlDragImageView dragImageView;
	/**
	 * Shared by all four requests: each successful response increments currentPage and recomputes
	 * pageCount, whichever section it belongs to.
	 */
	protected int currentPage = 1;

	protected int pageSize = 30;

	protected int pageCount;
	SliderAdapter topAdapter;
	/**
	 * Request type tags are "1" for the top slider and "2" to "4" for the three school-type
	 * sections; loadData pairs "2" to "4" with schoolType values "1" to "3".
	 */
	private String topType = "1";
	private String dxType = "2";
	private String jnType = "3";
	private String zhType = "4";

	/**
	 * Runs on the thread the fragment was created on. what 0 reports a failure, what 1 carries a
	 * body, and each message first stops the refresh indicator.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.onRefreshComplete();

			switch (msg.what) {
			case 0:
				boolean headerOrFooter = msg.getData().getBoolean("headerOrFooter");
				// Only a failed refresh shows the error view; the toast appears either way.
				if (headerOrFooter) {
					showError();
				}
				ToastUtils.show(getActivity(), R.string.server_exception);
				onLoadError(null);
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

	@Override
	protected int getLayoutId() {
		return R.layout.news_listview_layout;
	}

	@Override
	public boolean hasMoreFlag(String title) {
		return false;
	}

	/**
	 * addQueryParameter appends schoolType even when it is empty, while setQueryParameter replaces
	 * any existing isTop. The top request sends an empty schoolType with isTop 1, and the others
	 * send their type with an empty isTop.
	 */
	private HttpUrl.Builder buildSchoolUrl(String url, String schoolType, String isTop) {
		HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
		urlBuilder.addQueryParameter("schoolType", schoolType);
		urlBuilder.setQueryParameter("isTop", isTop);
		return urlBuilder;
	}

	@Override
	public boolean hasMoreView(String title) {
		// The top slider section is added under this title in createAdapter, so it is the only
		// section without a more view.
		return !"无".equals(title);
	}

	private void initImageDialog() {
		// The dialog is created once and reused, but its window settings and content view are
		// applied again on each call.
		if (imageDialog == null) {
			imageDialog = new Dialog(getActivity(), R.style.FullActivity);
		}
		imageDialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
		WindowManager.LayoutParams lp = imageDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		imageDialog.getWindow().setAttributes(lp);

		// 在这里把自定义的dialog_layout给引用进来
		View dialogView = LinearLayout.inflate(getContext(), R.layout.dialog_image_layout, null);
		dragImageView = (WlDragImageView) dialogView.findViewById(R.id.image);
		imageDialog.setContentView(dialogView);
		// Tapping anywhere on the dialog content closes it.
		dialogView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
			}
		});
	}

	private void requestList(boolean isRefresh, HttpUrl.Builder url, String requestType) {
		Request.Builder request = new Request.Builder();
		request.url(url.build());
		request.get();

		HttpClient.enqueue(request.build(), new NewsListCallback<>(isRefresh, this, requestType));
	}

	@Override
	protected BaseAdapter createAdapter() {
		// The image dialog is prepared here, before any section is built.
		initImageDialog();
		NewsSectionAdapter adapter = new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
		adapter.setMoreListener(this);
		listAdapter = new SectionedAdapter(getActivity(), adapter);

		// The slider starts empty and is filled by the first refreshed top response; setBaseUrl
		// gives it the same training page prefix that onItemClick uses.
		topAdapter = new SliderAdapter(getContext(), new ArrayList<>());
		topAdapter.setChannelType("1");
		topAdapter.setBaseUrl("https://www.portal.example/cbsxf-app/#/train?id=");
		// Sections display in the order added: slider, then the three school-type sections.
		listAdapter.addSection("无", topAdapter);

		dxAdapter = new NewsAdapter(getActivity());
		listAdapter.addSection(getString(R.string.label_training_position_dx_orgplace), dxAdapter);

		jnAdapter = new NewsAdapter(getActivity());
		listAdapter.addSection(getString(R.string.label_training_position_jn_orgplace), jnAdapter);

		zhAdapter = new NewsAdapter(getActivity());
		listAdapter.addSection(getString(R.string.label_training_position_zh_orgplace), zhAdapter);
		return listAdapter;
	}

	@Override
	public void onMoreClick(String sectionTitle) {
	}

	protected String getListUrl() {
		return "https://www.portal.example/btx/cms/school/list";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter position is one less than the list position. The row's content_id, set from
		// the school id in handleResponse, is appended to the training page URL, so an id of 57
		// gives a URL ending in id=57.
		NewsBean news = (NewsBean) listAdapter.getItem(position - 1);

		String url = "https://www.portal.example/cbsxf-app/#/train?id=";
		String title = news.getTitle();
		openWebPage(title, url + news.getContent_id());
	}

	protected void handleResponse(final boolean isRefresh, String body, String requestType) {
		HttpResponseData responseData = ActivityUtils.kGson.fromJson(body, HttpResponseData.class);
		List<SchoolInfoDTO> list;
		List<NewsBean> newsList = new ArrayList<>();
		// JSON null data becomes an empty list, which on a refresh clears the matching section.
		if (responseData.getData() instanceof JsonNull) {
			list = new ArrayList<>();
		} else {
			// Data that is neither null nor an array ends handling with no change.
			JsonArray responseDataJsonArray = responseData.getData() instanceof JsonArray
					? (JsonArray) responseData.getData() : null;
			if (responseDataJsonArray == null) {
				return;
			}
			list = ActivityUtils.kGson.fromJson(responseDataJsonArray, new TypeToken<List<SchoolInfoDTO>>() {
			}.getType());
		}

		// Rows are only replaced on a refresh; a non-refresh response changes no section and only
		// notifies the outer adapter again.
		if (isRefresh) {
			if (list != null && list.size() > 0) {
				for (SchoolInfoDTO item : list) {
					NewsBean newsBean = new NewsBean();
					// content_id holds the school id as text, which onItemClick appends to the
					// page URL.
					newsBean.setContent_id(String.valueOf(item.getId()));
					newsBean.setTitle(item.getSchoolName());
					newsBean.setTitle_img(item.getSchoolImg());
					newsBean.setRelease_date(item.getCreateTime());
					newsList.add(newsBean);
				}
			}
			// A request type matching none of the four tags fills no section.
			if (topType.equals(requestType)) {
				topAdapter.setItems(newsList);
				topAdapter.notifyDataSetChanged();
			} else if (dxType.equals(requestType)) {
				dxAdapter.setNewsList(newsList);
				dxAdapter.notifyDataSetChanged();
			} else if (jnType.equals(requestType)) {
				jnAdapter.setNewsList(newsList);
				jnAdapter.notifyDataSetChanged();
			} else if (zhType.equals(requestType)) {
				zhAdapter.setNewsList(newsList);
				zhAdapter.notifyDataSetChanged();
			}
		}

		listAdapter.notifyDataSetChanged();
	}

	protected void onLoadError(Throwable t) {
	}

	public void openWebPage(String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		ActivityUtils.startActivity(getContext(), TBSWebViewShowActivity.class, bundle);
	}

	/**
	 * Builds the list URL for one school type and tags the request with requestType so the
	 * response reaches the right section.
	 */
	public void loadTab(boolean isRefresh, String type, String isTop, String requestType) {
		HttpUrl.Builder url = buildSchoolUrl(getListUrl(), type, isTop);
		requestList(isRefresh, url, requestType);
	}

	public void loadTopTab(boolean isRefresh) {
		HttpUrl.Builder url = buildSchoolUrl(getListUrl(), "", "1");
		requestList(isRefresh, url, topType);
	}

	@Override
	protected void loadData(boolean isRefresh) {
		// 置顶
		loadTopTab(isRefresh);
		// The four requests run concurrently with no ordering between them.
		loadTab(isRefresh, "1", "", dxType);
		loadTab(isRefresh, "2", "", jnType);
		loadTab(isRefresh, "3", "", zhType);
	}

	private class NewsListCallback<T extends Parcelable> implements Callback {

		private boolean isRefresh;
		private String requestType;

		public NewsListCallback(boolean isRefresh, NewsListFragment fragment, String requestType) {
			this.isRefresh = isRefresh;
			this.requestType = requestType;
		}

		@Override
		public void onFailure(Call call, IOException e) {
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
			// Results for a fragment that is no longer attached to an activity are dropped.
			if (getActivity() == null) {
				return;
			}
			if (response.isSuccessful()) {
				String jsonResult = response.body().string();
				if (TextUtils.isEmpty(jsonResult)) {
					return;
				}
				// An empty or unparsable body ends here with no message to uiHandler.
				HttpPageBean result = ActivityUtils.getObjectFromJson(jsonResult, HttpPageBean.class);
				if (result == null) {
					return;
				}
				currentPage++;
				int totalProperty = result.getTotalProperty();
				// pageCount is the ceiling of totalProperty / 30; for example, 61 schools give 2
				// full pages plus a remainder, so 3.
				pageCount = totalProperty % pageSize == 0 ? totalProperty / pageSize
						: totalProperty / pageSize + 1;

				Message msg = uiHandler.obtainMessage(1);
				Bundle bundle = new Bundle();
				bundle.putString("data", jsonResult);
				bundle.putString("requestType", requestType);
				bundle.putBoolean("headerOrFooter", isRefresh);
				msg.setData(bundle);
				uiHandler.sendMessage(msg);
			} else {
				// A non-success status is closed and passed to onFailure with a null exception.
				response.close();
				onFailure(call, null);
			}
		}
	}

}
