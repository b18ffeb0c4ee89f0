/*
 * Pages through technical articles from a fixed endpoint, showing each with its name and publish
 * time, and opens a tapped article in WebViewShowActivity. TBasePageListActivity runs the paging
 * and takes the URL, Gson type, row layout and query parameters from here. The search menu item
 * leads to TechArticSearchActivity, whose result screen subclasses this class, so both share row
 * display and clicks.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class TechnicAlarticlesListMainActivity extends TBasePageListActivity<TechnicAlarticlesListBean> {

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, TechnicAlarticlesListBean item) {
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.subtitle, item.getPublished_time());
    }

    @Override
    protected void doOnItemClick(int position, TechnicAlarticlesListBean item) {
        // The item id is appended unencoded as search_key, and every article gets the same title
        // from the bmb_jswz string.
        String url = "https://www.portal.example/cbsxf_v2/techInfoFreemarker/techInfo.do?search_key=" + item.getId();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.bmb_jswz));
        ActivityUtils.startActivity(this, WebViewShowActivity.class, bundle);
    }

    /**
     * Empty here, and TechArticResultActivity calls it through super before adding its name
     * filter.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    /**
     * The anonymous subclass keeps List<TechnicAlarticlesListBean> as a runtime type so Gson can
     * parse a response page.
     */
    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<TechnicAlarticlesListBean>>() {
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/techInfoManager/list.do";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            ActivityUtils.startActivity(this, TechArticSearchActivity.class);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
