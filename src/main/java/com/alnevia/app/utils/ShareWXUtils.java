package com.alnevia.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Stand-in for the WeChat share (the WeChat SDK is not available): the page's title and url go
 * to the system share sheet, from which WeChat or any other app can take them.
 */
public class ShareWXUtils {
    private static final ShareWXUtils INSTANCE = new ShareWXUtils();

    private ShareWXUtils() {
    }

    public static ShareWXUtils getInstance() {
        return INSTANCE;
    }

    /**
     * shareFlag is the user's share setting ("0" by default); the system sheet does not need it.
     */
    public void showShareDiolag(Activity activity, String title, String shareFlag, String url) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
