/*
 * Lists one channel's news without the year or keyword filters. Channel id and name come from the
 * intent, channel_id is added to the inherited request, and entries open through
 * CommonUtils.openHsysNewsData.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;

import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class ChannelNewsNoShareListActivity extends NewsListActivity {

    @Override
    protected String getRequestUrl() {
        return "https://www.party-news.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    protected String channelId = "";
    private String channelName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set if the base onCreate calls
        // customRequestParams.
        channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id",
                String.class, getIntent());
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name",
                String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(channelName);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("channel_id", channelId);
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        //专区
        if (item.getChannel_news_flag() == 2) {
            // Sub-channel entries (flag 2) reopen this same class with the entry's content_id and
            // title, so nested channels keep this screen's behaviour.
            Bundle data = new Bundle();
            data.putString("key_channel_id", item.getContent_id());
            data.putString("key_channel_name", item.getTitle());
            ActivityUtils.startActivity(this, ChannelNewsNoShareListActivity.class, data);
        } else {
            CommonUtils.openHsysNewsData(this, item);
        }
    }
}
