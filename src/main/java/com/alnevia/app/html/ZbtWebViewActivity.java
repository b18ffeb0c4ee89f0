package com.alnevia.app.html;

/**
 * Web page of the branch meeting service (支部通): the bundle's "url" is loaded and "title" is
 * shown, as TBSWebViewShowActivity does.
 */
public class ZbtWebViewActivity extends TBSWebViewShowActivity {
}
