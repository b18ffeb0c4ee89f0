package com.alnevia.app.html;

/**
 * Web page in the app: the bundle's "url" is loaded and "title" is shown, as TBSWebViewShowActivity
 * does. Pages bundled with the app (file:///android_asset/) load too; every other address keeps the white list.
 */
public class WebViewShowActivity extends TBSWebViewShowActivity {

    @Override
    protected boolean isWhiteUrl(String url) {
        return url.startsWith("file:///android_asset/") || super.isWhiteUrl(url);
    }
}
