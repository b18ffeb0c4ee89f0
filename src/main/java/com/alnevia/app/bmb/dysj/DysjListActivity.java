/*
 * Shows the product list as a sectioned list: a today section without index numbers, then a main
 * section with numbered rows, below two header counters. handleFetchSuccess receives the raw
 * response text and parses it into DysjHttpBean. On refresh it rebuilds the sections; on later
 * pages it appends rows to the main section. It relies on headerAdapter, which initAdapter
 * creates. Tapping a row opens its link in a web view, and the search menu item opens
 * DysjSearchActivity.
 */
package com.alnevia.app.bmb.dysj;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.app.widght.ViewProvider;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class DysjListActivity extends TBasePageListActivity<DysjListBean> implements MoreListener, ViewProvider {

    /**
     * Outer adapter with one section per non-empty list; cleared and refilled on every refresh.
     */
    private SectionedAdapter headerAdapter;
    /**
     * Replaced with a new instance on each refresh that has today rows; never appended to.
     */
    private DysjListAdapter todayAdapter;
    /**
     * Replaced on each refresh that has main rows; later pages append to this same instance.
     */
    private DysjListAdapter otherAdapter;
    @Bind(R.id.product_count)
    TextView mProductCount;
    @Bind(R.id.dysj_count)
    TextView mDysjCount;

    public static void launch(Activity launchFrom) {
        // Navigates through ARouter to a fixed route URI rather than starting the activity
        // directly.
        Uri uri = Uri.parse("app://router.example/dysj/list");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(uri).navigation();
    }

    @Override
    protected void doOnItemClick(int position, DysjListBean listBean) {
        // The row's title becomes the page title and its link the page to load.
        RouterTBSWebViewShowActivity.launch(listBean.getTitle(), listBean.getLink(), null);
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the generic List<DysjListBean> type available at runtime,
        // so rows can be parsed as a typed list.
        return new TypeToken<List<DysjListBean>>() {
        };
    }

    @Override
    public View getView(String section) {

        // Only section titles starting with this fixed prefix get the more-header layout with the
        // title written into it; any other title gets null.
        if (section.startsWith("\u4ea7\u54c1\u5217\u8868")) {
            View headerLayout = LayoutInflater.from(this).inflate(R.layout.dysj_all_product_more_header, null, false);
            TextView headerTitle = (TextView) headerLayout.findViewById(R.id.list_header_title);
            headerTitle.setText(section);
            return headerLayout;
        } else return null;
    }

    @Override
    protected void handleFetchSuccess(boolean isForce, boolean isRefresh, String result) {

        try {
            DysjHttpBean httpBean = CommonUtils.kGson.fromJson(result, DysjHttpBean.class);
            // A result code of 0 ends the method before the list or the counters are touched.
            if (httpBean.getResult() == 0) {
                return;
            }
            // Clearing first keeps old sections from piling up; sections are then added in order,
            // today before main.
            if (isRefresh) {
                headerAdapter.clearSections();
                if ((httpBean.getToday_data() != null) && !(httpBean.getToday_data().isEmpty())) {
                    todayAdapter = new DysjListAdapter(this);
                    todayAdapter.setShowIndex(false);
                    todayAdapter.setItems(httpBean.getToday_data());
                    // The title count is the today list's size; with 3 today rows, "3" is passed
                    // into label_dysj_today_recommand.
                    headerAdapter.addSection(getString(R.string.label_dysj_today_recommand, httpBean.getToday_data().size() + ""), todayAdapter);
                }
                if ((httpBean.getData() != null) && httpBean.getData().size() > 0) {
                    otherAdapter = new DysjListAdapter(this);
                    otherAdapter.setShowIndex(true);
                    otherAdapter.setItems(httpBean.getData());
                    // The title uses totalProperty rather than the row count, so it can show a
                    // total larger than the rows on the first page.
                    headerAdapter.addSection(getString(R.string.label_dysj_other_product, httpBean.getTotalProperty() + ""), otherAdapter);
                }

                // Both header counters are rewritten from left_number and right_number only on
                // refresh; later pages leave them unchanged.
                mProductCount.setText(getString(R.string.label_dysj_all_product, httpBean.getLeft_number() + ""));
                mDysjCount.setText(getString(R.string.label_dysj_count, httpBean.getRight_number() + ""));

                headerAdapter.notifyDataSetChanged();
            } else {
                // Later pages add to the main section only; a null data list adds nothing, and the
                // today section stays as it was.
                if (httpBean.getData() != null) otherAdapter.addItems(httpBean.getData());
                headerAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Any exception while parsing or binding, such as malformed JSON, is logged and the
            // error view is shown instead.
            Log.e("DysjList", e.toString());
            showErrorView();
        }

    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, DysjListBean listBean) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {

    }

    @Override
    protected BaseAdapter initAdapter() {

        // Section headers inflate news_list_header. This activity is registered as the
        // more-listener and view provider, so its getView, hasMoreFlag and hasMoreView are
        // consulted for each section.
        NewsSectionAdapter newsSectionAdapter = new NewsSectionAdapter(this, R.layout.news_list_header);
        newsSectionAdapter.setMoreListener(this);
        newsSectionAdapter.setViewProvider(this);

        headerAdapter = new SectionedAdapter(this, newsSectionAdapter);
        return headerAdapter;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_dysj_item;
    }

    @Override
    protected void httpError(Throwable t) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_dysj_list;
    }

    @Override
    protected String getRequestUrl() {
        return "https://api.example/service_v2/dysjNotice/Drm_EndorsementProductsList.do";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding looks up views by id, so it runs after super.onCreate.
        ButterKnife.bind(this);
        mListView.getRefreshableView().setFastScrollEnabled(false);

    }

    @Override
    public void onMoreClick(String section) {
    }

    @Override
    public boolean hasMoreFlag(String section) {
        // Reported false for every section.
        return false;
    }

    @Override
    public boolean hasMoreView(String section) {

        // Reported true for every section.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            ActivityUtils.startActivity(this, DysjSearchActivity.class);
        }
        // The search item still goes through super, and the method returns super's result.
        return super.onOptionsItemSelected(item);
    }

}
