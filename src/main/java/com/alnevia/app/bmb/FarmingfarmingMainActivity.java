/*
 * Shows a paged list of farm-work reminders from a remote list endpoint, with the base page-list
 * activity running the requests and paging. This subclass supplies the row layout, the URL, the
 * Gson type used to parse each page into FarmingfarmingListBean items, and how each row is filled.
 * Tapping a row opens a web view on that reminder's detail page, looked up by its id.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

import com.joanzapata.android.BaseAdapterHelper;

/**
 * 农事农活
 */
public class FarmingfarmingMainActivity extends TBasePageListActivity<FarmingfarmingListBean> {
    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-host.example/cbsxf_v2/formRemindManager/list.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, FarmingfarmingListBean item) {
        // Published time and moon date are joined by five spaces; string concatenation turns a
        // missing value into the text null.
        holder.setText(R.id.title, item.getPublished_time() + "     " + item.getMoon_date());
        holder.setText(R.id.subtitle, "事项：" + item.getName() + "\n来源：" + item.getSource());
    }

    @Override
    protected void doOnItemClick(int position, FarmingfarmingListBean item) {
        // The id is appended as search_key without URL encoding.
        String url = "https://www.app-host.example/cbsxf_v2/formRemindFreemarker/formRemindInfo.do?search_key=" + item.getId();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.bmb_nsns));
        ActivityUtils.startActivity(this, WebViewShowActivity.class, bundle);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the full List<FarmingfarmingListBean> type at runtime,
        // which a plain class literal cannot do.
        return new TypeToken<List<FarmingfarmingListBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = mListView.getRefreshableView();
        listView.setFastScrollEnabled(true);
    }

}
