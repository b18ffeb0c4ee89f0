/*
 * Builds the information maintenance home screen: one pager tab holding a JfCategoryFragment for
 * the logged-in user's business type, linked to a TabLayout. After the tabs are laid out,
 * setIndicator reaches into the TabLayout by reflection and gives every tab an equal width with
 * side margins, which narrows each indicator. ButterKnife binds the views in onCreate and releases
 * them in onDestroy.
 */
package com.alnevia.app.ehome.xxwh;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfCategoryFragment;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 信息维护首页
 */
public class XxwhMainActivity extends BaseActionBarActivity {

  @Bind(R.id.tabLayout)
  TabLayout mTabLayout;
  @Bind(R.id.viewPager)
  ViewPager mViewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_xxwh_home);
    // Binding must follow setContentView, since the tab layout and view pager are looked up in the
    // inflated layout.
    ButterKnife.bind(this);

    setUpViewPager(mViewPager, mTabLayout);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  private Fragment createNewsFragment() {
    UserVo userVo = UserVo.getLoginUserInfo(this);
    Bundle args = new Bundle();
    // The fragment reads the business type code under resource_type, and getLoginUserInfo must
    // return a user here.
    args.putString("resource_type", userVo.getBusinesstypecode());

    Fragment fragment = new JfCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void setUpViewPager(ViewPager viewPager, TabLayout tabLayout) {
    FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
    adapter.addFragment(createNewsFragment(), getString(R.string.label_jf_news_maintain));

    viewPager.setAdapter(adapter);
    // With a limit of 2, up to two pages on either side of the current one stay alive.
    viewPager.setOffscreenPageLimit(2);
    tabLayout.setupWithViewPager(viewPager);
    // Posting runs the reflection after the tabs have been created and attached. Any exception
    // there, including one from a missing slidingTabIndicator field, is caught and ignored, so
    // the screen still shows with default tabs.
    tabLayout.post(new Runnable() {
      @Override
      public void run() {
        try {
          setIndicator(tabLayout, 40, 40);
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * 反射修改指示器宽度
   */
  public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
    Class<?> tabLayoutClass = tabs.getClass();

    Field indicatorField = null;
    try {
      indicatorField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    indicatorField.setAccessible(true);
    LinearLayout tabStrip = null;
    try {
      tabStrip = (LinearLayout) indicatorField.get(tabs);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Dip values are turned into pixels with the system display metrics. For example, 40 dip at
    // density 2.0 gives 80 px.
    int left = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
    int right = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

    for (int i = 0; i < tabStrip.getChildCount(); i++) {
      View child = tabStrip.getChildAt(i);
      child.setPadding(0, 0, 0, 0);
      // A width of 0 with weight 1 gives every tab an equal share of the strip, and the margins
      // then narrow each tab and its indicator by left plus right pixels.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
      params.leftMargin = left;
      params.rightMargin = right;
      child.setLayoutParams(params);
      child.invalidate();
    }
  }
}
