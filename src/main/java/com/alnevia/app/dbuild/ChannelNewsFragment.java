/*
 * Extends the shared channel news list so it loads one channel from a fixed endpoint and routes
 * each tap either into a sub-channel list or into the news viewer. The channel id and optional
 * param type come from the fragment arguments, and customRequestParams sends them as query
 * parameters.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.util.ActivityUtils;

import okhttp3.HttpUrl;

public class ChannelNewsFragment extends com.alnevia.app.news.ChannelNewsFragment {
    protected String channelId = "";
    protected String paramType="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are read before super.onCreate so they are set before the base setup runs;
        // the fragment must be created with an arguments Bundle.
        channelId = getArguments().getString("key_channel_id", "");
        paramType=getArguments().getString("param_type", "");
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so position 1 maps to item 0; an index
        // past the adapter end, such as a footer row, is ignored.
        int index = position - 1;
        if (index >= adapter.getCount()) {
            return;
        }

        NewsBean data = adapter.getItem(index);

        if (data == null) {
            return;
        }
         // Flag 2 marks an entry that is itself a channel: its content id and title become the id
         // and name of a new channel list.
         if(data.getChannel_news_flag()==2){
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", data.getContent_id());
            bundle.putString("key_channel_name", data.getTitle());
            ActivityUtils.startActivity(getActivity(),ChannelNewsListActivity.class,bundle);
        }else{
             CommonUtils.openZtxNewsData(getActivity(), data);
         }

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.jlsdyjy.cn/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("channel_id", channelId);
        // param_type is sent only when non-empty, but channel_id is sent even when empty.
        if(!TextUtils.isEmpty(paramType)){
            builder.addQueryParameter("param_type", paramType);
        }
    }
}
