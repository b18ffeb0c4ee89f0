/*
 * Shows a paged list of expert questions with their answers, fetched from a fixed list URL. The
 * base page-list activity sends the request, parses the reply with the TypeToken from
 * getTypeToken, and binds each item through doConvert. The options menu and goToExpertList open
 * the search screen, the add-question screen or the expert list. onResume reloads the first page
 * every time the screen returns to the front, so a question added on another screen appears on
 * return. Subclasses can add request parameters through customRequestParams.
 */
package com.alnevia.app.bmb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ExpertOnlineMainListActivity extends TBasePageListActivity<ExpertOnlineBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_question_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The divider height is given in pixels.
        ListView view = mListView.getRefreshableView();
        view.setDividerHeight(5);


    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_expert_online_list_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.news-portal.example/cbsxf_v2/expertOnline/list.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper viewHolder, ExpertOnlineBean question) {
        viewHolder.setText(R.id.question_tv, question.getQuestion());
        // Asker name and question time share one field with four spaces between them, for example
        // "name    time".
        viewHolder.setText(R.id.question_time, question.getQ_user_name()+"    "+question.getQ_time());
        viewHolder.setText(R.id.answer_tv, question.getAnswer());
        viewHolder.setText(R.id.anser_time, question.getA_time());
      // TextUtils.isEmpty treats both null and "" as empty, so setVisible(R.id.anser_time, false) is
      // applied only to unanswered questions.
      if (TextUtils.isEmpty(question.getAnswer()))
        {
            viewHolder.setVisible(R.id.anser_time,false);
        }
        else
        {
            viewHolder.setVisible(R.id.anser_time,true);
        }
    }

    @Override
    protected void doOnItemClick(int postion, ExpertOnlineBean question) {

    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<ExpertOnlineBean>>() {
        };
    }

    public void goToExpertList(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", mContext.getString(R.string.bmb_zjlb));
        ActivityUtils.startActivity(mContext, ExpertsListActivity.class, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled case breaks and still reaches the super call below, so the base class sees
        // every menu item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
        		ActivityUtils.startActivity(this, ExpertOnlineSearchActivity.class);
                break;
            case R.id.create_note:
                startActivity(new Intent(this, ExpertOnlineAddActivity.class));
                break;

            // Uses the same bundle and target as goToExpertList, so both entry points open the
            // expert list titled with bmb_zjlb.
            case R.id.expert_list:
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.bmb_zjlb));
                ActivityUtils.startActivity(mContext, ExpertsListActivity.class, bundle);

                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData(true);
    }
}
