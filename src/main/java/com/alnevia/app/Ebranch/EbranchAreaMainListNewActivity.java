/*
 * Sectioned news screen for one business type. Each request carries businessTypeCode, user_id when
 * a login user is known, and version 1. handleFetchSuccess parses the JSON answer into an
 * EBranchNewsMoreBean, whose lists feed the per-section adapters inside one SectionedAdapter. Taps
 * on a section header's more link come back through onMoreClick, which opens a channel list or a
 * more-list screen for that section. Each onResume reloads with getListData(true), so the sections
 * refresh whenever the screen returns.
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
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import com.joanzapata.android.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class EbranchAreaMainListNewActivity extends TBasePageListActivity<Object> implements MoreListener {

    /**
     * The value "business_code" matches the key that onMoreClick uses when passing businessCode to
     * the more-list screens. onCreate itself reads businessCode from "key_business_code".
     */
    public static final String KEY_CODE = "business_code";
    public static final String KEY_TITLE = "title";

    private String businessCode;

    @Bind(R.id.org_count)
    TextView mOrgCount;
    @Bind(R.id.per_count)
    TextView mPerCount;

    EbranchTopicAdapter topicAdapter;
    EbranchNewsAdapter wjjhAdapter;
    EbranchNewsAdapter djzxAdapter;
    EbranchNoTopicAdapter jpdzbtjAdapter;
    EbranchNoTopicAdapter rdphbAdapter;
    private SectionedAdapter adapter;
    private UserVo user;
    /**
     * channelId starts empty and becomes the djzx channel id on each header load. onMoreClick
     * passes it to ChannelNewsListActivity, so a tap before the first load sends an empty id.
     */
    private String channelId = "";
    private String wjjhChannelId = "";
    private List<String> noTopicCodes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_branch_list;
    }

    @Override
    public boolean hasMoreFlag(String sectionTitle) {
        return true;
    }

    /**
     * A section titled "无" gets no more view, and any other title gets one. For example,
     * hasMoreView("无") is false.
     */
    @Override
    public boolean hasMoreView(String sectionTitle) {
        if ("无".equals(sectionTitle)) {
            return false;
        }
        return true;
    }

    @Override
    protected String getRequestUrl() {
        return "https://service.example/cbsxf_v2/organizationFP/getVillageListByPageFP.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("businessTypeCode", businessCode);
        if(user!=null) {
            builder.addQueryParameter("user_id", user.getUserId());
        }
        builder.addQueryParameter("version", "1");
    }

    @Override
    protected void httpError(Throwable error) {

    }

    /**
     * A result of 0 leaves the current sections unchanged without any view change; null data or a
     * missing rdphb list shows the empty view.
     */
    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isHeader, String result) {
        try {
            // If result is empty, fromJson returns null and the getResult call below throws. A
            // malformed string throws here. In both cases the catch shows the error view.
            EBranchNewsMoreBean.NewsMoreBeanHttp httpBean = CommonUtils.kGson.fromJson(result, EBranchNewsMoreBean.NewsMoreBeanHttp.class);

            if (httpBean.getResult() == 0) {
                return;
            }

            EBranchNewsMoreBean item = httpBean.getData();

            if (item == null || item.getRdphb_list() == null) {

                showEmptyView();

                return;
            } else {


                // 上拉加载只刷新；首页（下拉刷新）时替换各栏目数据
                if (!isHeader) {
                    // On a non-header load, the parsed item is not applied to any adapter; the
                    // list is only redrawn.
                    adapter.notifyDataSetChanged();
                } else {
                    // channelId changes only on header loads, and it is the id onMoreClick sends
                    // for the advanced-practices section.
                    channelId = httpBean.getDjzxChannelId();
                    // djzxAdapter and jpdzbtjAdapter are used without null checks because
                    // initAdapter creates both.
                    djzxAdapter.setData(item.getDjzx_list());
                    // the wjjh and rdphb sections are not created in initAdapter
                    if (wjjhAdapter != null) {
                        wjjhAdapter.setData(item.getWjjh_list());
                    }
                    jpdzbtjAdapter.setData(item.getJpdzbtj_list());
                    if (rdphbAdapter != null) {
                        rdphbAdapter.setData(item.getRdphb_list());
                    }

                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            // Any exception, from parsing or from an adapter update, switches to the error view
            // instead of propagating.
            showErrorView();
        }
        return;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // The header adapter draws each section title and its more link. Registering this activity
        // as its MoreListener routes those taps to onMoreClick.
        NewsSectionAdapter headerAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        headerAdapter.setMoreListener(this);
        adapter = new SectionedAdapter(this, headerAdapter);

        topicAdapter = new EbranchTopicAdapter(this);
        // The topic adapter takes the screen title from the intent's "title" extra and uses
        // businessCode as its subtitle.
        topicAdapter.setTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent()));
        topicAdapter.setSubtitle(businessCode);
        jpdzbtjAdapter = new EbranchNoTopicAdapter(this);
        // Sections appear in the order they are added: label_page_provincial with jpdzbtj items
        // first, then label_page_advanced_practices with djzx items.
        adapter.addSection(getString(R.string.label_page_provincial), jpdzbtjAdapter);
        djzxAdapter = new EbranchNewsAdapter(this);
        adapter.addSection(getString(R.string.label_page_advanced_practices), djzxAdapter);

        return adapter;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // businessCode is read before super.onCreate, so it is already set if the base class
        // builds the adapter or requests data during its own onCreate.
        businessCode = ActivityUtils.getObjectFromIntentBundle("key_business_code", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // The logged-in user is looked up once here, and customRequestParams uses it to add
        // user_id.
        user = UserVo.getLoginUserInfo(this);
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent()));


        // Binding runs after super.onCreate, and by then the layout with org_count and per_count
        // must be in place, because the binder requires both views.
        ButterKnife.bind(this);
        // Only pull-down refresh is enabled, fast scrolling is turned off and the list draws no
        // dividers.
        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        mListView.getRefreshableView().setFastScrollEnabled(false);
        mListView.setDividerDrawable(null);

    }


    @Override
    protected void doConvert(BaseAdapterHelper helper, Object item) {
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected void doOnItemClick(int position, Object item) {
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
        if (id == R.id.action_search) {
            UserVo userVo = UserVo.getLoginUserInfo(this);
            // Search opens only for a logged-in user with a non-empty leader org id. Otherwise a
            // toast is shown, and the menu tap is still reported as handled.
            if (userVo != null && userVo.getLeaderOrgId() != null && !"".equals(userVo.getLeaderOrgId())){
                ActivityUtils.startActivity(this, OrgSearchActivity.class);
            }else {
                ToastUtils.showMessage(this,"未授领导权限，不能查询支部");
            }
            return true;
        }else if (id == R.id.icon_tree) {
            Bundle bundle = new Bundle();
            // The branch tree always opens with the same fixed pid, "220000", whatever
            // businessCode is.
            bundle.putString("pid", "220000");
            ActivityUtils.startActivity(this, ShowBranchListActivity.class, bundle);
            return true;
        }

        // Any other menu item goes to the base class's handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMoreClick(String name) {
        // Matching uses startsWith, and the first matching branch wins. So a section title that
        // begins with the advanced-practices label, even with more text after it, opens
        // ChannelNewsListActivity.
        if (name.startsWith(getString(R.string.label_page_advanced_practices))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", channelId);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_advanced_practices));
            ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class, bundle);
        } else if (name.startsWith(getString(R.string.label_page_wjjh))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_channel_id", wjjhChannelId);
            bundle.putString("key_channel_name", getResources().getString(R.string.label_page_wjjh));
            ActivityUtils.startActivity(mContext, ChannelNewsListActivity.class, bundle);
        } else if (name.startsWith(getString(R.string.label_page_jpdzbtj_n))) {
            Bundle bundle = new Bundle();
            // key_business_code "1" sends the jpdzbtj link to XJEbranchMoreListViewActivity, while
            // the rdphb link below sends "0" to EbranchMoreListViewActivity. Both also carry this
            // screen's businessCode under "business_code".
            bundle.putString("key_business_code", "1");
            bundle.putString("business_code", businessCode);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_jpdzbtj_n));
            ActivityUtils.startActivity(mContext, XJEbranchMoreListViewActivity.class, bundle);
        } else if (name.startsWith(getString(R.string.label_page_rdphb))) {
            Bundle bundle = new Bundle();
            bundle.putString("key_business_code", "0");
            bundle.putString("business_code", businessCode);
            bundle.putString("key_channel_name",getResources().getString(R.string.label_page_rdphb));
            ActivityUtils.startActivity(mContext, EbranchMoreListViewActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so coming back
        // from a detail screen fetches the sections again.
        getListData(true);
    }
}
