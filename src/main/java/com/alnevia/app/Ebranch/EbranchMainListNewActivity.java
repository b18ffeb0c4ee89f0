/*
 * Sectioned branch home screen: a SectionedAdapter with NewsSectionAdapter headers holds one
 * section per content list. initAdapter creates the topic section and adds it only once a separate
 * work-method request answers, while handleFetchSuccess turns each non-empty list in the page
 * response into a titled section and fills the org and person totals. Header "more" taps come back
 * through onMoreClick, which matches the section title by prefix and opens the full list, using
 * channel ids saved from the response. businessCode from the intent drives both requests.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.branch.ShowBranchListActivity;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.EBranchNewsMoreBean;
import com.alnevia.app.ehome.country.OrgSearchActivity;
import com.alnevia.app.ehome.xxwh.dto.ActivityWorkMethod;
import com.alnevia.app.ehome.xxwh.dto.AreaActivityWorkMethodDTO;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class EbranchMainListNewActivity extends TBasePageListActivity<Object> implements MoreListener{

    private String businessCode;
    private UserVo loginUser;
    public static final String KEY_TITLE = "title";
    public static final String KEY_CODE = "business_code";
    /**
     * Empty until a header load finds the matching list; onMoreClick passes it as key_channel_id.
     */
    private String djzxChannelId = "";
    private String wjjhChannelId = "";

    /**
     * Outer adapter the list shows; addSection appends, so sections appear in the order they are
     * added.
     */
    private SectionedAdapter sectionAdapter;

    /**
     * Created in initAdapter before its request starts; the request callback fills it.
     */
    EbranchTopicAdapter topicAdapter;

    @Bind(R.id.org_count) TextView mOrgCount;
    @Bind(R.id.per_count) TextView mPerCount;
    /**
     * Kept so a non-header load can swap their data; each is null until a header load first finds
     * its list non-empty.
     */
    EbranchNoTopicAdapter jpdzbtjAdapter;
    EbranchNewsAdapter djzxAdapter;
    EbranchNewsAdapter wjjhAdapter;
    EbranchNoTopicAdapter rdphbAdapter;

    @Override
    protected String getRequestUrl() {
        return "https://service.example/cbsxf_v2/organizationFP/getVillageListByPageFP.do";
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, Object o) {

    }

    @Override
    protected void doOnItemClick(int position, Object o) {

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
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>(){};
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Unlike EbranchListNewActivity's request, this one also sends version=1.
        builder.addQueryParameter("businessTypeCode", businessCode);
        if (loginUser != null) {
            builder.addQueryParameter("user_id", loginUser.getUserId());
        }
        //加入version参数
        builder.addQueryParameter("version", "1");
    }


    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String jsonString) {
        // Any exception thrown below, including one from a null parse result, ends in
        // showErrorView.
        try {
            EBranchNewsMoreBean.NewsMoreBeanHttp response = CommonUtils.kGson.fromJson(jsonString, EBranchNewsMoreBean.NewsMoreBeanHttp.class);
            if(response.getResult()==0){
                return;
            }
            EBranchNewsMoreBean data = response.getData();
            // Emptiness is judged by the ranking list alone: without it the empty view shows even
            // when other lists have data.
            if (data == null || data.getRdphb_list() == null) {
                showEmptyView();
            }else {
            //更新数据
                if (isHeader) {
                    //话题内容

                    if (topicAdapter != null) {
                        // The topic section is only refreshed here; it is added to sectionAdapter
                        // by the work-method callback in initAdapter.
                        topicAdapter.notifyDataSetChanged();
                    }

                    // The null check comes first, so a missing list just skips this section.
                    if (data.getJpdzbtj_list() != null && !data.getJpdzbtj_list().isEmpty()) {

                        // The section's rows come from the xjdzb list and its title count from the
                        // xjdzb total, e.g. a total of 8 is formatted into the label as "8".
                        jpdzbtjAdapter = new EbranchNoTopicAdapter(EbranchMainListNewActivity.this);
                        jpdzbtjAdapter.setData(data.getXjdzb_list());
                        sectionAdapter.addSection(getString(R.string.label_page_jpdzbtj,""+response.getXjdzb_totalProperty()), jpdzbtjAdapter);

                    }
                    if (data.getDjzx_list() != null && data.getDjzx_list().size() > 0) {
                        // The channel id is saved in the same step that adds the section, so a
                        // djzx header's more tap has an id to send.
                        djzxChannelId=response.getDjzxChannelId();
                        djzxAdapter = new EbranchNewsAdapter(EbranchMainListNewActivity.this);
                        djzxAdapter.setData(data.getDjzx_list());
                        sectionAdapter.addSection(getString(R.string.label_page_djzx), djzxAdapter);
                    }

                    if (data.getWjjh_list() != null && data.getWjjh_list().size() > 0) {
                        wjjhChannelId=response.getWjjhChannelId();
                        wjjhAdapter = new EbranchNewsAdapter(EbranchMainListNewActivity.this);
                        wjjhAdapter.setData(data.getWjjh_list());
                        sectionAdapter.addSection(getString(R.string.label_page_wjjh), wjjhAdapter);
                    }

                    if (data.getRdphb_list().size() > 0 && data.getRdphb_list() != null) {
                        // The ranking list is known non-null here from the empty-view test above,
                        // so only its size decides this section.
                        rdphbAdapter = new EbranchNoTopicAdapter(EbranchMainListNewActivity.this);
                        rdphbAdapter.setData(data.getRdphb_list());
                        sectionAdapter.addSection(getString(R.string.label_page_rdphb), rdphbAdapter);
                    }

                    // Same count labels as EbranchListNewActivity: totals as strings, or the
                    // no-statistics text for both when counts are missing.
                    OrgCount orgCount = response.getOrgCount();
                    if (orgCount != null) {
                        mOrgCount.setText(getString(R.string.label_org_count, "" + orgCount.getOrgSum()));
                        mPerCount.setText(getString(R.string.label_person_count, "" + orgCount.getPerSum()));
                    } else {
                        mOrgCount.setText(getString(R.string.label_no_statistics));
                        mPerCount.setText(getString(R.string.label_no_statistics));
                    }
                    sectionAdapter.notifyDataSetChanged();
                } else {
                    // more
                    djzxAdapter.setData(data.getDjzx_list());
                    // A non-header load replaces each kept section adapter's data with this
                    // response's lists instead of adding sections.
                    wjjhAdapter.setData(data.getWjjh_list());
                    jpdzbtjAdapter.setData(data.getJpdzbtj_list());
                    rdphbAdapter.setData(data.getRdphb_list());
                    sectionAdapter.notifyDataSetChanged();
                }
                sectionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            showErrorView();
        }
    }

    @Override
    public boolean hasMoreFlag(String sectionTitle) {
        // True for every section title.
        return true;
    }

    @Override
    public boolean hasMoreView(String sectionTitle) {
        // False only for the title the topic section is added under in initAdapter, so that header
        // shows no more view.
        return !"无".equals(sectionTitle);
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Headers are drawn from news_list_header, and their more taps reach onMoreClick through
        // this listener.
        NewsSectionAdapter headerAdapter = new NewsSectionAdapter(this,
                R.layout.news_list_header);
        headerAdapter.setMoreListener(this);
        sectionAdapter = new SectionedAdapter(this, headerAdapter);
         // The section adapter is returned at once; the topic section's place among the sections
         // depends on whether its callback runs before or after handleFetchSuccess adds the
         // others.
         topicAdapter = new EbranchTopicAdapter(EbranchMainListNewActivity.this);
        topicAdapter.setTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class,
                getIntent()));
        // Needs businessCode already set, which onCreate does before super.onCreate.
        String workMethodUrl = "https://service.example/btx/book/activity.do?busicode="+businessCode;
        NetUtil.doGetActivityWorkMethod(mContext, workMethodUrl, new HttpCallback<AreaActivityWorkMethodDTO>() {
            @Override
            public void call(AreaActivityWorkMethodDTO areaActivityWorkMethodDTO, boolean bSuccess) {
                // A null result leaves the topic section unadded, so no topic block appears.
                if (areaActivityWorkMethodDTO != null) {
                    List<ActivityWorkMethod> wmList = areaActivityWorkMethodDTO.getActivitys();

                    //接收数据更新adapter
                    topicAdapter.setAreaMethods(wmList);
                    topicAdapter.setHeaderMethod(areaActivityWorkMethodDTO.getWorkMethod());
                    topicAdapter.setWorkList(areaActivityWorkMethodDTO.getWorkList());
                    topicAdapter.notifyDataSetChanged();
                    sectionAdapter.addSection("无", topicAdapter);
                }
            }
        });
        // The subtitle is set right away, before the callback fills the rest of the topic adapter.
        topicAdapter.setSubtitle(businessCode);
        return sectionAdapter;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        businessCode = ActivityUtils.getObjectFromIntentBundle(
                "key_business_code", String.class, getIntent());
        super.onCreate(savedInstanceState);
        loginUser = UserVo.getLoginUserInfo(this);
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE,
                String.class, getIntent());
        setCustomTitle(title);
        ButterKnife.bind(this);



        // Refresh can be pulled from the top of the list only.
        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);

        //关闭listview快速滚动
        mListView.getRefreshableView().setFastScrollEnabled(false);
        mListView.setDividerDrawable(null);

    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mlxc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //选择菜单执行的功能
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Search opens only for a user with a non-empty leader org id; anyone else gets a
            // toast instead.
            UserVo userVo = UserVo.getLoginUserInfo(this);
            if (userVo != null
                    && userVo.getLeaderOrgId() != null
                    && !"".equals(userVo.getLeaderOrgId())) {
                ActivityUtils.startActivity(EbranchMainListNewActivity.this,
                        OrgSearchActivity.class);
            } else {
                ToastUtils.showToast(EbranchMainListNewActivity.this, "未授领导权限，不能查询支部");
            }
            return true;
        }
        if (id == R.id.icon_tree) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", "220000");

            ActivityUtils.startActivity(EbranchMainListNewActivity.this,
                    ShowBranchListActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData(true);
    }

    @Override
    public void onMoreClick(String sectionTitle) {
        // Titles are matched by prefix, so a header whose label has text such as a count appended
        // still reaches its branch.
        if(sectionTitle.startsWith(getString(R.string.label_page_djzx))){
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id",djzxChannelId);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_djzx));

            ActivityUtils.startActivity(mContext,
                    ChannelNewsListActivity.class, bundle);
        }else if(sectionTitle.startsWith(getString(R.string.label_page_wjjh))){
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id",wjjhChannelId);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_wjjh));

            ActivityUtils.startActivity(mContext,
                    ChannelNewsListActivity.class, bundle);
        }else if(sectionTitle.startsWith(getString(R.string.label_page_jpdzbtj_n))){
            Bundle bundle = new Bundle();
            // key_business_code carries "1" here and "0" in the ranking branch, while the screen's
            // business code travels under business_code.
            bundle.putString("key_business_code", "1");
            bundle.putString("business_code",businessCode);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_jpdzbtj_n));

            ActivityUtils.startActivity(mContext,
                    XJEbranchMoreListViewActivity.class, bundle);
        } else if (sectionTitle.startsWith(getString(R.string.label_page_rdphb))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_business_code", "0");
            bundle.putString("business_code",businessCode);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_rdphb));

            ActivityUtils.startActivity(mContext,
                    EbranchMoreListViewActivity.class, bundle);
        }
    }

}
