/*
 * Shows one web page in a fragment. onCreate reads the address from the "key_url" argument and
 * shows a loading dialog, onViewCreated configures and loads the WebView, and the WebViewClient
 * dismisses the dialog when the page finishes. Navigation inside the page is limited to addresses
 * that CommonUtils.isWhiteUrlList accepts. openImage turns a comma-joined list of image addresses
 * into an ImageShowActivity launch.
 */
package com.alnevia.app.jf.xxsc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.widget.LoadingDialog;

/**
 * @ClassName: JfWebViewFragment
 * @Description: 网页展示
 */
public class JfWebViewFragment extends Fragment {
	private String url;
	
	@Bind(R.id.webview)
	WebView mWebView;
	
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments Bundle; if the "key_url" entry is absent,
		// url stays null.
		this.url = getArguments().getString("key_url");
		
		loadingDialog = LoadingDialog.create(getActivity());
		loadingDialog.show();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_web_view_show, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views are bound per view instance, so they are released here and rebound in onCreateView
		// if the view is recreated.
		ButterKnife.unbind(this);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setInitialScale(0);
		WebSettings webSettings = mWebView.getSettings();
		// Text without a declared charset is decoded as GBK.
		webSettings.setDefaultTextEncodingName("GBK");// 设置编码，必须与网站一致
		webSettings.setUseWideViewPort(true);//远程网络   设置webview推荐使用的窗口
		webSettings.setLoadWithOverviewMode(true);//是否使用预览模式加载界面
		webSettings.setJavaScriptEnabled(true);// 设置启用JavaScript

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 启用js新窗口

		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);// 设置默认的放大限制
		webSettings.setSupportZoom(true);// 设置允许放大缩小

		// 设置缩放工具
		webSettings.setBuiltInZoomControls(true);// 设置支持缩放
		webSettings.setSupportZoom(true);

		mWebView.setWebChromeClient(new WebChromeClient());
		if (Build.VERSION.SDK_INT >= 16) {
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			mWebView.getSettings().setAllowContentAccess(true);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		}

		if(Build.VERSION.SDK_INT>=21){
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// This client replaces the one set above, and its alert handler keeps the default
		// behaviour.
		mWebView.setWebChromeClient(new WebChromeClient() {//alert  显示
			@Override
			public boolean onJsAlert(WebView view, final String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			
			// 页面加载结果 回调
			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire for each finished load, including later whitelisted
				// navigations, so dismiss may be called more than once.
				loadingDialog.dismiss(); // 加载完成时
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true in every case cancels the original navigation. A whitelisted
				// address is then loaded again explicitly in this view, and any other address is
				// simply not opened.
				if (CommonUtils.isWhiteUrlList(url)) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		
		// Page scripts reach the host activity object under the name "Android".
		mWebView.addJavascriptInterface(getActivity(), "Android");

		Log.e("webview", "mUrl=======111==" + url);

		mWebView.loadUrl(url);

	}

	@JavascriptInterface
	public void openImage(String position,String joinedUrls) {

		System.out.println(position+" webview==index======="+"i=="+position);
		System.out.println(position+" webview==index========="+joinedUrls);

		// A joinedUrls of "a.jpg,b.jpg" yields two entries. position is passed on unchanged as a
		// string, for the image viewer to open at.
		String[] imageUrls = joinedUrls.split(",");
		Intent intent = new Intent(getActivity(), ImageShowActivity.class);
		intent.putExtra("com.alnevia.zsyw.IMAGES", imageUrls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		startActivity(intent);
	}

}
