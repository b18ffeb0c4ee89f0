package com.alnevia.app.html;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.bmb.ExpertOnlineAddActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * Web page in the app: the bundle's "url" is loaded and "title" is shown, as TBSWebViewShowActivity
 * does. Pages bundled with the app (file:///android_asset/) load too; every other address keeps the white list.
 * An expert's page (type "zjlb", from ExpertsListActivity) offers 提问, the question form for the bundle's "ID" and "title".
 */
public class WebViewShowActivity extends TBSWebViewShowActivity {

    @Override
    protected boolean isWhiteUrl(String url) {
        return url.startsWith("file:///android_asset/") || super.isWhiteUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ("zjlb".equals(ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent()))) {
            getMenuInflater().inflate(R.menu.menu_ask_expert, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ask_expert) {
            startActivity(new Intent(this, ExpertOnlineAddActivity.class)
                    .putExtra("aUserId", ActivityUtils.<String>getObjectFromIntentBundle("ID", String.class, getIntent()))
                    .putExtra("aUserName", ActivityUtils.<String>getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent())));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
