/*
 * Hosts a WebView that shows a remote map page and lets that page call back into the app through
 * methods exposed under the name "Android". Most of these callbacks open branch-list screens with
 * a pid and orgname bundle. onCreate configures settings and clients, limits both navigation and
 * resource loading to URLs that CommonUtils.isWhiteUrlList accepts, and only then loads the start
 * page. onPageFinished keeps currentUrl and the title up to date so the refresh button reloads the
 * last finished page. Back navigation walks WebView history first, and onDestroy wipes cookies,
 * clients and cache.
 */
package com.alnevia.app.html;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.branch.MapBranchListActivity;
import com.alnevia.app.branch.MapZhiShuBranchListActivity;
import com.alnevia.app.ehome.map.ProvinceDbuildMapActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.List;

/**
 * 前进后退网页的浏览
 */
public class TBSMapWebViewShowActivity extends BaseActionBarActivity {
	/**
	 * Intent bundle key whose value becomes the bar title until the first page finishes and
	 * replaces it.
	 */
	public static final String KEY_TITLE = "title";
	public static final String KEY_URL = "url";
	private WebView webView;
	/**
	 * Last URL that finished loading; it starts as the start page so refresh() has a target even
	 * before any load completes.
	 */
	private String currentUrl;
	LoadingDialog loadingDialog = null;

	/**
	 * Static and given the view explicitly; it removes every WebView cookie, detaches both
	 * clients, turns JavaScript off and clears the cache including disk files, so the view is
	 * unusable for scripted pages afterwards.
	 */
	public static void clearWebviewCache(Context context, WebView webView) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.getSettings().setJavaScriptEnabled(false);
		webView.clearCache(true);
	}

	/**
	 * Page script calls these bridge methods on a WebView thread, not the UI thread; this one
	 * opens MapBranchListActivity with pid and orgname and puts no kind entry in the bundle.
	 */
	@JavascriptInterface
	public void example(String pid, String orgname) {
		Log.e("mapweb", "code--------------" + pid);
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("orgname", orgname);
		ActivityUtils.startActivity(TBSMapWebViewShowActivity.this,
				MapBranchListActivity.class, bundle);

	}

	@JavascriptInterface
	public void gotoUrl(String url) {
		Log.e("mapweb", "url--------------" + url);
		// WebView methods must run on the UI thread, so the asset load is posted there from the
		// bridge thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("file:///android_asset/new_jls/changchun.html");
			}
		});
	}




	/**
	 * Opens the same screen with the same bundle as openZhiShuJg.
	 */
	@JavascriptInterface
	public void openZhiShu(String pid, String orgname) {
		Log.e("mapweb", "code--------------" + pid);
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("orgname", orgname);
		ActivityUtils.startActivity(TBSMapWebViewShowActivity.this,
				MapZhiShuBranchListActivity.class, bundle);

	}

	@JavascriptInterface
	public void openZhiShuQy(String pid, String orgname) {
		Log.e("mapweb", "code--------------" + pid);
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("orgname", orgname);
		// The kind entry lets MapBranchListActivity tell this call apart from openZhiShuGx (kind
		// "2") and from example (no kind).
		bundle.putString("kind", "3");
		ActivityUtils.startActivity(TBSMapWebViewShowActivity.this,
				MapBranchListActivity.class, bundle);

	}

	@JavascriptInterface
	public void openZhiShuJg(String pid, String orgname) {
		Log.e("mapweb", "code--------------" + pid);
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("orgname", orgname);
		ActivityUtils.startActivity(TBSMapWebViewShowActivity.this,
				MapZhiShuBranchListActivity.class, bundle);

	}
	@JavascriptInterface
	public void openZhiShuGx(String pid, String orgname) {
		Log.e("mapweb", "code--------------" + pid);
		Bundle bundle = new Bundle();
		bundle.putString("pid", pid);
		bundle.putString("orgname", orgname);
		bundle.putString("kind", "2");
		ActivityUtils.startActivity(TBSMapWebViewShowActivity.this,
				MapBranchListActivity.class, bundle);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_show);

		ButterKnife.bind(this);
		// The title comes from the launching intent under KEY_TITLE.
		setCustomTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent()));
		currentUrl = "https://server.example/cbsxf_v2//new_jls/jilins.html";
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setCancelable(true);

		webView = (WebView) this.findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// A scale of 0 leaves the initial zoom to the WebView, which, with a wide viewport and
		// overview mode below, fits the page to the screen width.
		webView.setInitialScale(0);

		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("GBK");// 设置网页编码
		// 网页内容的宽度是否可大于WebView控件的宽度
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
		// Pinch zoom stays on through the built-in controls, while the line above hides their
		// on-screen buttons.
		webSettings.setBuiltInZoomControls(true);// 设置是否支持缩放
		webView.setWebChromeClient(new WebChromeClient());
		// These file and content access setters exist only from API 16, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// chromium: file pages may not read other origins or local files
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowContentAccess(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		}
		// From API 21 an HTTPS page blocks HTTP sub-resources by default; compatibility mode lets
		// some of them load.
		if(Build.VERSION.SDK_INT >= 21){
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Replaces the plain WebChromeClient set earlier; alerts keep the default handling.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every completed load, including back navigation, so the title and
				// refresh target follow the page on screen.
				setCustomTitle(view.getTitle());
				currentUrl = url;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}


			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// An empty WebResourceResponse blocks the resource without a network fetch, so a
				// script or image from an unlisted host simply fails to load.
				String lowerUrl =  url.toLowerCase();
				// 不在白名单中的请求返回空响应
				if (!CommonUtils.isWhiteUrlList(lowerUrl)) {
					return new WebResourceResponse(null, null, null);
				}
				return super.shouldInterceptRequest(view, lowerUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true in every case stops the WebView from navigating on its own:
				// listed URLs are loaded again through loadUrl, which runs the same filters, and
				// any other link tap does nothing.
				if (CommonUtils.isWhiteUrlList(url)) {
					view.loadUrl(url);
				}
				return true;
			}
		});

		// 将本页的@JavascriptInterface方法以"Android"名称提供给网页
		webView.addJavascriptInterface(this, "Android");
		// Loading comes last so the URL filters and the "Android" bridge are already in place for
		// the first page.
		webView.loadUrl("https://server.example/cbsxf_v2//new_jls/jilins.html");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through page history; only when there is none does the default handling
		// close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// around_branch opens the province map screen; the home button steps back in page history
		// if possible and otherwise falls through to the superclass.
		switch (item.getItemId()) {
			case R.id.around_branch:
				ActivityUtils.startActivity(TBSMapWebViewShowActivity.this,
						ProvinceDbuildMapActivity.class);
				break;
			case android.R.id.home:
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Copies cookies from the app's PersistentCookieStore into the WebView CookieManager under the
	 * server base URL, so page requests carry the same session as the app's HTTP client.
	 */
	public void syncCookie() {
        /* 定义一个PersistentCookieStore，用来保持Cookie */
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
        /* 取回所有的Cookie */
		List<HttpCookie> cookies = myCookieStore.getCookies();

		CookieManager cookieManager = CookieManager.getInstance();
		//遍历所有cookie,设置并纳入到WebView管理之中
		for (int i = 0; i < cookies.size(); i++) {
			/* 取出Cookie的名字和值 */
			HttpCookie cookie = cookies.get(i);
			// Only name and value are copied, so each cookie's own domain, path and expiry are
			// lost and the WebView applies its defaults for the given URL.
			String cookieStr = cookie.getName() + "=" + cookie.getValue();
			cookieManager.setCookie("https://server.example/cbsxf_v2/", cookieStr);
			Log.i(">>>>>", "cookie : " + cookie.getName());
		}
		// Flushes the CookieManager changes so the WebView sees them on its next request.
		CookieSyncManager.getInstance().sync();
	}

	@OnClick(R.id.data_list_refresh_btn)
	public void refresh() {
		mNetErrorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(currentUrl);
	}

	/**
	 * Left package-private so the generated binder can assign these views.
	 */
	@Bind(R.id.net_error_layout)
	LinearLayout mNetErrorLayout;
	@Bind(R.id.data_list_refresh_btn)
	Button mDataListRefreshBtn;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears cookies and cache on every destroy, so a new instance of this screen starts
		// without the previous session's WebView cookies.
		clearWebviewCache(TBSMapWebViewShowActivity.this, webView);
	}
}
