/*
 * Fragment that lists notices in two titled sections built from one response. createAdapter builds
 * a SectionedAdapter whose header adapter reports "more" taps back to this fragment.
 * handleResponse parses the whole JSON itself and rebuilds the sections on refresh. Row taps open
 * the notice's url in a web view, and a section's "more" opens NoticeListActivity for that
 * section's type.
 */
package com.alnevia.app.fbt;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.BaseBean;
import com.alnevia.base.BaseListFragment;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ScdcListFragment extends BaseListFragment<NoticeBean> implements MoreListener{

    /**
     * Created in createAdapter and reused for the fragment's life; handleResponse refills it and
     * onItemClick reads from it.
     */
    private SectionedAdapter sectionAdapter;



    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/notice/scdcList.do";
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Passing this as the MoreListener routes header "more" taps to onMoreClick, along with
        // the hasMoreView and hasMoreFlag checks below.
        final NewsSectionAdapter headAdapter = new NewsSectionAdapter(getActivity(), R.layout.news_list_header);
        headAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(getActivity(), headAdapter);
        return sectionAdapter;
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
        return new TypeToken<List<NoticeBean>>(){};
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder requestBuilder) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, NoticeBean item) {

    }

    // 解析整段响应，按栏目分区显示
    @Override
    protected void handleResponse(boolean isRefresh, String json) {

        // The response is read as a ScdcHttpBean whose data object carries both lists and their
        // totals.
        ScdcHttpBean httpBean = CommonUtils.kGson.fromJson(json, ScdcHttpBean.class);

        // A failed parse or a result of 0 returns before onLoadFinished, as does a missing data
        // object below.
        if(null == httpBean || httpBean.getResult() == 0 ){
            return;
        }

        ScdcDataBean bean = httpBean.getData();

        if(null == bean){
            return;
        }

        onLoadFinished();

        // Only a refresh clears and rebuilds the sections. A list that is null or empty adds no
        // section, so when both are empty the list shows nothing.
        if (isRefresh) {
            sectionAdapter.clearSections();

            List<NoticeBean> scdc_list = bean.getScdc();

            if (scdc_list != null && scdc_list.size() > 0) {
                FbtNormalListAdapter sectionListAdapter = new FbtNormalListAdapter(getActivity());
                sectionListAdapter.setItems(scdc_list);
                // The section title is the scdc tab string; onMoreClick later matches on this
                // prefix.
                sectionAdapter.addSection(getString(R.string.tab_dbuild_scdc), sectionListAdapter);
            }

            List<NoticeBean> djjwcf_list = bean.getDjzwcf();

            if (djjwcf_list != null && djjwcf_list.size() > 0) {
                FbtNormalListAdapter sectionListAdapter = new FbtNormalListAdapter(getActivity());
                sectionListAdapter.setItems(djjwcf_list);
                sectionAdapter.addSection(getString(R.string.tab_dbuild_djzwcf), sectionListAdapter);
            }
        }
        // Runs even when isRefresh is false, so the view reflects whatever sections already exist.
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError(Throwable reason) {

    }

    @Override
    public void onDataLoaded(boolean isRefresh, List<NoticeBean> data, String json) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



        // The list position is lowered by one before the lookup. The value found is cast to
        // NoticeBean, and its title and url open RouterTBSWebViewShowActivity.
        NoticeBean item = (NoticeBean) sectionAdapter.getItem(position-1);

        RouterTBSWebViewShowActivity.launch(item.getTitle(),item.getUrl(),null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-from-start refresh is enabled, which matches handleResponse building sections
        // only on refresh.
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }

    /**
     * A section whose name starts with the scdc title opens type "104". Any other section, here
     * the djzwcf one, opens type "105" with its own title.
     */
    @Override
    public void onMoreClick(String section) {


        if(section.startsWith(getString(R.string.tab_dbuild_scdc))){
            Bundle bundle = new Bundle();
            bundle.putString("fbt_type", "104");
            bundle.putString("title", getResources().getString(R.string.tab_dbuild_scdc));

            ActivityUtils.startActivity(getActivity(), NoticeListActivity.class, bundle);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("fbt_type", "105");
            bundle.putString("title", getResources().getString(R.string.tab_dbuild_djzwcf));

            ActivityUtils.startActivity(getActivity(), NoticeListActivity.class, bundle);
        }

    }

    /**
     * Every section reports a more view and a more flag.
     */
    @Override
    public boolean hasMoreView(String section) {
        return true;
    }

    @Override
    public boolean hasMoreFlag(String section) {
        return true;
    }

    /**
     * Response wrapper: getResult comes from HttpBaseBean, and data holds the two section lists.
     */
    public static class ScdcHttpBean extends HttpBaseBean {

        private ScdcDataBean data;

        public ScdcDataBean getData() {
            return data;
        }

        public void setData(ScdcDataBean data) {
            this.data = data;
        }
    }

    /**
     * Gson fills these fields by name from the data object: two notice lists and a total for each.
     */
    public static class ScdcDataBean extends BaseBean{

        private int scdc_totalProperty;
        private int djzwcf_totalProperty;
        private List<NoticeBean> scdc;
        private List<NoticeBean> djzwcf;

        public int getScdc_totalProperty() {
            return scdc_totalProperty;
        }

        public void setScdc_totalProperty(int scdc_totalProperty) {
            this.scdc_totalProperty = scdc_totalProperty;
        }

        public int getDjzwcf_totalProperty() {
            return djzwcf_totalProperty;
        }

        public void setDjzwcf_totalProperty(int djzwcf_totalProperty) {
            this.djzwcf_totalProperty = djzwcf_totalProperty;
        }

        public List<NoticeBean> getScdc() {
            return scdc;
        }

        public void setScdc(List<NoticeBean> scdc) {
            this.scdc = scdc;
        }

        public List<NoticeBean> getDjzwcf() {
            return djzwcf;
        }

        public void setDjzwcf(List<NoticeBean> djzwcf) {
            this.djzwcf = djzwcf;
        }
    }
}
