/*
 * Shows a URL in an in-app WebView limited to addresses approved by CommonUtils.isWhiteUrlList,
 * sending app identity, version, stored tokens and the user id as headers on each load it starts.
 * Requests for other addresses get an empty response and navigations to them are dropped; tel
 * links go to the dialer, and certificate errors cancel the load. Stored cookies are copied in,
 * and the activity is registered as the JavaScript object "Android" before the first load. The
 * share item appears only when the intent allows sharing, and it shares the start URL.
 */
package com.alnevia.app.html;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.ShareWXUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CxsDetailWebViewShowActivity extends BaseActionBarActivity {
	public static final String KEY_TITLE = "title";
	public static final String KEY_URL = "url";
	public static final String KEY_CANSHARE = "KEY_CANSHARE";

	private WebView webView;
	private String url;

	private String shareTitle;
	private String shareFlag;
	private String loadedUrl;

	LoadingDialog progressDialog = null;

	private boolean pageLoaded;
	private boolean canShare = false;

	/**
	 * Built fresh for each load, so changed tokens or login state take effect on the next page.
	 * Tokens are stored with "-1" meaning none, and a header is added only for a stored value;
	 * user_id is sent only while a user is logged in. These headers go only with top-level loads
	 * started through loadUrl, not with the images or scripts a page fetches.
	 */
	private Map<String, String> buildRequestHeaders() {
		Map<String, String> headersMap = new HashMap<String, String>();

		String app_ver = ActivityUtils.getPackageVersionName(this);

		// 添加一个client_identify信息
		headersMap.put("client_identify", "cbsxf-ehome/1.0");
		headersMap.put("User-Agent", "cbsxf-android/1.0");
		headersMap.put("native_type", "Android");
		headersMap.put("app_ver", app_ver);

		SharedPreferencesHelper mSharedPreferencesHelper = SharedPreferencesHelper.getDefaultHelper(mContext);
		String btx_token = mSharedPreferencesHelper.getValue("KEY_BTX_TOKEN", "-1");
		String ezb_token = mSharedPreferencesHelper.getValue("KEY_EZB_TOKEN", "-1");

		if (!"-1".equals(btx_token)) {
			headersMap.put("btxToken", btx_token);
		}

		if (!"-1".equals(ezb_token)) {
			headersMap.put("ezbToken", ezb_token);
		}

		UserVo loginUser = UserVo.getLoginUserInfo(this);
		if (null != loginUser) {
			headersMap.put("user_id", loginUser.getUserId());
		}

		return headersMap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tbs_web_view_show);

		// Assigning to a boolean unboxes the lookup, so this line throws if the intent lacks
		// KEY_CANSHARE and the lookup yields null.
		canShare = ActivityUtils.getObjectFromIntentBundle(KEY_CANSHARE, Boolean.class, getIntent());
		url = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());
		shareTitle = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());
		progressDialog = LoadingDialog.create(CxsDetailWebViewShowActivity.this);
		// Cancelable, so the user can dismiss it; onPageFinished also dismisses it.
		progressDialog.setCancelable(true);

		shareFlag = SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag", "0");

		webView = (WebView) findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setInitialScale(1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webSettings.setSupportZoom(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowContentAccess(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		}

		// From API 21, an https page may also load some http content, such as images, in the way
		// common browsers allow.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// Records the finished URL and asks the framework to rerun onPrepareOptionsMenu,
				// which sets whether the share item is visible.
				loadedUrl = url;

				pageLoaded = true;
				invalidateOptionsMenu();

				progressDialog.dismiss();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// This overload is only called from API 21, on a worker thread. Any request with a
				// non-empty URL outside the approved list, images and scripts included, gets an
				// empty response with no type, encoding or body, so nothing loads; approved or
				// empty URLs go to the network as usual.
				if (null != request && !TextUtils.isEmpty(request.getUrl().toString()) && !CommonUtils.isWhiteUrlList(request.getUrl().toString())) {
					return new WebResourceResponse(null, null, null);
				} else {
					return super.shouldInterceptRequest(view, request);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Always returns true, so the WebView never follows a link on its own. A tel link
				// opens the dialer through ACTION_VIEW, an approved URL is reloaded here with the
				// app headers, and an unlisted https link does nothing.
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				if ("tel".equals(scheme)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return true;
				}

				if (CommonUtils.isWhiteUrlList(url)) {
					view.loadUrl(url, buildRequestHeaders());
				}

				return true;
			}
		});

		// Cookies and the JavaScript object must be in place before the first loadUrl, so the
		// first request carries the session and the first page can call window.Android.
		syncCookie();

		webView.addJavascriptInterface(this, "Android");
		webView.loadUrl(url, buildRequestHeaders());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// menu_share must contain R.id.share, because onPrepareOptionsMenu looks that item up.
		inflater.inflate(R.menu.menu_share, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history first; the default back handling runs only when there is no
		// page to return to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
			break;
		case R.id.share:
			// Shares the intent title and the start URL, not the page now shown.
			ShareWXUtils.getInstance().showShareDiolag(CxsDetailWebViewShowActivity.this, shareTitle, shareFlag, url);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// findItem yields null if the inflated menu lacks R.id.share, and the setVisible calls
		// below would then throw.
		MenuItem item = menu.findItem(R.id.share);

		if (canShare) {
			item.setVisible(true);
		} else {
			item.setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@JavascriptInterface
	public void openImage(int index, String imageUrl) {
		System.out.println(index + " dbg==index=========" + imageUrl);
		// Script passes the image URLs as one comma-separated string, so "a.jpg,b.jpg" gives two
		// entries; the start position is forwarded as an int.
		String[] images = imageUrl.split(",");
		Intent intent = new Intent(this, ImageShowActivity.class);
		intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureRootPath());
		intent.putExtra("com.alnevia.zsyw.IMAGES", images);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
		startActivity(intent);
	}

	/**
	 * 显示多张图片
	 * 
	 * @param imageUrl
	 *            图片路径字符串,多个地址用英文逗号分隔
	 */
	@JavascriptInterface
	public void showImages(String imageUrl) {
		Log.e("dbg", "showImages urls--------------" + imageUrl);
		String[] images = imageUrl.split(",");
		// Unlike openImage, this passes no local path and no start position.
		Intent intent = new Intent(this, ImageShowActivity.class);
		intent.putExtra("com.alnevia.zsyw.IMAGES", images);
		startActivity(intent);
	}

	/**
	 * 同步一下cookie
	 */
	public void syncCookie() {
		List<HttpCookie> cookies = new PersistentCookieStore(this).getCookies();
		// createInstance must come before getInstance().sync(), which throws if no instance was
		// created.
		CookieSyncManager.createInstance(this);
		CookieManager ck = android.webkit.CookieManager.getInstance();
		// Only name=value pairs are set, all under the fixed server path, so they reach only that
		// server with the WebView's default cookie attributes.
		for (int i = 0; i < cookies.size(); ++i) {
			HttpCookie httpCookie = cookies.get(i);
			String cookie = httpCookie.getName() + "=" + httpCookie.getValue();
			ck.setCookie("https://www.app-server.example/cbsxf_v2/", cookie);
			Log.i(">>>>>", "cookie : " + httpCookie.getName());
		}
		CookieSyncManager.getInstance().sync();
	}
}
