/*
 * Shows provincial and national news as two titled sections of one sectioned adapter, loaded from
 * a fixed endpoint. handleResponse parses the reply into a BangYangBean. A header (refresh) load
 * rebuilds both sections with their totals in the titles, and any other load appends only national
 * entries. Taps on a section's more control open a channel list for channel 520 or 521, chosen by
 * the section title.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

public class ProvinceNewsFragment extends BaseListFragment<NewsBean> implements MoreListener {

    private List<NewsBean> provinceNews;
    private List<NewsBean> nationalNews=new ArrayList<>();
    private SectionedAdapter mergedAdapter;
    private NewsAdapter nationalAdapter;

    @Override
    protected BaseAdapter createAdapter() {
        // This fragment is the header adapter's more-listener, so taps on section titles reach
        // onMoreClick. mergedAdapter is kept because onItemClick and handleResponse both work
        // through it.
        NewsSectionAdapter headerAdapter=new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
        headerAdapter.setMoreListener(this);
        mergedAdapter=new SectionedAdapter(getActivity(),headerAdapter);
        return mergedAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("key_channel_id","");
    }

    @Override
    public void onDataLoaded(boolean success, List<NewsBean> items, String requestType) {

    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted down by one before lookup. A String item is a section title row
        // rather than news, so the tap is ignored.
        Object object=mergedAdapter.getItem(position - 1);
        if (object instanceof String) {
            return;
        }
        NewsBean data=(NewsBean) object;
        CommonUtils.openYktNewsData(getActivity(),data);
    }

    @Override
    public void onMoreClick(String item) {
         // Matching uses a prefix because section titles end with a count, for example the
         // provincial label followed by "(25)". Any other title opens the national channel.
         if(item.startsWith(getString(R.string.label_jilin_province))){
             Bundle bundle = new Bundle();
             bundle.putString("key_channel_id", "520");
             bundle.putString("key_channel_name",
                     getResources().getString(R.string.label_jilin_province));
             ActivityUtils.startActivity(getActivity(),ChannelNewsListActivity.class,bundle);
        }else{
             Bundle bundle = new Bundle();
             bundle.putString("key_channel_id", "521");
             bundle.putString("key_channel_name",
                     getResources().getString(R.string.label_all_country));
             ActivityUtils.startActivity(getActivity(),ChannelNewsListActivity.class,bundle);
        }
    }

    @Override
    public boolean hasMoreView(String item) {
        // Every section shows a more control, whatever its title.
        return true;
    }

    @Override
    public boolean hasMoreFlag(String item) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down from the top is enabled on this list.
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_listview_layout;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.fragment_common_news_item;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<NewsBean>>() {
        };
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, NewsBean item) {

    }


    @Override
    protected String getRequestUrl() {
        return "https://www.jlsdyjy.cn/cbsxf_v2/pnewsManagent/listExample.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected void handleResponse(boolean header, String response) {
        BangYangBean.BangYangBeanHttp bangYangBeanHttp = CommonUtils.kGson.fromJson(response, BangYangBean.BangYangBeanHttp.class);
        // A result of 0 leaves the list unchanged.
        if(bangYangBeanHttp.getResult()==0) {

        }else {
            BangYangBean bangYangBean = bangYangBeanHttp.getData();
            // The adapters are touched only when both the data and its news list are present.
            if (bangYangBean != null && bangYangBean.getNews() != null) {
                if (header) {
                    // A header load starts from empty sections, so repeated refreshes do not stack
                    // duplicate sections.
                    mergedAdapter.clearSections();
                    mergedAdapter.headerAdapter.clear();
                    provinceNews = bangYangBean.getNews();
                    NewsAdapter provinceAdapte = new NewsAdapter(getActivity());
                    provinceAdapte.setNewsList(provinceNews);
                    // The title carries the provincial total, for example the label plus "(25)",
                    // which onMoreClick matches by prefix.
                    mergedAdapter.addSection(getString(R.string.label_jilin_province) + "(" + bangYangBean.getJls_totalProperty() + ")", provinceAdapte);

                    // nationalNews keeps the response list itself, so later pages are appended to
                    // that same list.
                    nationalNews = bangYangBean.getBars();
                    nationalAdapter = new NewsAdapter(getActivity());
                    nationalAdapter.setNewsList(bangYangBean.getBars());
                    mergedAdapter.addSection(getString(R.string.label_all_country) + "(" + bangYangBean.getQg_totalProperty() + ")", nationalAdapter);

                    mergedAdapter.notifyDataSetChanged();
                } else {
                    // Later pages extend only the national section, and the provincial section
                    // stays as loaded. This needs an earlier header load, which is what creates
                    // nationalAdapter.
                    nationalNews.addAll(bangYangBean.getBars());
                    nationalAdapter.setNewsList(nationalNews);
                    nationalAdapter.notifyDataSetChanged();
                }
                // The merged adapter is notified again so the combined row count reflects the
                // changed section.
                mergedAdapter.notifyDataSetChanged();
            }

        }
        }
}
