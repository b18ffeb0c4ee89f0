/*
 * Shows one topic's detail page and its replies, and lets the user add a reply. The topic comes
 * from the intent's "bean" extra, and its id goes into the reply list request and the detail page
 * URL. handleFetchSuccess parses the response and hands the adapter the detail URL and the
 * comments. Sending a reply posts a form with the topic id and text; on success it clears the box
 * and reloads the list.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class TopicDetailActivity extends TBasePageListActivity<CommentsBean> {
  @Bind(R.id.create_reply_edittext) EditText mCreateReplyEdittext;
  @Bind(R.id.tv_reply) TextView mTvReply;
  @Bind(R.id.ly_reply_edit) LinearLayout mLyReplyEdit;
  private TopicBean topic;

  @Override protected int getLayoutId() {
    return R.layout.activity_bbs_topic_detail;
  }

  private TopicMessageCommentsAdapter commentsAdapter;

  @Override protected BaseAdapter initAdapter() {
    commentsAdapter = new TopicMessageCommentsAdapter(this);
    return commentsAdapter;
  }

  @Override protected int getAdapterItemId() {
    return 0;
  }

  @Override protected TypeToken getTypeToken() {
    return new TypeToken<List<CommentsBean>>() {
    };
  }

  /**
   * The response is parsed on every fetch, but only a header fetch updates the adapter; the dialog
   * is dismissed either way. For example, topic id 42 gives a detail URL ending in "?topic_id=42".
   */
  @Override protected void handleFetchSuccess(boolean isForce, boolean isHeader, String jsonString) {
    CommentsBean.CommentsBeanHttp bean =
        CommonUtils.kGson.fromJson(jsonString, CommentsBean.CommentsBeanHttp.class);
    if (isHeader) {
      commentsAdapter.setDetailUrl(
          "https://www.portal.example/cbsxf_v2/organization/gotoHotHtInfoById.do?topic_id="
              + topic.getTopic_id());
      commentsAdapter.setComments(bean.getData());
      commentsAdapter.notifyDataSetChanged();
    }
    mDialog.dismiss();
  }

  @Override protected String getRequestUrl() {
    return "https://www.portal.example/cbsxf_v2/organization/getHotHtLeaveMessageList.do";
  }

  @Override protected void customRequestParams(HttpUrl.Builder params) {
    // Limits the reply list to this screen's topic.
    params.addQueryParameter("topic_id", topic.getTopic_id());
  }

  @Override protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, CommentsBean item) {

  }

  @Override protected void httpError(Throwable e) {

  }

  @Override protected void doOnItemClick(int i, CommentsBean item) {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // topic is set before super.onCreate, so it is in place before any base-class setup runs;
    // mListView and mDialog used below also come from the base class.
    topic = ActivityUtils.getObjectFromIntentBundle("bean", TopicBean.class, getIntent());
    super.onCreate(savedInstanceState);
    mListView.getRefreshableView().setFastScrollEnabled(false);
    ButterKnife.bind(this);
    mDialog.show();
    mCreateReplyEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        // The keyboard's send action posts the reply, and returning true consumes the event; other
        // actions fall through to default handling.
        if (id == EditorInfo.IME_ACTION_SEND) {
          postData();
          return true;
        }
        return false;
      }
    });
  }

  /**
   * The click binding exists, but the body does nothing.
   */
  @OnClick(R.id.create_reply_edittext) public void onViewClicked() {
  }

  public void postData() {
    // Only truly empty text is blocked; text made only of spaces is sent.
    if (TextUtils.isEmpty(mCreateReplyEdittext.getText().toString())) {
      Toast.makeText(TopicDetailActivity.this, getString(R.string.title_input_msg),
          Toast.LENGTH_SHORT).show();
      return;
    }
    // The callback dismisses the dialog on both outcomes.
    mDialog.show();
    Map<String, String> params = new HashMap<>();
    params.put("topic_id", topic.getTopic_id());
    // Concatenating with "" turns the Editable into a String.
    params.put("ly_content", mCreateReplyEdittext.getText() + "");
    XxwhRemoteApi.postForm(
        "https://www.portal.example/cbsxf_v2/organization/addHotHtLeaveMessage.do", params,
        new HttpCallback<HttpBaseBean>() {
          @Override public void call(HttpBaseBean contentBean, boolean success) {
            mDialog.dismiss();
            // The bean is null-checked, and a result of 1 is needed; on success the box is cleared
            // and getListData(true) reloads the replies so the new one appears.
            if (success && contentBean != null && contentBean.getResult() == 1) {
              Toast.makeText(TopicDetailActivity.this, getString(R.string.label_bbs_home_news_reply_s),
                  Toast.LENGTH_SHORT).show();

              mCreateReplyEdittext.setText("");

              getListData(true);
            } else {
              Toast.makeText(TopicDetailActivity.this,
                  getString(R.string.label_bbs_home_news_reply_f), Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  @OnClick(R.id.tv_reply) public void onViewReplyClicked() {
    postData();
  }
}
