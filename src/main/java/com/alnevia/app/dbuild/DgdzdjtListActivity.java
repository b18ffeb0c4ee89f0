/*
 * Shows a sectioned news list from one request URL, with two sections built from the dzfd and dgfd
 * lists in the response. Each section has a header whose "more" action opens a channel list.
 * TBasePageListActivity calls initAdapter for the SectionedAdapter, then passes responses to
 * handleFetchSuccess, which parses them with CommonUtils.kGson and fills or extends the section
 * adapters. Row taps either open a nested channel or pass the item to CommonUtils.openYktNewsData.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class DgdzdjtListActivity extends TBasePageListActivity<NewsBean> implements
        MoreListener {
    /**
     * Created in initAdapter and filled in handleFetchSuccess, so it must exist before the first
     * response arrives.
     */
    private SectionedAdapter sectionedAdapter;
    private       String           channelName = "";
    private       List<NewsBean>   dzfdList;
    private       List<NewsBean>   dgfdList;
    private       NewsAdapter      dzfdAdapter;
    private       NewsAdapter      dgfdAdapter;

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, NewsBean item) {

    }

    @Override
    protected void doOnItemClick(int position, NewsBean newsBean) {
        // Items with channel_news_flag 2 open ChannelNewsListActivity, using the item's content id
        // and title as the channel keys; all other flag values go to CommonUtils.openYktNewsData.
        if (newsBean.getChannel_news_flag() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", newsBean.getContent_id());
            bundle.putString("key_channel_name", newsBean.getTitle());
            ActivityUtils.startActivity(this, ChannelNewsListActivity.class, bundle);
        } else {
            CommonUtils.openYktNewsData(this, newsBean);
        }
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected String getRequestUrl() {
        return "https://portal.example/cbsxf_v2/pnewsManagent/partyRulesRegulationsList.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {

    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean refresh, String data) {
        BangYangBean.BangYangBeanHttp response = CommonUtils.kGson.fromJson(data, BangYangBean.BangYangBeanHttp.class);
        // A result of 0 returns with nothing changed, so the list keeps what it already shows.
        if (response.getResult() == 0) {
            return;
        }
        BangYangBean bean = response.getData();
        // The update runs only when both the bean and its dgfd list are present; dzfd is read only
        // on refresh.
        if (bean != null && bean.getDgfd() != null) {
            // On refresh, both section adapters are built new and added in dzfd-then-dgfd order,
            // which is the order their headers appear; later pages extend only the dgfd section.
            if (refresh) {
                sectionedAdapter.clearSections();
                dzfdList = bean.getDzfd();
                dzfdAdapter = new NewsAdapter(this);
                dzfdAdapter.setNewsList(dzfdList);
                sectionedAdapter.addSection(getString(R.string.title_dzdgdkt_dzfd), dzfdAdapter);
                dgfdList = bean.getDgfd();
                dgfdAdapter = new NewsAdapter(this);
                dgfdAdapter.setNewsList(dgfdList);
                sectionedAdapter.addSection(getString(R.string.title_dzdgdkt_dgfd), dgfdAdapter);
                sectionedAdapter.notifyDataSetChanged();
            } else {
                // Relies on an earlier refresh having set dgfdList and dgfdAdapter.
                dgfdList.addAll(bean.getDgfd());
                dgfdAdapter.setNewsList(dgfdList);
            }
            sectionedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BaseAdapter initAdapter() {
        // NewsSectionAdapter draws the section headers with news_list_header and reports "more"
        // taps back to this activity through MoreListener.
        NewsSectionAdapter newsSectionAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        newsSectionAdapter.setMoreListener(this);
        sectionedAdapter = new SectionedAdapter(this, newsSectionAdapter);
        return sectionedAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id", String.class, getIntent());
        // channelName comes from the intent and becomes the screen title once super.onCreate has
        // set up the base screen.
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name", String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(channelName);
    }

    /**
     * Every section header shows and enables a "more" action, whatever its title.
     */
    @Override
    public boolean hasMoreView(String s) {
        return true;
    }

    @Override
    public boolean hasMoreFlag(String s) {
        return true;
    }

    @Override
    public void onMoreClick(String s) {
        // The section is found by comparing s with the dzfd header text; any other title,
        // including the dgfd header, opens the second channel. Both headers come from the same
        // string resources used in addSection, so the match holds.
        if (s.equals(getString(R.string.title_dzdgdkt_dzfd))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", "1494");
            bundle.putString("key_channel_name", getResources().getString(R.string.title_dzdgdkt_dzfd));
            ActivityUtils.startActivity(this, ChannelNewsListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", "1495");
            bundle.putString("key_channel_name", getResources().getString(R.string.title_dzdgdkt_dgfd));
            ActivityUtils.startActivity(this, ChannelNewsListActivity.class, bundle);
        }
    }
}
