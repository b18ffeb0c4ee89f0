/*
 * Shows a paged news list for one channel and organisation, lets the user delete an item through a
 * long-press menu, and opens NewsCreateActivity to create or edit items. The channel bean, channel
 * id and org id arrive as intent extras. The two ids go into every list request through
 * customRequestParams, and results come back through handleData into a list shared with
 * WBranchNewsListAdapter. Each onResume reloads the first page, so changes made in the create
 * screen appear on return.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.R;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class WBranchNewsListActivity extends TBasePageListActivity<EbListBean> {
  public static final String KEY_ORG_ID = "key_org_id";
  private BranchMenuBean channelBean;//栏目数据
  private String channelId;//栏目ID
  private String orgId;//机构ID

  private List<EbListBean> dataList;

  private WBranchNewsListAdapter adapter;

  @Override
  protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, EbListBean item) {

  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    final WBranchNewsListAdapter listAdapter = (WBranchNewsListAdapter) mAdapter;
    final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    // The list position is reduced by one to get the adapter index, which fits a list that shows
    // one row before its first adapter item. The bean is captured here because the callback runs
    // later.
    final EbListBean selectedBean = (EbListBean) mAdapter.getItem(menuInfo.position - 1);

    mDialog.show();
    XxwhRemoteApi.deleteChannelNews(selectedBean.getContent_id(), new HttpCallback<HttpBaseBean>() {

      @Override
      public void call(HttpBaseBean httpBaseBean, boolean isSuccess) {
        mDialog.dismiss();

        // The row is dropped locally only when the call succeeded, a body came back and its result
        // is 1. Otherwise the list stays as it was, and the dialog is still dismissed.
        if (isSuccess && httpBaseBean != null && httpBaseBean.getResult() == 1) {
          listAdapter.removeItem(selectedBean);
          listAdapter.notifyDataSetChanged();
        }
      }
    });

    return super.onContextItemSelected(item);
  }

  @Override
  protected int getAdapterItemId() {
    return R.layout.fragment_common_news_item;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // true asks for the first page again, and handleData then replaces the whole list instead of
    // appending.
    getListData(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The extras are read before super.onCreate so the fields are already set if the base onCreate
    // calls overridden hooks such as customRequestParams.
    channelBean = ActivityUtils.getObjectFromIntentBundle("key_channel_bean", BranchMenuBean.class, getIntent());
    channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
    orgId = ActivityUtils.getObjectFromIntentBundle("key_org_id", String.class, getIntent());

    super.onCreate(savedInstanceState);

    String title = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
    setCustomTitle(title);//设置标题

    mListView.getRefreshableView().setFastScrollEnabled(false);
    mListView.getRefreshableView().setOnCreateContextMenuListener(this);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_delete_news, menu);
    super.onCreateContextMenu(menu, v, menuInfo);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_news_create, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == R.id.create) {

      Bundle bundle = new Bundle();
      // The only difference between this launch and the one in doOnItemClick is the "bean" extra,
      // which doOnItemClick adds with the clicked item.
      bundle.putSerializable("key_channel_bean", channelBean);
      ActivityUtils.startActivity(this, NewsCreateActivity.class, bundle);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void doOnItemClick(int position, EbListBean bean) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("key_channel_bean", channelBean);
    bundle.putSerializable("bean", bean);
    ActivityUtils.startActivity(this, NewsCreateActivity.class, bundle);
  }

  @Override
  protected void customRequestParams(HttpUrl.Builder builder) {
    // Both values are passed to builder.addQueryParameter under the names channelid and orgid,
    // which ties every page request to this activity's channel and organisation.
    builder.addQueryParameter("channelid", channelId);
    builder.addQueryParameter("orgid", orgId);
  }

  @Override
  protected TypeToken getTypeToken() {
    return new TypeToken<List<EbListBean>>() {
    };
  }

  @Override
  protected String getRequestUrl() {
    return "https://news.example/cbsxf_v2/channelNewsFP/getChannelNewsPhoneList.do";
  }

  @Override
  public void handleData(boolean isRefreshData, List<EbListBean> dataLists, String jsonString) {

    if (isRefreshData) {
      // A refresh takes the new list as is, and later pages are appended to it. Because setData
      // stores this same reference, the adapter and this field share one list, so removeItem in
      // the adapter also removes from dataList.
      dataList = dataLists;
    } else {
      dataList.addAll(dataLists);
    }

    adapter.setData(dataList);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void httpError(Throwable error) {

  }

  @Override
  protected BaseAdapter initAdapter() {
    // The adapter is kept in its own field so handleData can hand it data without a cast.
    adapter = new WBranchNewsListAdapter(this);
    return adapter;
  }

}
