/*
 * Bridge for a WebView's JavaScript: once this object is added to a WebView, page script can call
 * each JavascriptInterface method. Most of these methods pack their arguments into a Bundle and
 * start a native screen through the stored context; openUrlInBrowser hands a URL to the external
 * browser.
 */
package com.alnevia.app.html;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.DgdzdjtListActivity;
import com.alnevia.app.exam.ExamNewListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

public class AndroidJs {
    /**
     * Context used to start every screen and the browser; this bridge holds it for as long as the
     * bridge itself is held.
     */
    private Context context;

    public AndroidJs(Context context) {
        this.context = context;
    }

    // js通信接口
    @JavascriptInterface
    public void openChannel(String channelID, String channelName) {
        // The id and name travel under key_channel_id and key_channel_name;
        // openDangZhangDangGuiChannel uses the same keys with another screen.
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelID);
        bundle.putString("key_channel_name", channelName);
        ActivityUtils.startActivity(context, ChannelNewsListActivity.class, bundle);
    }

    @JavascriptInterface
    public void openDangZhangDangGuiChannel(String channelID, String channelName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", channelID);
        bundle.putString("key_channel_name", channelName);
        ActivityUtils.startActivity(context, DgdzdjtListActivity.class, bundle);
    }

    @JavascriptInterface
    public void openExamList() {
        // The exam list is started with an empty bundle, so it gets no arguments.
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity(context, ExamNewListActivity.class, bundle);
    }

    @JavascriptInterface
    public void openUrlInBrowser(String url) {
        CommonUtils.openUrlWithBrowser(context,url);
    }

    @JavascriptInterface
    public void closePage() {
        
    }
}
