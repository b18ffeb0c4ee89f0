/*
 * Lists agricultural weather reports page by page through the base page-list activity, parsing
 * each page into MbtborlogyListBean items with the type token below. Each row shows city and area
 * as the title, the weather as the subtitle and the date part of the publish time. Tapping a row
 * opens that report's detail page in a web view, looked up by id.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.text.TextUtils;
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
 * 农业气象
 */
public class MbtborlogyListMainActivity extends TBasePageListActivity<MbtborlogyListBean> {
    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_mult_arrow;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-host.example/cbsxf_v2/weatherManager/list.do";
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, MbtborlogyListBean item) {
        holder.setText(R.id.title, item.getCity() + "    所在:" + item.getArea());
        // Keeps characters 0 to 9, so a value shaped like yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd;
        // the publish time needs at least ten characters, or this call throws.
        String time = TextUtils.substring(item.getPublished_time(), 0, 10);
        String weather = "天气情况：" + item.getWeather();
        holder.setText(R.id.subtitle, weather);
        holder.setText(R.id.subtime, time);
    }

    @Override
    protected void doOnItemClick(int position, MbtborlogyListBean item) {
        // The id is appended without URL encoding as the id query parameter.
        String url = "https://www.app-host.example/cbsxf_v2/weatherManager/info.do?id=" + item.getId();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.bmb_nyqx));
        ActivityUtils.startActivity(this, WebViewShowActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<MbtborlogyListBean>>() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = mListView.getRefreshableView();
        listView.setFastScrollEnabled(false);
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
