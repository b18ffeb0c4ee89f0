/*
 * Shows the child categories of the category passed in the intent under "bean", as a list of rows
 * with a name and an optional subtitle. The base TBasePageListActivity drives the flow: it gets
 * the endpoint from getRequestUrl, hands the raw response to handleFetchSuccess, and calls
 * doConvert for each row and doOnItemClick on a tap. selectedCategory is set only in onCreate, and
 * getRequestUrl dereferences it. Tapping a row opens KlSubCategoryListActivity with that row's
 * bean.
 */
package com.alnevia.app.kailiwang;

import android.os.Bundle;
import android.text.TextUtils;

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

public class KlCategoryListActivity extends TBasePageListActivity<KLWListBean> {
    private KLWListBean selectedCategory;

    private List<KLWListBean> categories = new ArrayList<>();

    @Override
    protected void doConvert(BaseAdapterHelper helper, KLWListBean item) {
        helper.setText(R.id.title, item.getName());
        String description = item.getDescription();
        if (!TextUtils.isEmpty(description)) {
            // Every space in the description becomes a slash, so "Fresh Fruit" shows as
            // "Fresh/Fruit". A null or empty description leaves the subtitle unset.
            helper.setText(R.id.subtitle, description.replace(" ", "/"));
        }
    }

    @Override
    protected void doOnItemClick(int position, final KLWListBean item) {
        Bundle bundle = new Bundle();
        // The whole row bean is passed under "bean", the same key that the next screen's onCreate
        // reads back.
        bundle.putSerializable("bean", item);
        ActivityUtils.startActivity(mContext, KlSubCategoryListActivity.class, bundle);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    @Override
    protected String getRequestUrl() {
        // The endpoint uses the category's ID. KlProductListActivity uses getCode instead.
        return "http://api.mall.example//api/productcatagory/" + selectedCategory.getID();
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
    }

    @Override
    protected TypeToken getTypeToken() {
        // The list token goes to the base class, but handleFetchSuccess parses the raw string into
        // the KLWproBean wrapper itself.
        return new TypeToken<List<KLWListBean>>() {
        };
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isRefresh, String result) {
        KLWproBean proBean = CommonUtils.kGson.fromJson(result, KLWproBean.class);
        List<KLWListBean> tempdata = proBean.getProductcatagory();
        // On refresh the list is replaced by the parsed page; otherwise the page is appended and
        // only the new page is handed to the adapter.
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
        selectedCategory = ActivityUtils.getObjectFromIntentBundle("bean", KLWListBean.class, getIntent());
        setCustomTitle(selectedCategory.getName());
    }

}
