/*
 * Channel list screen that requests its channel with param_type "100" and shows the results
 * through HsysMoviesNewsAdapter. Each response is parsed into NewsDataHttp. An update replaces the
 * list and the header news, while any other fetch appends the new items.
 */
package com.alnevia.app.dbuild;

import android.widget.BaseAdapter;

import com.alnevia.app.news.HsysMoviesNewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsHomeBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class HsysMoviesListActivity extends ChannelNewsListActivity {
    private List<NewsBean> moviesList;
    private HsysMoviesNewsAdapter moviesAdapter;


    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // channelId comes from ChannelNewsListActivity; param_type is fixed at "100" for every
        // request.
        builder.addQueryParameter("channel_id", channelId);
        builder.addQueryParameter("param_type", "100");
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean forUpdate, String dataJson) {
        NewsHomeBean.NewsDataHttp newsData = CommonUtils.kGson.fromJson(dataJson, NewsHomeBean.NewsDataHttp.class);
        // A result of 0 returns before the adapter is notified, so the rows on screen stay as they
        // were.
        if (newsData.getResult() == 0)
            return;

        if(forUpdate){
            moviesList = newsData.getData();
            // An update with no items keeps the earlier list and header, though the adapter is
            // still notified below.
            if((moviesList != null)&&(moviesList.size() > 0)){
                this.moviesAdapter.setHeaderNews(newsData.getChannel_data());
                this.moviesAdapter.setNewsList(moviesList);
            }
        }else if(newsData.getData() != null){
            // Appending starts a new list when no earlier update stored one; a null page is skipped.
            if(this.moviesList == null)
                this.moviesList = new ArrayList<>();
            this.moviesList.addAll(newsData.getData());
            this.moviesAdapter.setNewsList(moviesList);
        }
        // Runs for every handled response, whether or not the list changed.
        this.moviesAdapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter initAdapter() {
        moviesAdapter = new HsysMoviesNewsAdapter(this);
        return moviesAdapter;
    }
}
