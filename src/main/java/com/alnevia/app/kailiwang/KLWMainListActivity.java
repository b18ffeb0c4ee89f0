/*
 * Drives a category tree on top of RepeatListActivity by filling in its hooks: the request URL
 * from the "url" extra, each category's ID and leaf flag, "0" as the starting id, and a
 * KLWListAdapter for rows. Each fetch response is parsed into KLWproBean and either replaces or
 * extends the list shown. Tapping a non-leaf hands control to the base class, and tapping a leaf
 * opens KLWprojectListActivity for it. Back restores the previous level from the saved level
 * entries and closes the screen once it steps above the first.
 */
package com.alnevia.app.kailiwang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.RepeatListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class KLWMainListActivity extends RepeatListActivity<KLWListBean> {
    private List<KLWListBean> items;
    KLWListAdapter adapter;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        items = new ArrayList<>();
        // 初始化数据
        url =(String)getIntent().getExtras().get("url");
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected String getId(KLWListBean bean) {
        return bean.getID();
    }

    @Override
    protected String isLeaf(KLWListBean bean) {
        return bean.getIsLastLevel();
    }

    @Override
    protected String getRequestUrl() {
        // getRequestUrl and getUrl both return the current url, which onBackPressed rewrites when
        // moving up a level.
        return this.url;
    }

    @Override
    protected String getinitId() {
        return "0";
    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new KLWListAdapter(this);
        return adapter;
    }

    @Override
    protected TypeToken getTypeToken() {

        return new TypeToken<List<KLWListBean>>() {
        };
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean clearItems, String json) {
        // Parses into KLWproBean rather than the inner Http bean; a null or empty body yields an
        // empty list.
        KLWproBean response = CommonUtils.kGson.fromJson(json, KLWproBean.class);
        List<KLWListBean> categories = response == null ? null : response.getProductcatagory();
        if (categories == null) categories = new ArrayList<>();
        // Replacing leaves the field and the adapter sharing one list. Appending grows the field,
        // so 3 shown plus 2 fetched gives 5, and then hands that same list to the adapter.
        if(clearItems){
            items = categories;
            adapter.setItems(categories);
        }else{
            items.addAll(categories);
         adapter.setItems(items);
        }
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, KLWListBean Bean) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    public void onBackPressed() {
        // Key counts down. From 1 it moves to entry 0 and reloads that entry's data, its code as
        // url, and its id. From 0 it reaches -1 and the screen finishes.
        key--;
        if(key==-1){
            finish();
        }else {
            // Assumes the base adapter is a KLWListAdapter; the cast throws otherwise.
            KLWListAdapter adapter = (KLWListAdapter) mAdapter;
            adapter.clear();
            mData = mLevelMaps.get(key).getData();
            if (mData != null && !mData.isEmpty()) {
                showListView();
            } else {
                showEmptyView();
            }
            url = mLevelMaps.get(key).getCode();
            adapter.addItems(mData);
            adapter.notifyDataSetChanged();
            id = mLevelMaps.get(key).getId();
        }
    }
    @Override protected void doOnItemClick(int position, KLWListBean item) {
        if(item.getIsLastLevel().equals("false")){
            Log.e("www", "doOnItemClick: "+url );
            super.doOnItemClick(position, item);
        }else{
            Intent intent = new Intent(this,KLWprojectListActivity.class);
            intent.putExtra("bean",item);
            startActivity(intent);
        }
    }
}
