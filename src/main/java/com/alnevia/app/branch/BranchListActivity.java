/*
 * Pages through the organisation tree one parent at a time, relying on TBasePageListActivity for
 * loading, paging and the adapter. onCreate takes the parent id and name from the intent and the
 * leader org id from the logged-in user. customRequestParams sends all three with every page
 * request, and onResume reloads from the first page whenever the screen returns. A tap on a row
 * either opens this screen one level down or opens the insert screen for that branch.
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.news.BranchListSearchActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.HttpUrl;

public class BranchListActivity extends TBasePageListActivity<BranchListBean> {

    /**
     * Empty at the root. It is set from the "pid" extra, sent as pid, and reused by subclasses.
     */
    protected String parentId = "";
    /**
     * Also used as the screen title when it is not empty.
     */
    protected String orgName = "";
    /**
     * Stays empty when no user is logged in, and is then sent empty.
     */
    String leaderOrgId = "";
    /**
     * 数据加载
     */
    @Override
    public void handleData(boolean isRefresh, List<BranchListBean> list, String json) {
        super.handleData(isRefresh, list, json);
    }

    @Override
    protected void httpError(Throwable tr) {

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-server.example/cbsxf_v2/partBarchListManager/list.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_insert_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, BranchListBean bean) {
        // 名称
        holder.setText(R.id.title, bean.getOrgname());
        holder.setVisible(R.id.subtitle, false);
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // Builds a Glide request for the bean's logo, passes icon_gcd to it, and finally targets
        // the row's ImageView.
        DrawableRequestBuilder request = Glide.with(mContext).load(bean.getLogo_attach());
        request.placeholder(R.drawable.icon_gcd);
        request.dontAnimate();
        request.centerCrop();
        request.into(imageView);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder params) {
        Log.e("wjl", "orgname = " + orgName);
        Log.e("wjl", "pid = " + parentId);
        params.addQueryParameter("pid", parentId);
        // The name is URL-encoded here with the platform default charset. Subclasses that override
        // this method send it unencoded.
        params.addQueryParameter("orgname", URLEncoder.encode(orgName));
        params.addQueryParameter("orgid", leaderOrgId);
    }

    @Override
    protected void doOnItemClick(int position, BranchListBean bean) {
        // Rows without an isleaf value ignore taps.
        if (TextUtils.isEmpty(bean.getIsleaf())) {
            return;
        }
        // An isleaf of "1" opens this same activity with this org as parent, so each level nests
        // one more screen. Any other value opens MyBranchInsertActivity with the whole bean.
        if (bean.getIsleaf().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", bean.getOrgid());
            bundle.putString("orgname", bean.getOrgname());
            ActivityUtils.startActivity(this, BranchListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            ActivityUtils.startActivity(this, MyBranchInsertActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields are already set when the base class
        // runs its own setup.
        parentId = ActivityUtils.getObjectFromIntentBundle("pid", String.class, getIntent());
        orgName = ActivityUtils.getObjectFromIntentBundle("orgname", String.class, getIntent());
        // 组织树图标只传 pid，不带 orgname：按空名称列出下级
        if (orgName == null) orgName = "";
        UserVo userVo = UserVo.getLoginUserInfo(this);
        if (userVo != null) {
            leaderOrgId = userVo.getLeaderOrgId();
        }

        Log.e("wjl", "orgname = " + orgName);
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(orgName)) {
            setCustomTitle(orgName);
        }
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<BranchListBean>>() {

        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.action_search:
                bundle = new Bundle();
                // Search always starts with an empty pid, not the current parent.
                bundle.putString("pid", "");
                ActivityUtils.startActivity(this, BranchListSearchActivity.class, bundle);
                break;
            case R.id.person_jl:
                ActivityUtils.startActivity(this, MyBranchInsertRecordActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is current after coming back from
        // a child or insert screen.
        getListData(true);
    }

}
