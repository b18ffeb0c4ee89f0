/*
 * Shows one year's score list for a single score type and organisation, with a year selector and,
 * for managers, a menu action to add a record. Type, title and org id arrive as fragment
 * arguments, and together with the chosen year they become the query parameters the base list
 * class sends whenever loadData runs. Choosing a year, or an event announcing a newly created
 * record, triggers a fresh load. Each row shows the yearly score, name and head photo, plus four
 * quarterly scores unless the type is 7 or 4.
 */
package com.alnevia.app.jf_new;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.squareup.otto.Subscribe;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.JFDateUtil;
import com.alnevia.base.BaseListFragment;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;

public class YearJfDetailFragmentByType extends BaseListFragment<JfYearScoreBean> {
    @Bind(R.id.year)
    XDrawableTextView mYearTv;
    /**
     * Holds a year as text; it starts at the current year and is sent as the rating_date
     * parameter.
     */
    private String selectedYear;

    private String scoreType;
    private String title;
    private String orgId;


    @OnClick(R.id.year)
    public void chooseYear() {
        // one option per year from 2018 up to the current year
        int years = Calendar.getInstance().get(Calendar.YEAR) - 2018;
        List<String> yearList = new ArrayList<>();
        // The loop runs years + 1 times so the current year is included; in 2021, years is 3 and
        // the options are 2018, 2019, 2020 and 2021.
        for (int i = 0; i < years + 1; i++) {
            yearList.add((2018 + i) + "");
        }
        final String[] yearOptions = yearList.toArray(new String[]{});
        ChoiceDialog.showChoice(getActivity(), "选择年份", yearOptions, null, new ChoiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(int optionIndex) {
                // Guards against an index outside the options array before it is used.
                if (optionIndex < yearOptions.length) {
                    selectedYear = yearOptions[optionIndex];
                    mYearTv.setText(yearOptions[optionIndex] + " 年度");
                    // Reloads the list so the rows match the newly selected year.
                    loadData(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view exists, so onViewCreated and the first request already have a year.
        selectedYear = JFDateUtil.getCurrentYear();
        Bundle bundle = getArguments();
        scoreType = bundle.getString("type");
        title = bundle.getString("title");
        orgId = bundle.getString("org_id");
        // Registration here is paired with unregister in onDestroy, so record-created events reach
        // this fragment for its whole life, not just while its view exists.
        EventBusHelper.getInstance().register(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        UserVo loginUserVo = UserVo.getLoginUserInfo(getActivity());
        // The create item appears only when the logged-in user both belongs to this organisation
        // and may manage it.
        if (UserRoleApi.isInOrg(loginUserVo, orgId) && UserRoleApi.canManageOrg(loginUserVo)) {
            inflater.inflate(R.menu.menu_news_create, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onJfEventBeanCreate(NewJfCreateActivity.JfCreateEventBean bean) {
        loadData(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.create) {
            // Passes the title and score type on to the create screen.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("type", scoreType);
            ActivityUtils.startActivity(getActivity(), NewJfCreateActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mYearTv.setText(selectedYear + " 年度");
        // Allows pull-to-refresh only from the start of the list.
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder paramBuilder) {
        paramBuilder.addQueryParameter("rating_date", selectedYear);
        paramBuilder.addQueryParameter("type", scoreType);
        paramBuilder.addQueryParameter("orgid", orgId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf_year_list;
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.jf_year_list_item;
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<JfYearScoreBean>>() {
        };
    }


    @Override
    protected void doConvert(BaseAdapterHelper holder, JfYearScoreBean item) {
        holder.setText(R.id.year_score, item.getScore() + "");
        TextView yearScoreTv = (TextView) holder.getView(R.id.year_score);
        // Replaces the plain score set just above with the formatted resource string, rendered as
        // HTML.
        yearScoreTv.setText(Html.fromHtml(getString(R.string.lable_year_score, item.getScore() + "")));
        holder.setText(R.id.user_name, item.getUserName());
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // Loads the head photo without animation, shows the default head icon until it arrives,
        // and crops it to fill the view.
        DrawableRequestBuilder glideRequestBuilder = Glide.with(getActivity()).load(item.getHead_photo());
        glideRequestBuilder.dontAnimate();
        glideRequestBuilder.placeholder(R.drawable.icon_head);
        glideRequestBuilder.centerCrop();
        glideRequestBuilder.into(imageView);
        LinearLayout quarterlyScoreLayout = (LinearLayout) holder.getView(R.id.quarterly_score_ly);
        TextView scoreQuarterlyOne = (TextView) holder.getView(R.id.quarterly_score_1);
        TextView scoreQuarterlyTwo = (TextView) holder.getView(R.id.quarterly_score_2);
        TextView scoreQuarterlyThird = (TextView) holder.getView(R.id.quarterly_score_3);
        TextView scoreQuarterlyForth = (TextView) holder.getView(R.id.quarterly_score_4);

        // Types 7 and 4 get no quarterly breakdown, so the whole quarterly row is hidden.
        if (scoreType.equalsIgnoreCase("7") || scoreType.equalsIgnoreCase("4")) {
            quarterlyScoreLayout.setVisibility(View.GONE);
        } else {
            quarterlyScoreLayout.setVisibility(View.VISIBLE);
            List<ScoreList> scoreLists = item.getScoreList();
            // Indexes the scores by quarter key; if two entries share a quarter, the later one
            // wins, and a null or empty list leaves the map empty.
            HashMap<String, ScoreList> scoreListHashMap = new HashMap<>();
            if (scoreLists != null && scoreLists.size() > 0) {
                for (ScoreList score : scoreLists) {
                    scoreListHashMap.put(score.getQuarterly(), score);
                }
            }
            // Each quarter shows its score when the map has an entry for its key and the fallback
            // text otherwise, so a row with a score only for the first quarter shows one value and
            // three fallbacks.
            scoreQuarterlyOne.setText(Html.fromHtml(getString(R.string.lable_quarterly_one_score, scoreListHashMap.get(QUARTERLY.FIRST.getIndex()) != null ? scoreListHashMap.get(QUARTERLY.FIRST.getIndex()).getScore() + "" : "暂无")));
            scoreQuarterlyTwo.setText(Html.fromHtml(getString(R.string.lable_quarterly_second_score, scoreListHashMap.get(QUARTERLY.SECOND.getIndex()) != null ? scoreListHashMap.get(QUARTERLY.SECOND.getIndex()).getScore() + "" : "暂无")));
            scoreQuarterlyThird.setText(Html.fromHtml(getString(R.string.lable_quarterly_third_score, scoreListHashMap.get(QUARTERLY.THIRD.getIndex()) != null ? scoreListHashMap.get(QUARTERLY.THIRD.getIndex()).getScore() + "" : "暂无")));
            scoreQuarterlyForth.setText(Html.fromHtml(getString(R.string.lable_quarterly_forth_score, scoreListHashMap.get(QUARTERLY.FOURTH.getIndex()) != null ? scoreListHashMap.get(QUARTERLY.FOURTH.getIndex()).getScore() + "" : "暂无")));
        }

    }

    @Override
    protected String getRequestUrl() {
         return "https://www.party-portal.example/cbsxf_v2/jfgl2/queryTypeUserScoreList.do";
    }

    @Override
    protected void httpError(Throwable error) {

    }

}
