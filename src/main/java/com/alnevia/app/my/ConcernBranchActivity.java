/*
 * Shows the branches the logged-in user follows, built on the paged list base class. The base
 * class requests getRequestUrl with the parameters added in customRequestParams, parses the reply
 * with getTypeToken, and hands the result to handleData. Each row shows the organisation name and
 * its logo. Tapping a row opens EbranchHomeActivity with that organisation's name, id and
 * business code.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.BaseQuickAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ConcernBranchActivity extends TBasePageListActivity<ConcernListBean> {
    private UserVo currentUser;

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_image_arrow;
    }

    @Override
    protected void doConvert(BaseAdapterHelper holder, ConcernListBean itemData) {
        holder.setText(R.id.title, itemData.getOrgname());
        holder.setVisible(R.id.subtitle, false);
        ImageView headView = (ImageView) holder.getView(R.id.image);
        DrawableRequestBuilder requestBuilder = Glide.with(this).load(itemData.getLogo_attach());
        requestBuilder.placeholder(R.drawable.default_error);
        requestBuilder.dontAnimate();
        requestBuilder.into(headView);
    }

    @Override
    protected void doOnItemClick(int position, ConcernListBean concern) {
        Bundle bundle = new Bundle();
        bundle.putString("title", concern.getOrgname());
        bundle.putString("orgId", concern.getOrgid());
        bundle.putString("key_business_code", concern.getBusinessTypeCode());
        bundle.putString("is_starts", "1");
        ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
    }


    @Override
    protected void httpError(Throwable error) {

    }

    /**
     * Adds the current user's id to every list request, so currentUser must be set before the
     * first request is built.
     */
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("user_id", currentUser.getUserId());
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.server.example/cbsxf_v2/myAttentionBranch/list.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<ConcernListBean>>() {
        };
    }

    /**
     * A successful but empty reply calls clear() on the adapter and notifies it before showing
     * the empty view. A failed request still leaves the list view showing rather than the empty
     * view.
     */
    @Override
    public void handleData(boolean status, List<ConcernListBean> data, String errorMessage) {
        super.handleData(status, data, errorMessage);
        if (status) {
            if (data != null && data.size() > 0) {
                showListView();
            } else {
                BaseQuickAdapter adapter = (BaseQuickAdapter) mAdapter;
                adapter.clear();
                adapter.notifyDataSetChanged();
                showEmptyView();
            }
        } else {
            showListView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so currentUser is already set if the base class builds a
        // request during its own onCreate.
        currentUser = UserVo.getLoginUserInfo(this);
        super.onCreate(savedInstanceState);
        mListView.getRefreshableView().setFastScrollEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first, so the list is fetched again whenever this
        // screen returns to the foreground.
        getListData(true);
    }
}
