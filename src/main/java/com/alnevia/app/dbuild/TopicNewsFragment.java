/*
 * Reuses the local channel fragment for topic lists with a topic adapter and a centered text
 * footer. It always sends param_type 100 and ignores the param_type argument. handleResponse swaps
 * in the list from a non-empty refresh and appends later pages to it.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.KPNewsTopicAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsHomeBean;
import com.alnevia.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 专题
 */
public class TopicNewsFragment extends ChannelNewsFragment {
    /**
     * topicNews starts as an empty list and is replaced by the response list on each non-empty
     * refresh.
     */
    private List<NewsBean> topicNews = new ArrayList<>();
    private KPNewsTopicAdapter topicAdapter;

    @Override
    protected BaseAdapter createAdapter() {
        topicAdapter=new KPNewsTopicAdapter(getActivity());
        return topicAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The footer is wrapped in a horizontally centered LinearLayout and added to the inner
        // ListView. It is added again each time onViewCreated runs.
        LinearLayout linearLayout=new LinearLayout(getActivity());
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_text, null);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.addView(footerView);
        listView.getRefreshableView().addFooterView(linearLayout);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // param_type is fixed at 100 here, whatever the arguments carry.
        builder.addQueryParameter("param_type", "100");
        builder.addQueryParameter("channel_id", channelId);
    }

    @Override
    protected void handleResponse(boolean header, String response) {
        //进行网络数据请求返回
        NewsHomeBean.NewsDataHttp newsDataHttp = CommonUtils.kGson.fromJson(response, NewsHomeBean.NewsDataHttp.class);
        // A result of 0 returns before any notify, so the list stays as it was.
        if(newsDataHttp.getResult()==0)
            return;
        if (header) {
            // On refresh the list is replaced by a non-empty response list, so later pages are appended to
            // that same list object.
            List<NewsBean> firstPage = newsDataHttp.getData();

            // An empty or missing first page keeps the previous list and header entries.
            if (firstPage != null && firstPage.size() > 0) {
                topicNews = firstPage;
                topicAdapter.setHeaderNews(newsDataHttp.getChannel_data());
                topicAdapter.setNewsList(topicNews);
            }
        } else {
            // Missing data appends nothing, but the adapter is still reset to the same list and
            // notified.
            if (newsDataHttp.getData() != null)
                topicNews.addAll(newsDataHttp.getData());
            topicAdapter.setNewsList(topicNews);
        }

        topicAdapter.notifyDataSetChanged();

    }

}
