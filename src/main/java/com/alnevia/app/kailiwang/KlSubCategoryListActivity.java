/*
 * Second level of the category browse, between KlCategoryListActivity and KlProductListActivity.
 * It fetches the child categories of the category passed under "bean" from the same endpoint the
 * first level uses. It parses the raw response into KLWproBean in handleFetchSuccess and shows one
 * row per category with its name only. Tapping a row passes that row's bean to
 * KlProductListActivity.
 */
package com.alnevia.app.kailiwang;

import android.os.Bundle;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class KlSubCategoryListActivity extends TBasePageListActivity<KLWListBean> {
    private KLWListBean selectedCategory;

    private List<KLWListBean> categories = new ArrayList<>();

    @Override
    protected void doConvert(BaseAdapterHelper helper, KLWListBean item) {
        // Unlike the first level, no subtitle is bound; the title_arrow layout shows the name
        // only.
        helper.setText(R.id.title, item.getName());
    }

    @Override
    protected void doOnItemClick(int position, final KLWListBean item) {
        Bundle bundle = new Bundle();
        // KlProductListActivity reads this bean back under "bean" and builds its request from the
        // bean's code rather than its ID.
        bundle.putSerializable("bean", item);
        ActivityUtils.startActivity(mContext, KlProductListActivity.class, bundle);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.title_arrow;
    }

    @Override
    protected String getRequestUrl() {
        // The URL has the same form as in KlCategoryListActivity; only the selected category's ID
        // changes the result.
        return "http://api.mall.example//api/productcatagory/" + selectedCategory.getID();
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<KLWListBean>>() {
        };
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isRefresh, String result) {
        KLWproBean proBean = CommonUtils.kGson.fromJson(result, KLWproBean.class);
        List<KLWListBean> tempdata = proBean.getProductcatagory();
        // Refresh replaces the list; otherwise the page is appended to the list and handed to
        // the adapter. A null page list makes addAll throw.
        if (isRefresh) {
            categories = tempdata;
            ((QuickAdapter) mAdapter).replaceAll(tempdata);
        } else {
            categories.addAll(tempdata);
            ((QuickAdapter) mAdapter).addAll(tempdata);
        }
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedCategory must be set here before getRequestUrl runs, because that method
        // dereferences it.
        selectedCategory = ActivityUtils.getObjectFromIntentBundle("bean", KLWListBean.class, getIntent());
        setCustomTitle(selectedCategory.getName());
    }
}
