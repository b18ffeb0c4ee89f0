/*
 * Shows the forum home: a paged list whose request goes to the hot-plate endpoint, with a
 * BBSNewsAdapter that puts a category grid above the topics. handleData parses the raw response
 * itself instead of using the parsed list it is given, and tapping a topic opens its detail
 * screen.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class BBSMainActivity extends TBasePageListActivity<TopicBean> {

  /**
   * datas is ignored. With a result of 1 the topics are always replaced, but categories change
   * only when the new list is non-empty, so an empty top_data keeps the old grid and skips
   * showListView.
   */
  @Override public void handleData(boolean refresh, List<TopicBean> datas, String httpResult) {
    if (!TextUtils.isEmpty(httpResult)) {
      TopicMainHttpBean topicMainHttpBean =
          CommonUtils.kGson.fromJson(httpResult, TopicMainHttpBean.class);
      if (topicMainHttpBean != null && topicMainHttpBean.getResult() == 1) {
        adapter.setTopics(topicMainHttpBean.getData());
        List<TopicCategoryBean> categories = topicMainHttpBean.getTop_data();
        if (categories != null && categories.size() > 0) {
          adapter.setCategories(categories);
          showListView();
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  private BBSNewsAdapter adapter;

  @Override protected int getAdapterItemId() {
    return 0;
  }

  @Override protected TypeToken getTypeToken() {
    return new TypeToken<List<TopicBean>>() {
    };
  }

  @Override protected String getRequestUrl() {
    return "https://www.portal.example/cbsxf_v2/organization/getHotPlate.do";
  }

  @Override protected BaseAdapter initAdapter() {
    adapter = new BBSNewsAdapter(this);
    return adapter;
  }

  @Override protected void customRequestParams(HttpUrl.Builder builder) {

  }

  @Override protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, TopicBean item) {
  }

  @Override protected void httpError(Throwable throwable) {
  }

  @Override protected void doOnItemClick(int i, TopicBean item) {
    // Items without a topic id do nothing; otherwise the bean goes to TopicDetailActivity under
    // "bean", the key that screen reads.
    if (TextUtils.isEmpty(item.getTopic_id())) {
      return;
    }
    Bundle mBundle = new Bundle();
    mBundle.putSerializable("bean", item);
    ActivityUtils.startActivity(this, TopicDetailActivity.class, mBundle);
  }
}
