/*
 * Paged list of NewsBean items for channel "1220", requested and paged by the base class and shown
 * through HsysAdapter, which puts a header row above the news rows. A floating image is shown at
 * first and hidden after ten seconds: a timer task posts a message to a handler on the UI thread.
 * Tapping the image opens a portal page in the browser, with the user id added when someone is
 * logged in.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.HttpUrl;

import com.joanzapata.android.BaseAdapterHelper;

public class HsysActivity extends TBasePageListActivity<NewsBean> {

    /**
     * Kept as a field so handleData can push each page into it after the base class creates it
     * through initAdapter.
     */
    private HsysAdapter adapter;
    /**
     * Shared page buffer: replaced by a copy on a non-empty first page and extended by later
     * pages, then handed to the adapter.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private Handler handler = new Handler();
    // hides the image once the timer fires
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                imMl.setVisibility(View.GONE);
            }
        }
    };
        /**
         * Filled by ButterKnife.bind in onCreate; null before that.
         */
        @Bind(R.id.im_ml)
    ImageView imMl;
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Every page request carries this fixed channelId query parameter.
        builder.addQueryParameter("channelId","1220");
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hsys_list;
    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new HsysAdapter(this);
        return adapter;
    }

    @Override
    protected void httpError(Throwable e) {

    }


    Timer timer;
    /**
     * This thread only creates the Timer and schedules the task; the task itself runs on the
     * Timer's own thread, so it has to hand the view change to hideHandler.
     */
    private class HideImageTimerThread extends Thread {

        @Override
        public void run(){
            timer = new Timer();

            TimerTask task = new TimerTask(){
                public void run() {
                    Log.e("www","==========handle====>>"+0);
                    Message message = new Message();
                    message.what = 0;
                    hideHandler.sendMessage(message);
                }
            };
            // One-shot delay of 10000 ms; the timer is cancelled in onDestroy.
            timer.schedule(task, 10000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Started after ButterKnife.bind, so imMl is already set when the hide message arrives.
        new HideImageTimerThread().start();
    }

    @Override
    protected void onDestroy() {
        // timer is assigned on the helper thread, so it may still be null here; in that case
        // nothing is cancelled.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void doConvert(BaseAdapterHelper viewHelper, NewsBean item) {

    }

    @Override
    protected void doOnItemClick(int position, NewsBean newsBean) {
        // A null item, such as the adapter's header row, opens nothing.
        if (newsBean == null) {
            return;
        }
        CommonUtils.openHsysNewsData(this, newsBean);
    }

    @Override
    protected String getRequestUrl() {
        return "https://news.example/api_v2/newsManagent/list.do";
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleData(boolean isFirstPage, List<NewsBean> dataList, String jsonString) {
        super.handleData(isFirstPage, dataList, jsonString);
        showListView();
        // Only a non-empty first page replaces the adapter's list; later non-empty pages are
        // appended, and empty pages leave the adapter untouched.
        if ((isFirstPage) && (dataList != null) && (dataList.size() > 0)) {
            newsList = new ArrayList<>(dataList);
            this.adapter.setNewsList(newsList);
            this.adapter.notifyDataSetChanged();
        } else if (!isFirstPage && dataList != null && dataList.size() > 0) {
            newsList.addAll(dataList);
            this.adapter.setNewsList(newsList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.im_ml)
    public void onViewClicked() {
        // The id query parameter is appended only for a logged-in user; otherwise the bare portal
        // URL is opened.
        StringBuilder url = new StringBuilder("http://portal.example:8080/unicom/index.jsp");
        UserVo userInfo = UserVo.getLoginUserInfo(this);
        if (userInfo != null) {
            url.append("?id=").append(userInfo.getUserId());
        }
        CommonUtils.openUrlWithBrowser(this, url.toString());
    }
}
