/*
 * Lists phone-number categories page by page through the base page-list activity, showing only
 * each category name. Tapping a row sends the whole TypeListBean as the serializable extra "bean"
 * to OneOneFourTelActivity. The search menu action opens Query114ListActivity instead.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

import com.joanzapata.android.BaseAdapterHelper;

/**
 * 114查号台的列表界面
 */
public class OneOneFourListActivity extends TBasePageListActivity<TypeListBean> {
    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-host.example/cbsxf_v2/userfulNumber/listType.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, TypeListBean item) {
        holder.setText(R.id.title, item.getType());
        // The shared subtitle_arrow layout has a subtitle line; it is hidden because a category
        // has only its type to show.
        holder.setVisible(R.id.subtitle, false);
    }

    @Override
    protected void doOnItemClick(int position, TypeListBean item) {
        Bundle bundle = new Bundle();
        // putSerializable compiles only because TypeListBean is Serializable; the whole bean is
        // passed, not just an id.
        bundle.putSerializable("bean", item);
        ActivityUtils.startActivity(this, OneOneFourTelActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<TypeListBean>>() {
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = mListView.getRefreshableView();
        listView.setFastScrollEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Returning true makes the inflated search menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here and consumed with true; every other item goes to
        // the superclass.
        if(item.getItemId() == R.id.action_search){
            ActivityUtils.startActivity(OneOneFourListActivity.this,Query114ListActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
