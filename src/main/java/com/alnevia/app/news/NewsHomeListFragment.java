/*
 * Builds the news home list as sections of a SectionedAdapter, each backed by its own adapter.
 * handleResponse parses the JSON it receives into these sections. The first section, named "无",
 * holds a MoreHeaderAdapter with the slider items and with channel shortcuts that are collected
 * while the other sections are added. Section headers come from NewsSectionAdapter, which is given
 * this fragment as its MoreListener. Through that listener it decides whether to show a "more"
 * link and opens the matching channel list when one is tapped.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.Ebranch.EbranchNewsAdapter;
import com.alnevia.app.Ebranch.EbranchNoTopicAdapter;
import com.alnevia.app.Ebranch.XJEbranchMoreListViewActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import com.joanzapata.android.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class NewsHomeListFragment extends BaseListFragment<Object> implements MoreListener {

    /**
     * One adapter per section; each is replaced by a new instance on every refresh that carries
     * data for that section.
     */
    private EbranchNewsAdapter educationAdapter;
    private EbranchNewsAdapter djzxAdapter;
    private EbranchNewsAdapter typicalAdapter;
    private EbranchNewsAdapter zcFileAdapter;
    private EbranchNoTopicAdapter branchAdapter;

    private SectionedAdapter sectionAdapter;
    /**
     * Shortcuts passed to the header; they are rebuilt on refresh in the same order in which their
     * sections are added.
     */
    ArrayList<NewsBean> channelBeans=new ArrayList<>();
    MoreHeaderAdapter moreHeader;
    @Override
    protected BaseAdapter createAdapter() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        NewsSectionAdapter newsSectionAdapter = new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
        newsSectionAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(getActivity(), newsSectionAdapter);
        return sectionAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean hasMoreView(String name) {
        // The header section is added under the name "无", so that section gets no "more" link.
        return !"无".equals(name);
    }

    @Override
    public boolean hasMoreFlag(String name) {
        // Returns true for every name, including the header section's.
        return true;
    }

    @Override
    public void onMoreClick(String name) {
        // Names are matched by prefix, in this order; a name that starts with none of the five
        // labels does nothing.
        if (name.startsWith(getString(R.string.label_page_education))) {
            Bundle bundle = new Bundle();
            // These channel ids must match the ones stored in channelBeans in handleResponse, or
            // the header shortcuts and the "more" links lead to different channels.
            bundle.putString("key_channel_id", "5941");
            // Each branch passes the plain label as the channel name, not the full section name it
            // matched.
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_education));
            ActivityUtils.startActivity(getContext(), ChannelNewsListActivity.class, bundle);
        } else if (name.startsWith(getString(R.string.label_page_djzx))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", "1824");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_djzx));
            ActivityUtils.startActivity(getContext(), ChannelNewsListActivity.class, bundle);

        } else if (name.startsWith(getString(R.string.label_page_typical))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", "5942");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_typical));
            ActivityUtils.startActivity(getContext(), ChannelNewsListActivity.class, bundle);
        } else if (name.startsWith(getString(R.string.label_page_zc_file))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", "1825");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_zc_file));
            ActivityUtils.startActivity(getContext(), ChannelNewsListActivity.class, bundle);
        }else if (name.startsWith(getString(R.string.label_page_exsample_branch))) {
            Bundle bundle = new Bundle();
            // The example-branch section opens a different activity with business-code extras
            // instead of a channel id. Its business_code value is the same one that handleResponse
            // stores as that section's content id.
            bundle.putString("key_business_code", "1");
            bundle.putString("business_code", "500100003");
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_exsample_branch));
            ActivityUtils.startActivity(getContext(),XJEbranchMoreListViewActivity.class, bundle);
        }
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {

    }

    @Override
    protected TypeToken getTypeToken() {
        // No type token is supplied; handleResponse parses into NewsHomeBeanHttp directly.
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "https://news.example/cbsxf_v2/education/listOne.do";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected void handleResponse(boolean isRefresh, String json) {
        // Parses with the shared Gson instance into the response wrapper, whose data object holds
        // one list per section.
        NewsHomeBean.NewsHomeBeanHttp newsHomeHttp = CommonUtils.kGson.fromJson(json, NewsHomeBean.NewsHomeBeanHttp.class);
        // A result of 0 or a missing data object returns early, leaving the list untouched and the
        // adapter not notified.
        if (newsHomeHttp.getResult() == 0) return;
        NewsHomeBean newsHomeBean = newsHomeHttp.getData();
        if (newsHomeBean == null) return;
        // Sections and channel shortcuts are built afresh on refresh.
        if (isRefresh) {
            sectionAdapter.clearSections();
            channelBeans.clear();
            List<NewsBean> newsSliders = newsHomeBean.getBars();
            // The header section is always added first, even with no slider items, so it stays at
            // the top and still carries the channel shortcuts.
            moreHeader=new MoreHeaderAdapter(getActivity());
            sectionAdapter.addSection("无",moreHeader);
            // With no slider items, setSliderBeans is not called and the new header keeps its
            // defaults.
            if (newsSliders != null && newsSliders.size() > 0) {
                moreHeader.setSliderBeans(newsSliders);
                moreHeader.notifyDataSetChanged();
            }
            // A section is added only when its list is non-empty, and its shortcut gets the same
            // id that onMoreClick sends. For example, with only education and typical data,
            // channelBeans holds two entries with ids 5941 and 5942.
            if (newsHomeBean.getEducation_news() != null && newsHomeBean.getEducation_news().size() > 0) {
                educationAdapter = new EbranchNewsAdapter(getActivity());
                educationAdapter.setData(newsHomeBean.getEducation_news());
                sectionAdapter.addSection(getString(R.string.label_page_education), educationAdapter);
                NewsBean newsBean=new NewsBean();
                newsBean.setTitle(getString(R.string.label_page_education));
                newsBean.setContent_id("5941");
                channelBeans.add(newsBean);
            }
            if (newsHomeBean.getDjzx_list() != null && newsHomeBean.getDjzx_list().size() > 0) {
                djzxAdapter = new EbranchNewsAdapter(getActivity());
                djzxAdapter.setData(newsHomeBean.getDjzx_list());
                sectionAdapter.addSection(getString(R.string.label_page_djzx), djzxAdapter);
                NewsBean newsBean=new NewsBean();
                newsBean.setTitle(getString(R.string.label_page_djzx));
                newsBean.setContent_id("1824");
                channelBeans.add(newsBean);
            }
            if (newsHomeBean.getTypical_news() != null && newsHomeBean.getTypical_news().size() > 0) {
                typicalAdapter = new EbranchNewsAdapter(getActivity());
                typicalAdapter.setData(newsHomeBean.getTypical_news());
                sectionAdapter.addSection(getString(R.string.label_page_typical), typicalAdapter);
                NewsBean newsBean=new NewsBean();
                newsBean.setTitle(getString(R.string.label_page_typical));
                newsBean.setContent_id("5942");
                channelBeans.add(newsBean);
            }
            if (newsHomeBean.getWjjh_list() != null && newsHomeBean.getWjjh_list().size() > 0) {
                zcFileAdapter = new EbranchNewsAdapter(getActivity());
                zcFileAdapter.setData(newsHomeBean.getWjjh_list());
                sectionAdapter.addSection(getString(R.string.label_page_zc_file), zcFileAdapter);
                NewsBean newsBean=new NewsBean();
                newsBean.setTitle(getString(R.string.label_page_zc_file));
                newsBean.setContent_id("1825");
                channelBeans.add(newsBean);
            }
            if (newsHomeBean.getXjdzb_list() != null && !newsHomeBean.getXjdzb_list().isEmpty()) {
                // This section uses EbranchNoTopicAdapter, and its shortcut id is the business
                // code rather than a channel id.
                branchAdapter = new EbranchNoTopicAdapter(getActivity());
                branchAdapter.setData(newsHomeBean.getXjdzb_list());
                sectionAdapter.addSection(getString(R.string.label_page_exsample_branch), branchAdapter);
                NewsBean newsBean=new NewsBean();
                newsBean.setTitle(getString(R.string.label_page_exsample_branch));
                newsBean.setContent_id("500100003");
                channelBeans.add(newsBean);
            }
            // If no data section was added, the header's shortcuts are never set.
            if (channelBeans.size() > 0) {
                moreHeader.setHeaderNews(channelBeans);
            }
        }
        // Runs after every parsed response with data, including non-refresh ones, which change no
        // section here.
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, Object o) {

    }
}
