/*
 * Shows the people who have read one message, using the paged-list base class. onCreate stores
 * leaveId from the intent, and getRequestUrl appends that id to the read-list endpoint.
 * getTypeToken tells the base class to parse the response as a list of ReadPersionInfo, and
 * doConvert fills each row from one entry. Item clicks and HTTP errors get empty handlers, so they
 * do nothing here.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.adpter.ReadPesionsAdpter;
import com.alnevia.app.ehome.xxwh.dto.ReadPersionInfo;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ReadLeaderInfoActivity extends TBasePageListActivity<ReadPersionInfo> {
    /**
     * Taken from the "leaveId" extra and appended as-is to the request path.
     */
    String leaveId;
    public ReadPesionsAdpter readPesionsAdpter;

    @Override
    protected int getAdapterItemId() {
        return R.layout.adpter_readpersion_item;
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, ReadPersionInfo leaveInfo) {
        // Each row shows the reader's org name in tv_org_name and the user name in
        // tv_persion_name.
        holder.setText(R.id.tv_org_name,leaveInfo.getOrgName());
        holder.setText(R.id.tv_persion_name,leaveInfo.getUserName());
    }

    @Override
    protected String getRequestUrl() {
        return "https://portal.example/btx/messageboard/getLeaveReadList/"+leaveId;
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the full List<ReadPersionInfo> type at runtime, so the
        // parser can build typed elements instead of generic maps.
        return new TypeToken<List<ReadPersionInfo>> (){};
    }

    @Override
    protected void doOnItemClick(int position, ReadPersionInfo item) {

    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is enabled but has no
        // items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleData(boolean clearFlag, List<ReadPersionInfo> retDataList, String jsonString) {
        super.handleData(clearFlag, retDataList, jsonString);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder requestParams) {
        // Adds an orderBy parameter with the value "4" to every page request.
        requestParams.addQueryParameter("orderBy", "4");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_pestion;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle("已读人员列表");
        leaveId= getIntent().getStringExtra("leaveId");
            // mListView is a refreshable wrapper, and fast scrolling is turned off on the ListView
            // inside it.
            ListView listView = mListView.getRefreshableView();
            listView.setFastScrollEnabled(false);

    }



}
