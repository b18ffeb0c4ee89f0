/*
 * Shows one organization's scores year by year. The page-list base class requests the fixed URL
 * with the org id added as the "orgid" query parameter and parses the body as a list of
 * BranchYearScore using the type token. It then binds each row through doConvert. The org id
 * arrives as the "org_id" string extra, set by launch or by any ARouter navigation to this route.
 */
package com.alnevia.app.jf_new;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.joanzapata.android.BaseAdapterHelper;
import com.alnevia.app.R;
import com.alnevia.app.view.StarBar;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

@Route(path = "/jfgl2/bhsl")
public class JfBranchHistoryYearScoreListActivity extends TBasePageListActivity<BranchYearScore> {

    @Autowired(name = "org_id")
    String orgId;

    public static void launch(String orgId) {
        Uri uri = Uri.parse("example://app.party.example/jfgl2/bhsl");
        ARouter.getInstance().build(uri)
                .withString("org_id", orgId)
                .navigation();
    }

    /**
     * Rows do nothing when tapped.
     */
    @Override
    protected void doOnItemClick(int position, BranchYearScore data) {
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_branch_history_score_list_item;
    }

    /**
     * The up and average scores are put into string resources and parsed as HTML, so markup in
     * those resources styles the numbers; the star bar is set from current_star.
     */
    @Override
    protected void doConvert(BaseAdapterHelper helper, BranchYearScore item) {
        // Example: create_year 2019 and year_score 85 show as "2019年" and "85分".
        helper.setText(R.id.year, item.getCreate_year() + "年");
        helper.setText(R.id.score, item.getYear_score() + "分");
        ((TextView) helper.getView(R.id.up_score)).setText(Html.fromHtml(getString(R.string.title_up_score, "" + item.getUp_score())));
        ((TextView) helper.getView(R.id.avg_score)).setText(Html.fromHtml(getString(R.string.title_avg_score, "" + item.getAvg_score())));
        ((StarBar) helper.getView(R.id.starBar)).setStarMark(item.getCurrent_star());
    }

    /**
     * Request failures are handled by doing nothing here.
     */
    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        // The query key is "orgid", while the intent extra is "org_id".
        url.addQueryParameter("orgid", orgId);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<BranchYearScore>>() {
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.party.example/app_v2/jfgl2/yearBreachScoreOrgList.do";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any call into customRequestParams made from the base
        // onCreate already sees the org id.
        orgId = getIntent().getStringExtra("org_id");
        super.onCreate(savedInstanceState);

        // Refreshing is allowed only by pulling from the top of the list.
        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }

}
