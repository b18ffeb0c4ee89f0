/*
 * Shows party branches for one business type, grouped into named regional sections. initAdapter
 * puts a SectionedAdapter with NewsSectionAdapter headers in place of the usual row adapter, so
 * doConvert stays empty. handleFetchSuccess parses the response with fastjson, keeps its data
 * object (section name to branch array) in sectionData, and rebuilds every section, each showing
 * only its first branch. A header's "more" tap comes back through onMoreClick, which opens
 * XJEbranchZsMoreListViewActivity with that section's full array as a JSON string. Tapping a
 * branch opens EbranchHomeActivity.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alnevia.app.R;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.util.ActivityUtils;
import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class XJEbranchClassifyListViewActivity extends TBasePageListActivity<EbranchListBean> implements MoreListener {

    private String title = "";
    private String businessCode = "";

    /**
     * Created in initAdapter and refilled by each successful load.
     */
    private SectionedAdapter sectionAdapter;
    // branch lists keyed by section name
    Map sectionData = null;

    /**
     * Left empty because rows are drawn by the per-section adapters, not by this callback.
     */
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, EbranchListBean item) {
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_branch_list;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-service.example/btx/btxorginfo/organizationFP/getXjdzbClassify";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessCode = ActivityUtils.getObjectFromIntentBundle("key_business_code", String.class, getIntent());
        title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        businessCode = ActivityUtils.getObjectFromIntentBundle("key_business_code", String.class, getIntent());
        // Without a title the default heading is used; otherwise the title gets the resource
        // suffix appended.
        if (TextUtils.isEmpty(title)) {
            setCustomTitle("更多党支部");
        } else {
            setCustomTitle(title + getResources().getString(R.string.label_page_jpdzbtj_n));
        }


    }


    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    /**
     * The same three extras go to EbranchHomeActivity as in the other branch lists: the name as
     * title, the org id and the branch's business type code.
     */
    @Override
    protected void doOnItemClick(int position, EbranchListBean appBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", appBean.getOrgname());
        bundle.putString("orgId", appBean.getOrgid());
        bundle.putString("key_business_code", appBean.getBusinessTypeCode());
        ActivityUtils.startActivity(mContext, EbranchHomeActivity.class, bundle);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder parms) {
        // The business type code from the intent filters the request.
        parms.addQueryParameter("businessTypeCode", businessCode);


    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String data) {
        // A response that is empty, lacks a result field, or has a result other than 1 is
        // ignored.
        Map response = JSON.parseObject(data);
        // result is compared as text, so a numeric 1 and the string "1" both count as success.
        Object result = response == null ? null : response.get("result");
        if (response != null && result != null && "1".equals(result.toString())) {
            // Each successful load builds the sections afresh.
            sectionAdapter.clearSections();
            // data must be a JSON object whose keys are section names; addSection looks each name
            // up in it.
            sectionData = JSON.parseObject(response.get("data").toString());
            // Each of these three codes adds one extra section ahead of the fixed regional ones;
            // sections appear in the order they are added.
            if ("500100006".equals(businessCode)) {
                addSection("省直机关");
            }
            if ("500100003".equals(businessCode)) {
                addSection("省属高校");
            }
            if ("500100008".equals(businessCode)) {
                addSection("省属国企");
            }
            addSection("长春市");
            addSection("吉林市");
            addSection("四平市");
            addSection("辽源市");
            addSection("通化市");
            addSection("白山市");
            addSection("松原市");
            addSection("白城市");
            addSection("延边州");
            addSection("长白山");
            addSection("梅河口市");
            // The adapter is refreshed once, after every section has been added.
            sectionAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected BaseAdapter initAdapter() {
        NewsSectionAdapter headerAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        // The activity itself handles header "more" taps, through onMoreClick and the two hasMore
        // methods below.
        headerAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(this, headerAdapter);
        return sectionAdapter;
    }

    // each section shows only the first branch of its list
    private void addSection(String section) {
        // A missing key or empty array still adds the section, with an empty adapter under its
        // header.
        List<EbranchListBean> datas;
        if (sectionData == null || sectionData.get(section) == null) {
            datas = null;
        } else
            datas = JSON.parseArray(sectionData.get(section).toString(), EbranchListBean.class);
        EbranchNoTopicAdapter adapter = new EbranchNoTopicAdapter(this);
        // subList(0, 1) keeps just the first element; for example a section holding five branches
        // shows one row, the rest stay reachable through "more".
        adapter.setData(datas == null || datas.isEmpty() ? new ArrayList<EbranchListBean>() : datas.subList(0, 1));
        sectionAdapter.addSection(section, adapter);
    }

    @Override
    public void onMoreClick(String channelName) {
        // Before the first successful load there is nothing to open.
        if (sectionData == null) {
            return;
        }
        if (sectionData != null && sectionData.get(channelName) != null) {
            Bundle bundle = new Bundle();
            // The section's raw JSON array text is passed on and parsed again by the next screen.
            bundle.putSerializable("data", sectionData.get(channelName).toString());
            bundle.putString("key_channel_name", channelName + getResources().getString(R.string.label_page_jpdzbtj_n));
            ActivityUtils.startActivity(mContext, XJEbranchZsMoreListViewActivity.class, bundle);

        } else {
            // Reached when the tapped section has no data in the last response.
            ToastUtils.showToast(this, "没有更多信息");

        }
    }

    @Override
    public boolean hasMoreFlag(String key) {
        // Returns true for every key.
        return true;
    }

    @Override
    public boolean hasMoreView(String sectionTitle) {
        // Only a section titled "无" hides its "more" control.
        return !"无".equals(sectionTitle);
    }


}
