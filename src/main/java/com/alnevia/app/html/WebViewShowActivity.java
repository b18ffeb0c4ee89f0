package com.alnevia.app.html;

/**
 * Web page in the app: the bundle's "url" is loaded and "title" is shown, as TBSWebViewShowActivity
 * does.
 */
public class WebViewShowActivity extends TBSWebViewShowActivity {
}
