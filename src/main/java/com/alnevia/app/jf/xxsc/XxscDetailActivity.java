/*
 * Shows one tab whose web fragment loads a score page for the year_month and user_id taken from
 * the intent, with type fixed to 1. onCreate must read those extras before setUpViewPager, because
 * createScoreFragment builds its URL from the fields. After the tabs are attached, a posted task
 * tries to widen them evenly through setIndicator and ignores any failure.
 */
package com.alnevia.app.jf.xxsc;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class XxscDetailActivity extends BaseActionBarActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private String yearMonth;
    private String userId;

    /**
     * The values are joined into the query string as they are, without encoding; a missing extra
     * appears as "null".
     */
    private Fragment createScoreFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url",

                "https://api.service.example/cbsxf_v2/offLineStudy/c_gotoStudyScorePageIdx.do?year_month="+yearMonth+"&userId=" + userId + "&type=1");

        Fragment fragment = new JfWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        yearMonth = ActivityUtils.getObjectFromIntentBundle("K_YEAR_MONTH", String.class, getIntent());
        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());

        setContentView(R.layout.activity_xxwh_home);

        ButterKnife.bind(this);
        setUpViewPager(mViewPager, mTabLayout);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Clears the fields set by the view binder.
        ButterKnife.unbind(this);
    }

    // sets equal-width tabs with the given side margins via the TabLayout's private tab strip
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The tab strip is read through reflection on the private field mTabStrip, or taken as the
        // first child when that field does not exist. Exceptions raised from here on reach the
        // caller in setUpViewPager, which swallows them.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) tabStrip.setAccessible(true);
        LinearLayout llTab = (LinearLayout) tabs.getChildAt(0);
        try {
            if (tabStrip != null) llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dips become pixels with the system display metrics; at a density of 2, 40 dip gives 80
        // px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());

        adapter.addFragment(createScoreFragment(), getString(R.string.label_offline_do_score));

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        // Posting delays the call until after setupWithViewPager has created the tab views.
        tabLayout.post(new Runnable() {
            @Override public void run() {
                try {
                    setIndicator(tabLayout, 40, 40);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
