/*
 * Paged organisation list screen built on TBasePageListActivity: its overrides supply the page
 * request's URL, query parameters and parse type, and handleData receives each page's list
 * together with the raw JSON. handleData reads the result flag, top entries and org and person
 * totals from that JSON, passes the lists into an EbranchListAdapter and refreshes it.
 * businessCode and the logged-in user are read in onCreate and go into every request, and onResume
 * asks for the first page again.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.branch.ShowBranchListActivity;
import com.alnevia.app.ehome.country.OrgSearchActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class EbranchListNewActivity extends
        TBasePageListActivity<EbranchListBean> {
    private String businessCode;
    public static final String KEY_TITLE = "title";
    public static final String KEY_CODE = "business_code";
    private UserVo loginUser;
    /**
     * Rows gathered across pages: a first page replaces it with the received list, and later pages
     * append to it.
     */
    private List<EbranchListBean> items = new ArrayList<>();

    /**
     * Set by the generated ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.org_count) TextView mOrgCount;
    @Bind(R.id.per_count) TextView mPerCount;

    private EbranchListAdapter adapter;
    /**
     * Empty: rows are drawn by EbranchListAdapter's own getView.
     */
    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper baseViewHolder, EbranchListBean ebranchListBean) {

    }

    @Override
    protected void doOnItemClick(int position, EbranchListBean ebranchListBean) {
        // title, orgId and key_business_code are the extras EbranchHomeActivity is opened with.
        Bundle bundle = new Bundle();
        bundle.putString("title", ebranchListBean.getOrgname());
        bundle.putString("orgId", ebranchListBean.getOrgid());
        bundle.putString("key_business_code", businessCode);
        //进入支部列表界面
        ActivityUtils.startActivity(this, EbranchHomeActivity.class,
                bundle);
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
        return "https://service.example/cbsxf_v2/organizationFP/getVillageListByPageFP.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<EbranchListBean>>() {
        };
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        // user_id is added only when a user is logged in.
        params.addQueryParameter("businessTypeCode", businessCode);
        if (loginUser != null) {
            params.addQueryParameter("user_id", loginUser.getUserId());
        }
    }

    @Override
    public void handleData(boolean isFirstPage, List<EbranchListBean> list, String jsonString) {
        // The raw JSON is parsed a second time because the result flag, top list and counts sit
        // outside the typed page list; a result of 0 leaves the adapter and labels as they were.
        EbranchListBean.httpEbranchListBean httpData = CommonUtils.kGson.fromJson(jsonString, EbranchListBean.httpEbranchListBean.class);
        if(httpData.getResult()==0){
            return;
        }
        if (isFirstPage) {
            // items and the adapter now share one list object, so later addAll calls on items also
            // grow the adapter's rows.
            items = list;
            adapter.setOrgList(list);
            adapter.setTopList(httpData.getTop());
            // The totals are turned into strings for the format resources, e.g. an org sum of 12
            // is passed as "12"; with no counts both labels show the no-statistics text.
            OrgCount orgCount = httpData.getOrgCount();
            if (orgCount != null) {
                mOrgCount.setText(getString(R.string.label_org_count, "" + orgCount.getOrgSum()));
                mPerCount.setText(getString(R.string.label_person_count, "" + orgCount.getPerSum()));
            } else {
                mOrgCount.setText(getString(R.string.label_no_statistics));
                mPerCount.setText(getString(R.string.label_no_statistics));
            }
            adapter.notifyDataSetChanged();
        } else {
            // Later pages append to items and hand that same list to the adapter again, while the
            // top list is replaced by this page's.
            items.addAll(list);
            adapter.setOrgList(items);
            adapter.setTopList(httpData.getTop());
            adapter.notifyDataSetChanged();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new EbranchListAdapter(this);
        adapter.setBusinessCode(businessCode);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // businessCode is read before super.onCreate, so the field is already set for anything the
        // base onCreate triggers, including initAdapter reading it.
        businessCode = ActivityUtils.getObjectFromIntentBundle(
                "key_business_code", String.class, getIntent());
        super.onCreate(savedInstanceState);
        loginUser = UserVo.getLoginUserInfo(this);
        String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE,
                String.class, getIntent());
        setCustomTitle(title);
        // Bound after super.onCreate, so the two labels are looked up in the view that is set up
        // there.
        ButterKnife.bind(this);
    }

    /**
     * Empty, so a failed request changes nothing on screen.
     */
    @Override
    protected void httpError(Throwable throwable) {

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
            ActivityUtils.startActivity(EbranchListNewActivity.this,
                    OrgSearchActivity.class);

            return true;
        }
        if (id == R.id.icon_tree) {
            Bundle bundle = new Bundle();
            // The branch tree is opened with this fixed pid value.
            bundle.putString("pid", "220000");

            ActivityUtils.startActivity(EbranchListNewActivity.this,
                    ShowBranchListActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the first page on every return to the screen, so handleData replaces the rows
        // instead of appending.
        getListData(true);
    }
}
