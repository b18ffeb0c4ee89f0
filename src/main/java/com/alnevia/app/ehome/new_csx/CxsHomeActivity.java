/*
 * Builds the home screen for one CxsBean as a sectioned list, filled from one request to
 * getNewageinsIndexInfo.do. The list has an optional top slider, an activities section and a case
 * section. initAdapter creates the SectionedAdapter and its header adapter, and handleFetchSuccess
 * parses the raw response and rebuilds every section on the first page. Tapping a titled header's
 * more view opens CxsActivitiesListActivity or CxsCaseListActivity with the same bean, and tapping
 * a slider item opens its detail page.
 */
package com.alnevia.app.ehome.new_csx;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.joanzapata.android.BaseAdapterHelper;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.HttpUrl;

public class CxsHomeActivity extends TBasePageListActivity<Object> implements MoreListener, BaseSliderView.OnSliderClickListener {


    private CxsBean cxsBean;
    private CxsNewsAdapter activitiesAdapter;
    private CxsXjalNewsAdapter caseAdapter;
    private SectionedAdapter sectionAdapter;
    private CxsHomeSliderAdapter sliderAdapter;


    @Override
    protected String getRequestUrl() {
        return "https://www.party-portal.example/cbsxf_v2/organization/getNewageinsIndexInfo.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        params.addQueryParameter("cxsid",cxsBean.getCxsid());
    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<Object>>() {};
    }

    @Override
    protected void doOnItemClick(int pos, Object item) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, Object itemBean) {
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    public boolean hasMoreFlag(String title) {
        return true;
    }

    @Override
    public boolean hasMoreView(String title) {
        return !TextUtils.isEmpty(title);
    }

    @Override
    protected void handleFetchSuccess(boolean isRefresh, boolean isFirstPage, String content) {
        // The raw content is parsed here with CommonUtils.kGson, not through getTypeToken. A
        // result of 0 returns with nothing changed. Any exception, such as unparsable content or a
        // null data object, shows the error view instead.
        try {
            Logger.d("content==== : " + content);
            CsxHomeHttpBean response = CommonUtils.kGson.fromJson(content, CsxHomeHttpBean.class);
            if (response.getResult() == 0) {
                //错误处理
                return;
            }

            CsxHomeHttpBean.CsxHomeData homeData = response.getData();

            List<CsxCaseBean> cxshd_list = homeData.getCxshd_list();
            List<CsxCaseBean> cxsxjal_list;

            // Sections are only built on the first page, afresh; later pages add nothing and just
            // redraw.
            if (isFirstPage) {
                sectionAdapter.clearSections();

                //默认第一页才显示头条
                sliderAdapter = new CxsHomeSliderAdapter(this);
                sliderAdapter.setSliderListener(this);
                sliderAdapter.setCxsBean(cxsBean);

                List<CsxCaseBean> top = response.getTop();
                // The slider section is added only for a non-empty top list, under an empty title,
                // so it gets no more view.
                if (top!=null&&top.size()>0) {
                    sliderAdapter.setCaseList(top);
                    sectionAdapter.addSection("", sliderAdapter);
                }

                // The activities and case sections are always added, even with empty lists, so
                // their headers always appear; their titles must match the strings onMoreClick
                // tests.
                activitiesAdapter = new CxsNewsAdapter(this);
                if (cxshd_list != null && cxshd_list.size() > 0) {
                    activitiesAdapter.setCxsBean(cxsBean);
                    activitiesAdapter.setCaseList(cxshd_list);
                }

                sectionAdapter.addSection(getString(R.string.title_cxs_activities), activitiesAdapter);


                cxsxjal_list = homeData.getCxsxjal_list();

                caseAdapter = new CxsXjalNewsAdapter(this);

                if (cxsxjal_list != null && cxsxjal_list.size() > 0) {
                    caseAdapter.setCxsBean(cxsBean);
                    caseAdapter.setCaseList(cxsxjal_list);
                }
                sectionAdapter.addSection(getString(R.string.title_cxs_case), caseAdapter);

            }

            sectionAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            showErrorView();
        }


    }

    @Override
    protected BaseAdapter initAdapter() {
        // handleFetchSuccess depends on sectionAdapter being created here; the header adapter
        // draws each section title with news_list_header and reports more clicks to this activity.
        NewsSectionAdapter headerAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        headerAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(this, headerAdapter);
        return sectionAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen reads its bean from the "csx_bean" extra before super.onCreate, so
        // customRequestParams can use it, and sets the title afterwards.
        cxsBean = ActivityUtils.getObjectFromIntentBundle("csx_bean",CxsBean.class,getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(cxsBean.getCxsname());
    }

    @Override
    public void onMoreClick(String s) {
        // startsWith lets a header string that begins with a section title still match; any other
        // title does nothing. Both target screens read the bean back from "key_cxs_bean".
        if (s.startsWith(getString(R.string.title_cxs_activities))) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_cxs_bean", cxsBean);
            ActivityUtils.startActivity(this, CxsActivitiesListActivity.class, bundle);

        } else if (s.startsWith(getString(R.string.title_cxs_case))) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_cxs_bean", cxsBean);
            ActivityUtils.startActivity(this, CxsCaseListActivity.class, bundle);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView sliderView) {
        // Expects the slider view's bundle to hold a CsxCaseBean under "extra". The detail URL
        // joins its id and the bean's cxsid as query values, e.g. id 7 and cxsid 3 give
        // ...?id=7&cxsid=3.
        CsxCaseBean itemBean = (CsxCaseBean) sliderView.getBundle().getSerializable("extra");

        String id = itemBean.getId();
        String cxsid = cxsBean.getCxsid();
        CommonUtils.openCxsDetail(mContext,
                "https://www.party-portal.example/cbsxf_v2/organization/gotoCxsLyInfoById.do?id=" + id + "&cxsid=" + cxsid,
                itemBean.getTitle());
    }
}
