/*
 * Shows a sectioned list for one business code, with organization and person totals in two header
 * TextViews. initAdapter builds a SectionedAdapter and starts two asynchronous loads: work methods
 * that fill topicAdapter and add its section, and guide-channel news kept in topNews.
 * handleFetchSuccess parses each list response and adds a news section the first time that section
 * has data (the guide section is added unconditionally). On later refreshes it only resets each
 * section's data, then updates the totals. onResume requests the list again each time the screen
 * is shown. More taps on section headers come back through MoreListener to onMoreClick, which
 * opens the matching channel or list screen by title.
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
import com.alnevia.app.news.NewsApi;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.joanzapata.android.BaseAdapterHelper;
import okhttp3.HttpUrl;

// 党支部专栏  都支部新闻页面
public class EbranchOnlineNewActivity extends TBasePageListActivity<Object> implements MoreListener {
    /**
     * Intent extra key for the screen title; both onCreate and initAdapter read it.
     */
    public static final String KEY_TITLE = "title";
    /**
     * Key under which onMoreClick hands businessCode on to EbranchMoreListViewActivity.
     */
    public static final String KEY_CODE = "business_code";

    @Bind(R.id.org_count)
    TextView mOrgCount;
    @Bind(R.id.per_count)
    TextView mPerCount;

    /**
     * Business type code from the launching intent. It is sent as businessTypeCode, appended to
     * the work-method request and passed on by onMoreClick.
     */
    private String businessCode;
    /**
     * Channel id of the file-spirit section, taken from the latest response that had items for it.
     * It stays empty until then and is read by onMoreClick.
     */
    private String wjjhChannelId = "";
    private UserVo loginUser;
    /**
     * Holds every section adapter under NewsSectionAdapter headers. initAdapter creates it and
     * returns it as the list adapter, and handleFetchSuccess and both async callbacks rely on it.
     */
    private SectionedAdapter mergeAdapter;
    /**
     * hotRankAdapter, partyNewsAdapter, wjjhNewsAdapter and guideNewsAdapter stay null until
     * handleFetchSuccess first adds their sections; topicAdapter is created in initAdapter
     * instead.
     */
    EbranchNoTopicAdapter hotRankAdapter;
    EbranchTopicAdapter topicAdapter;
    EbranchNoTopicAdapter excellentAdapter;
    EbranchNewsAdapter partyNewsAdapter;
    EbranchNewsAdapter guideNewsAdapter;
    EbranchNewsAdapter wjjhNewsAdapter;
    /**
     * Holds up to two guide-channel items from loadChannelNews; the guide section is fed from this
     * list on each refresh.
     */
    List<NewsBean> topNews = new ArrayList<>();

    @Override
    public boolean hasMoreFlag(String sectionTitle) {
        return true;
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_branch_list;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected String getRequestUrl() {
        // Fixed list endpoint; the query parameters come from customRequestParams.
        return "https://www.portal.example/cbsxf_v2/organizationFP/getVillageListByPageFP.do";
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("businessTypeCode", businessCode);
        // user_id is added only when onCreate found a login user, while version is always 1.
        if (loginUser != null) {
            builder.addQueryParameter("user_id",loginUser.getUserId());
        }
        builder.addQueryParameter("version", "1");
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void doOnItemClick(int i, Object o) {

    }

    @Override
    protected void doConvert(BaseAdapterHelper baseViewHolder, Object o) {

    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String jsonString) {
        try {
            // Parses the whole response with Gson into NewsMoreBeanHttp. Any exception while
            // parsing or filling the sections ends in the catch below.
            EBranchNewsMoreBean.NewsMoreBeanHttp response = CommonUtils.kGson.fromJson(jsonString, EBranchNewsMoreBean.NewsMoreBeanHttp.class);
            // A result of 0 leaves the current sections and counts untouched.
            if (response.getResult() == 0) return;
            EBranchNewsMoreBean newsMoreBean = response.getData();
            // On refresh each section is appended to mergeAdapter once, when its adapter is first
            // created; later refreshes only replace that adapter's data.
            if (isHeader) {
                //选题策划
                if (topicAdapter != null) {
                    // topicAdapter is filled by the work-method callback in initAdapter; here it
                    // is only redrawn.
                    topicAdapter.notifyDataSetChanged();
                }
                // A section is added only when its list is non-empty. Sections missing from the
                // first response are appended later, in the order their data first arrives.
                if (newsMoreBean != null && newsMoreBean.getRdphb_list() != null && newsMoreBean.getRdphb_list().size() > 0) {
                    if (hotRankAdapter == null) {
                        hotRankAdapter = new EbranchNoTopicAdapter(this);
                        mergeAdapter.addSection(getString(R.string.label_page_online_gndzb), hotRankAdapter);
                    }
                    hotRankAdapter.setData(newsMoreBean.getRdphb_list());
                }
                //党建资讯
                if (newsMoreBean != null && newsMoreBean.getDjzx_list() != null && newsMoreBean.getDjzx_list().size() > 0) {
                    if (partyNewsAdapter == null) {
                        partyNewsAdapter = new EbranchNewsAdapter(this);
                        mergeAdapter.addSection(getString(R.string.label_page_djzx), partyNewsAdapter);
                    }
                    partyNewsAdapter.setData(newsMoreBean.getDjzx_list());
                }
                //文件精神 专区
                if (newsMoreBean != null && newsMoreBean.getWjjh_list() != null && newsMoreBean.getWjjh_list().size() > 0) {
                    // The channel id is saved only together with a non-empty list, so onMoreClick
                    // opens the channel this section came from.
                    wjjhChannelId = response.getWjjhChannelId();
                    if (wjjhNewsAdapter == null) {
                        wjjhNewsAdapter = new EbranchNewsAdapter(this);
                        mergeAdapter.addSection(getString(R.string.label_page_wjjh), wjjhNewsAdapter);
                    }
                    wjjhNewsAdapter.setData(newsMoreBean.getWjjh_list());
                }
                //新时代组织生活指导
                if (guideNewsAdapter == null) {
                    guideNewsAdapter = new EbranchNewsAdapter(this);
                    mergeAdapter.addSection(getString(R.string.label_page_online_xszd), guideNewsAdapter);
                }
                guideNewsAdapter.setData(topNews);
                //党员总量党支部总量
                OrgCount orgCount = response.getOrgCount();
                if (orgCount != null) {
                    // The totals are appended to empty strings to fill the resource placeholders.
                    // For example, orgSum 12 and perSum 340 give labels built from "12" and "340".
                    mOrgCount.setText(getString(R.string.label_org_count, orgCount.getOrgSum() + ""));
                    mPerCount.setText(getString(R.string.label_person_count, orgCount.getPerSum() + ""));
                } else {
                    // When the response carries no orgCount, both labels show the no-statistics
                    // text instead of the earlier totals.
                    mOrgCount.setText(getString(R.string.label_no_statistics));
                    mPerCount.setText(getString(R.string.label_no_statistics));
                }
                mergeAdapter.notifyDataSetChanged();
            } else {
                guideNewsAdapter.setData(topNews);
                partyNewsAdapter.setData(newsMoreBean.getDjzx_list());
                wjjhNewsAdapter.setData(newsMoreBean.getWjjh_list());
                excellentAdapter.setData(newsMoreBean.getJpdzbtj_list());
                hotRankAdapter.setData(newsMoreBean.getRdphb_list());
                mergeAdapter.notifyDataSetChanged();
            }
            mergeAdapter.notifyDataSetChanged();

        } catch (Exception e) {
           // Parse failures and null data both end in showErrorView.
           showErrorView();
        }
    }


    @Override
    public boolean hasMoreView(String sectionTitle) {
        // initAdapter adds the topic section under this title, so that section's header gets no
        // more control; every other title does.
        if ("无".equals(sectionTitle)) return false;
        else return true;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Section headers use news_list_header and send more taps to onMoreClick, with this
        // activity acting as the MoreListener.
        NewsSectionAdapter sectionAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        sectionAdapter.setMoreListener(this);
        mergeAdapter = new SectionedAdapter(this, sectionAdapter);
        // The topic adapter is created here, but its section is added only when the work-method
        // request returns a non-null DTO. Its place among the sections therefore depends on when
        // that reply arrives.
        topicAdapter = new EbranchTopicAdapter(this);
        //选题工作方法
        topicAdapter.setTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE,String.class,getIntent()));
        // The DTO supplies topicAdapter's slider methods, its header method and the work list that
        // its labels look up by name.
        NetUtil.doGetActivityWorkMethod(mContext, "https://www.portal.example/btx/book/activity.do?busicode=" + businessCode, new HttpCallback<AreaActivityWorkMethodDTO>() {
            @Override
            public void call(AreaActivityWorkMethodDTO dto, boolean isSuccess) {
                if (dto != null) {
                    List<ActivityWorkMethod> areaMethods = dto.getActivitys();
                    topicAdapter.setAreaMethods(areaMethods);
                    topicAdapter.setHeaderMethod(dto.getWorkMethod());
                    topicAdapter.setWorkList(dto.getWorkList());
                    topicAdapter.notifyDataSetChanged();
                    // This runs each time the callback gets a non-null DTO, and adds the section
                    // under the title that hasMoreView excludes.
                    mergeAdapter.addSection("无", topicAdapter);
                }
            }
        });
        //指导
        NewsApi.loadChannelNews("3519", new HttpCallback<HttpResponseData>() {
            @Override
            public void call(HttpResponseData data, boolean isSuccess) {
                // A failed call or a null payload leaves topNews as it was.
                if (!isSuccess || data.getData() == null) {
                    return;
                }
                // The payload is cast to a JsonArray, so any other JSON shape throws here.
                JsonArray array = (JsonArray) data.getData();
                List<NewsBean> newsBeans = ActivityUtils.kGson.fromJson(array, new TypeToken<List<NewsBean>>() {
                }.getType());
                if (newsBeans == null || newsBeans.size() <= 0) {
                    return;
                }
                topNews.clear();
                // only the first two guide items are shown
                if (newsBeans.size() > 2) {
                    // For example, with 5 results topNews becomes a view of items 0 and 1 of
                    // newsBeans; with 1 or 2 results they are copied into the cleared list.
                    topNews = newsBeans.subList(0, 2);
                } else {
                    topNews.addAll(newsBeans);
                }
                // This only redraws; guideNewsAdapter receives topNews through setData in
                // handleFetchSuccess.
                if (mergeAdapter != null) mergeAdapter.notifyDataSetChanged();
            }
        });
        topicAdapter.setSubtitle(businessCode);
        return mergeAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // businessCode is read before super.onCreate and loginUser after it; customRequestParams
        // and initAdapter both use businessCode.
        businessCode = ActivityUtils.getObjectFromIntentBundle("key_business_code", String.class, getIntent());
        super.onCreate(savedInstanceState);
        loginUser = UserVo.getLoginUserInfo(this);
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE,String.class,getIntent()));
        // Binds mOrgCount and mPerCount; both ids must exist in the activity layout or binding
        // fails.
        ButterKnife.bind(this);
        // Only pull-down refresh is enabled.
        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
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
        int id = item.getItemId();
        // Branch search is allowed only for a logged-in user with a non-empty leader org id;
        // anyone else gets a toast.
        if (id == R.id.action_search) {
            UserVo userVo = UserVo.getLoginUserInfo(this);
            if (userVo != null && userVo.getLeaderOrgId() != null && !"".equals(userVo.getLeaderOrgId())) {
                ActivityUtils.startActivity(this, OrgSearchActivity.class);
            } else {
                ToastUtils.show(this, "未授领导权限，不能查询支部");
            }
            return true;
        }
        if (id == R.id.icon_tree) {
            Bundle bundle = new Bundle();
            // Opens the branch tree list with a fixed pid.
            bundle.putString("pid", "220000");
            ActivityUtils.startActivity(this, ShowBranchListActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMoreClick(String sectionTitle) {
        // Sections are recognised by title prefix, using the same string resources they were added
        // with. Titles that match none of the three, such as the party-news section, do nothing.
        if (sectionTitle.startsWith(getString(R.string.label_page_wjjh))) {
            //文件精神
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", wjjhChannelId);
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_wjjh));
            ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class, bundle);
        } else if (sectionTitle.startsWith(getString(R.string.label_page_online_gndzb))) {
            Bundle mapBundle = new Bundle();
            mapBundle.putString("key_business_code", "0");
            mapBundle.putString(KEY_CODE, businessCode);
            ActivityUtils.startActivity(mContext, EbranchMoreListViewActivity.class, mapBundle);
            //组织生活指导
        } else if (sectionTitle.startsWith(getString(R.string.label_page_online_xszd))) {
            Bundle bundle = new Bundle();
            // This is the same fixed channel id that initAdapter loads for the guide items.
            bundle.putString("key_channel_id", "3519");
            bundle.putString("key_channel_name", "组织生活指导");
            ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class, bundle);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list again on every resume, with true as the flag, so the counts and
        // sections refresh after returning from another screen.
        getListData(true);
    }

}
