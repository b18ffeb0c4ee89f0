/*
 * Shows a web page in a WebView; its title and address come from the launching intent, and a
 * loading dialog stays up until a page finishes. After each page finishes, a script gives every
 * img element a click handler. That handler calls openImage through the JavaScript bridge named
 * imagelistner, which opens an image viewer on the list of all image sources. Link taps are loaded
 * in the same view only when CommonUtils.isWhiteUrlList accepts them. The back key and the home
 * button step back through the WebView history before leaving the screen.
 */
package com.alnevia.app.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.ScreenTools;
import com.alnevia.app.utils.ShareWXUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.PersistentCookieStore;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.LoadingDialog;

import java.net.HttpCookie;
import java.util.List;

public class NewsWebViewShowActivity extends BaseActionBarActivity{
	public static final String KEY_TITLE = "title";
	public static final String KEY_URL = "url";
	
	/**
	 * Format template with two %s slots: the first is the CSS max-width applied to every img, the
	 * second is the HTML placed inside body.
	 */
	public static final String BODY="<html lang=\"en\">\n" +
			"<head>\n" +
			"\t<!-- viewport -->\n" +
			"\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,minimal-ui\">\n" +
			"<style>img{max-width: %s }</style>\n" +
			"</head>\n" +
			"<body>\n" +
			"%s"+   "</body>\n" +
			"</html>";
	public static final String CONTENT = "<embed id='v_player_cctv' width='600' height='480' flashvars='videoId=VIDE1471845001549443&filePath=/flvxml/2009/10/14/&isAutoPlay=true&url=http://xuexi.12371.cn/2016/08/22/VIDE1471845001549443.shtml&tai=dangyuan&configPath=http://news.cntv.cn/player/config.xml&widgetsConfig=http://js.player.cntv.cn/xml/widgetsConfig/dangyuan2.xml&languageConfig=&hour24DataURL=VodCycleData.xml&outsideChannelId=channelBugu&videoCenterId=66a1344252c047f4bfa4dd21cca486b9' allowscriptaccess='always' allowfullscreen='true' menu='false' quality='best' bgcolor='#000000' name='v_player_cctv' src='http://player.cntv.cn/standard/cntvDangyuanOutSidePlayer.swf?v=2.0.2016.7.25' type='application/x-shockwave-flash' lk_mediaid='lk_juiceapp_mediaPopup_1257416656250' lk_media='yes'/>";

	private WebView webView;
	/**
	 * Preference value read once in onCreate with default "0" and passed unchanged to the share
	 * dialog.
	 */
	private String shareFlag;
	LoadingDialog loadingDialog = null;

	private String pageUrl;
	private String pageTitle;
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_show);
		pageTitle = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent());

		setCustomTitle(pageTitle);
		pageUrl = ActivityUtils.getObjectFromIntentBundle(KEY_URL, String.class, getIntent());

		loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();
		shareFlag = SharedPreferencesHelper.getDefaultHelper(this).getValue("shareFlag", "0");
		webView = (WebView) findViewById(R.id.webview);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// A scale of 0 sets no explicit initial zoom, so the wide-viewport and overview-mode
		// settings below decide how the page fits the screen.
		webView.setInitialScale(0);
		WebSettings webSettings = webView.getSettings();
		// Pages that declare no charset are decoded as GBK.
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		//缩放操作
		webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
		webSettings.setSupportZoom(true);
		webView.setWebChromeClient(new WebChromeClient());
		// From API 16 on, pages loaded from file URLs may not read other files or other origins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowContentAccess(true);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Replaces the plain WebChromeClient set above; onJsAlert only defers to the default alert
		// handling.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for each page that finishes, so the image click script is injected again
				// into every newly loaded page.
				loadingDialog.dismiss();
				injectImageClickScript();
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				Log.e("dev", "================sslError: " + error.toString());
				// Any certificate error cancels the load instead of proceeding, and the error is
				// logged.
				handler.cancel();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				//如果不需要其他对点击链接事件的处理返回true，否则返回false
				if(CommonUtils.isWhiteUrlList(url))view.loadUrl(url);
				// Always true, so the WebView never navigates by itself: whitelisted URLs are
				// loaded explicitly and all others are ignored.
				return true;
			}
		});
		ScreenTools.instance(this).px2dip(ScreenTools.instance(this).getScreenWidth());
		// Exposes this activity to page scripts as window.imagelistner; on API 17 and up only
		// methods marked @JavascriptInterface, here openImage, can be called.
		webView.addJavascriptInterface(this, "imagelistner");
		webView.loadUrl(pageUrl);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// pageUrl is the address from the intent, not the page now shown. If the screen was opened
		// on the fixed news address, back closes it even when history exists; otherwise it goes
		// back one page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			String urlNews="http://203.0.113.198:8081/aiccips";
			if(pageUrl.equals(urlNews)){
				finish();
				return true;
			}
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case R.id.share:
				// Shares the title and address from the intent, not the page currently displayed.
				ShareWXUtils.getInstance().showShareDiolag(this,pageTitle,shareFlag,pageUrl);
				break;
			case android.R.id.home:
				// Home steps back in history when possible and consumes the event; otherwise it
				// falls through to the superclass.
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

	// 注入js函数监听
	private void injectImageClickScript() {
		// Joins every img src into one string with a trailing comma and stores each image's index
		// on its element. On click it passes that index and the string to openImage. Example:
		// images a and b give urls "a,b," and a tap on b sends index 1.
		String url = "javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\");  " +
				"var urls = '';      " +
				"for (var j = 0; j < objs.length; j++) {" +
				"        urls += objs[j].src;        " +
				"urls += \",\";    " +
				"}" +
				"for(var i=0;i<objs.length;i++)  " +
				"{      " +
				"objs[i].index = i;    " +
				"objs[i].onclick=function()      " +
				"{    " +
				"window.imagelistner.openImage(this.index,urls);" +
				"      }  " +
				"}})()";
		webView.loadUrl(url);
	}

	// js通信接口
	@JavascriptInterface
	public void openImage(int pos,String urlStr) {
		System.out.println(pos+" dev==index=========" + urlStr);
		// split drops trailing empty strings, so the trailing comma adds no entry: "a,b," gives
		// [a, b].
		String[] urls=urlStr.split(",");
		Intent intent = new Intent(this,ImageShowActivity.class);
		// The viewer receives the URL array and the clicked index under these two extra keys.
		intent.putExtra("com.alnevia.zsyw.IMAGES", urls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", pos);
		startActivity(intent);
	}

	/**
	 * Copies each stored cookie into the WebView CookieManager as a bare name=value pair for one
	 * fixed portal address, then flushes with CookieSyncManager. Domain, path and expiry of the
	 * stored cookies are not passed on.
	 */
	public void syncCookie() {
		PersistentCookieStore cookieStore = new PersistentCookieStore(
				NewsWebViewShowActivity.this);
		List<HttpCookie> cookies = cookieStore.getCookies();
		CookieManager cookieManager = CookieManager.getInstance();
		for (int i = 0; i < cookies.size(); i++) {
			String cookieString = cookies.get(i).getName() + "="
					+ cookies.get(i).getValue();
			cookieManager.setCookie("https://www.portal.example/cbsxf_v2/",
					cookieString);
			Log.i(">>>>>", "cookie : " + cookies.get(i).getName());
		}
		CookieSyncManager.getInstance().sync();
	}
}
