/*
 * Opens a web address in a WebView under a given toolbar title. launch puts the title and address
 * into the Intent extras, and onCreate reads them back. It turns on scripts, DOM storage and media
 * playback without a tap, then loads the address. onDestroy releases the WebView before the
 * activity goes.
 */
package com.alnevia.app.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevia.app.DBuildApplication;
import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 在线视频（直播）播放页：网页播放器打开 url，标题为 title
 */
public class BLBLOnlineVideoPlayActivity extends BaseActionBarActivity {
    public final static String KEY_TITLE = "title";
    public final static String KEY_URL = "url";

    private WebView webView;

    /**
     * The Intent is started from the application context, not an activity, so Android requires
     * FLAG_ACTIVITY_NEW_TASK here.
     */
    public static void launch(String title, String url) {
        Context context = DBuildApplication.getContext();
        Intent intent = new Intent(context, BLBLOnlineVideoPlayActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_show);
        setCustomTitle(getIntent().getStringExtra(KEY_TITLE));
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 视频自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's internal resources; it must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
