/*
 * Pages through price entries from a fixed endpoint, showing each with its name and a labelled
 * publish time, and opens an entry's detail page in TBSWebViewShowActivity. The search menu item
 * leads to PriceSearchActivity. Its result screen subclasses this one and adds a name parameter,
 * so both screens share list display and row clicks.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class PriceListActivity extends TBasePageListActivity<PriceBean>{

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, PriceBean item) {
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.subtitle, "发布时间：" + item.getPublished_time());
    }

    @Override
    protected void doOnItemClick(int position, PriceBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getName());
        // The detail URL is built by appending the item id, unencoded, as the search_key value,
        // and the title extra carries the item name.
        bundle.putString("url", "https://www.portal.example/cbsxf_v2/provincialNews/newsInfo.do?search_key=" + item.getId());
        ActivityUtils.startActivity(this, TBSWebViewShowActivity.class, bundle);
    }

    /**
     * Adds nothing here; PriceSearchResultActivity calls this through super before adding its name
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

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<PriceBean>>(){
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/priceManager/list.do";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here, and any other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_search) {
            ActivityUtils.startActivity(this, PriceSearchActivity.class);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
