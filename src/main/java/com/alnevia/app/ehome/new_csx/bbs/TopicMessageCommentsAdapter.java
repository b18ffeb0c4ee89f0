/*
 * Shows a forum topic's detail page and its comments in one ListView. Row 0 is a header holding a
 * WebView, and row n is comments[n-1], so the count is always the comment count plus one. getView
 * inflates one of two layouts by view type and keeps the found views in a ViewHolder stored as the
 * row's tag. The header WebView is configured once when it is inflated. Each time row 0 is bound,
 * stored cookies are copied into the WebView cookie manager before detailUrl is loaded, so
 * setDetailUrl must be called before the header is shown.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.http.PersistentCookieStore;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class TopicMessageCommentsAdapter extends BaseAdapter {

	/**
	 * Loaded into the header WebView every time row 0 is bound, not only when it is first
	 * inflated.
	 */
	private String detailUrl;
	private Context context;
	LayoutInflater inflater;

	/**
	 * Starts empty, so getCount returns 1 and only the header row exists until setComments
	 * supplies a list.
	 */
	private List<CommentsBean> comments = new ArrayList<CommentsBean>();

	public TopicMessageCommentsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Row 0 returns before the comment lookup because getItem(0) is null by design. Every other
	 * row reads comments[position - 1] into the avatar, name, date and content views.
	 */
	private void bindItem(int position, ViewHolder holder) {
		if (position == 0) {
			syncCookies();
			Log.e("debug", "mDetailUrl ==== " + detailUrl);
			holder.webView.loadUrl(detailUrl);
			return;
		}

		int type = getItemViewType(position);
		CommentsBean comment = getItem(position);
		if (comment == null) {
			return;
		}
		// Only type 1 holders have their text and image views filled in, so the header holder's
		// null fields are never touched here.
		if (type == 1) {
			// An empty photo path skips the image loader and shows pic_loading directly.
			if (!TextUtils.isEmpty(comment.getHead_photo())) {
				com.bumptech.glide.DrawableRequestBuilder thumb = Glide.with(context).load(comment.getHead_photo());
				thumb.centerCrop();
				thumb.dontAnimate();
				thumb.error(R.drawable.pic_loading);
				thumb.placeholder(R.drawable.pic_loading);
				thumb.into(holder.avatar);
			} else {
				holder.avatar.setImageResource(R.drawable.pic_loading);
			}

			holder.userName.setText(comment.getNickname());
			holder.date.setText(comment.getLy_data());
			holder.content.setText(comment.getLy_content());
		}
	}

	/**
	 * Called only from getView when a header view is inflated, so a recycled header view keeps
	 * these settings without applying them again.
	 */
	private void setupWebView(WebView webView) {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setInitialScale(0);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webSettings.setSupportZoom(true);
		webSettings.setGeolocationEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
		// goes to the network only when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setWebChromeClient(new WebChromeClient());

		// The file-URL access settings exist only from API 16 on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowContentAccess(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
					true);
		}
		webView.setWebChromeClient(new WebChromeClient() {

		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.e("debug", view.getContentHeight() + " ====== sss");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only whitelisted URLs are loaded in place; all others are swallowed.
				if (CommonUtils.isWhiteUrlList(url))
					view.loadUrl(url);
				// Because this returns true for every URL, the WebView never follows a link by
				// itself. The explicit loadUrl above is the only way a tapped link opens.
				return true;
			}
		});
	}

	/**
	 * Shifts past the header row. Position 3 returns comments.get(2), and position 0 returns null
	 * because the header has no bean.
	 */
	@Override
	public CommentsBean getItem(int position) {
		if (position == 0)
			return null;
		return comments.get(position - 1);
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list reference rather than a copy; getCount and getItem read it directly.
	 * It must not be null, because getCount calls size() on it.
	 */
	public void setComments(List<CommentsBean> comments) {
		this.comments = comments;
	}

	/**
	 * Copies every cookie from PersistentCookieStore into the WebView CookieManager under one
	 * fixed base URL. Only the name and value are passed, as "name=value", so domain, path and
	 * expiry are not carried over.
	 */
	public void syncCookies() {
		PersistentCookieStore cookieStore = new PersistentCookieStore(context);
		List<HttpCookie> cookies = cookieStore.getCookies();
		// createInstance must run before the CookieSyncManager.getInstance() call below, which
		// needs an existing instance.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		for (int i = 0; i < cookies.size(); i++) {
			HttpCookie cookie = cookies.get(i);
			String cookieStr = cookie.getName() + "=" + cookie.getValue();
			String urlStr = "https://www.portal.example/cbsxf_v2/";
			cookieManager.setCookie(urlStr, cookieStr);
			Log.i(">>>>>", "cookie : " + cookie.getName());
		}
		CookieSyncManager.getInstance().sync();

	}

	/**
	 * ListView hands back a convertView only of the same view type, so the holder read from the
	 * tag always matches the layout chosen here.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case 0:
				convertView = inflater.inflate(
						R.layout.bbs_comments_header_layout, null);
				holder.webView = (WebView) convertView
						.findViewById(R.id.comments_detail);
				setupWebView(holder.webView);
				break;
			case 1:
				convertView = inflater.inflate(
						R.layout.bbs_comments_item_new_layout, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.comment_user_logo);
				holder.userName = (TextView) convertView
						.findViewById(R.id.comments_user_name);
				holder.date = (TextView) convertView
						.findViewById(R.id.comments_date);
				holder.content = (TextView) convertView
						.findViewById(R.id.comments_content);
				break;
			// Not reached, because getItemViewType returns only 0 or 1.
			default:
				break;
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindItem(position, holder);
		return convertView;
	}

	/**
	 * Must equal the number of distinct values getItemViewType can return: 0 for the header and 1
	 * for a comment.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return 0;

		return 1;
	}

	/**
	 * One extra row for the header, so an empty comment list still yields 1.
	 */
	@Override
	public int getCount() {
		return comments.size() + 1;
	}

	/**
	 * A header holder sets only webView, and a comment holder sets every field except webView.
	 */
	class ViewHolder {
		ImageView avatar;
		TextView userName;
		WebView webView;
		TextView date;
		TextView content;
	}
}
