/*
 * Shows a two-tab pager with a notice list and a question-and-answer list for one organisation.
 * onCreate reads the title, org_id and type extras, sets the title, and gives both fragments the
 * same three values as arguments. It registers the fragments with the adapter in tab order, and
 * the TabLayout takes its labels from the adapter.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

public class NoticeQustionAnswerActivity extends BaseActionBarActivity {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private String title;
    private String type;
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reused layout must contain both tabLayout and viewPager, or the ButterKnife bind on
        // the next line fails.
        setContentView(R.layout.activity_jf_check_home);
        ButterKnife.bind(this);
        title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        setCustomTitle(title);
        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());

        Fragment fragment = new NoticeFragment();
        // Each fragment gets its own Bundle with the same keys, so the two fragments never share
        // one argument object.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("org_id", orgId);
        fragment.setArguments(bundle);

        Fragment fragment1 = new QuestionAnswerListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", type);
        bundle2.putString("title", title);
        bundle2.putString("org_id", orgId);
        fragment1.setArguments(bundle2);
        adapter.addFragment(fragment, "公告列表");
        adapter.addFragment(fragment1, "问答列表");
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the titles the adapter already holds.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
