/*
 * Lists feedback entries with the paged list base class, showing each entry's creation time as the
 * title and its content as the subtitle with the arrow hidden. The options menu's create item
 * opens FeedAddbackActivity, and home closes the screen.
 */
package com.alnevia.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class FeedbackListActivity extends TBasePageListActivity<FeedbackBean> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView.getRefreshableView().setFastScrollEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume as well. The list therefore loads once at start and again after
        // returning from FeedAddbackActivity, so a newly added entry appears.
        getListData(true);
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.server.example/cbsxf_v2/feedBack/list.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<FeedbackBean>>() {
        };
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, FeedbackBean itemData) {
        holder.setText(R.id.title,itemData.getCreate_time());
        holder.setText(R.id.subtitle,itemData.getContent());
        holder.setVisible(R.id.right_arrow,false);
    }

    /**
     * Left empty, so tapping a row has no effect.
     */
    @Override
    protected void doOnItemClick(int position, FeedbackBean data) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_note:
                startActivity(new Intent(this, FeedAddbackActivity.class));
                break;
            // Home finishes this screen, then still passes the item on to the superclass, like
            // every other item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
