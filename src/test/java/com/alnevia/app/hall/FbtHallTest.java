/*
 * Exercises the publishing hall tab of MainActivity and the live-session list. The first test
 * opens the fifth tab, checks the hall's three tabs and its first notice page, switches to the
 * page holding ScdcListFragment, checks that a pull-to-refresh keeps exactly two section headers,
 * and follows a section's more link into NoticeListActivity and then to a detail web page. The
 * second test checks that a live session opens only while it is in progress. A logged-in user is
 * stored before each test, and list, rows and text read the pull-to-refresh lists.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.fbt.FbtHomeFragment;
import com.alnevia.app.fbt.FbtNoticeListFragment;
import com.alnevia.app.fbt.FbtSmallFishListActivity;
import com.alnevia.app.fbt.NoticeListActivity;
import com.alnevia.app.fbt.ScdcListFragment;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J30 the publishing hall (tab 4) and J31 the live-session list. */
public class FbtHallTest extends AppTestBase {

    /**
     * Saves user 1001 directly through UserVo.saveLoginUserInfo instead of going through the login
     * screen, so the hall screens start as for a signed-in user.
     */
    @Before
    public void storeUser() {
        UserVo stored = new UserVo();
        stored.setUserId("1001");
        stored.setUsername("13800000001");
        stored.setPassword("123456");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), stored);
    }

    /**
     * Returns the inner ListView of the PullToRefreshListView with id listview under root; if root
     * has none, the cast succeeds on null and the call throws a NullPointerException.
     */
    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Data rows of a list (without the refresh header and footer). */
    static int rows(ListView list) {
        // Subtracts the header and footer views the list carries, so an adapter count of 4 with
        // one header and one footer gives 2 data rows. A list with no adapter yet counts as 0,
        // which lets waitFor conditions poll before loading finishes.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hallTabShowsNoticesAndOpensSectionList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        // Idles after clicking the tab at index 4, the fifth tab, so the fragment transaction
        // commits before main_content is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FbtHomeFragment hall = (FbtHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("重要信息", tabs.getTabAt(0).getText().toString());

        // 第一页：重要信息（type 101），新的在前，首行为大条目
        FbtNoticeListFragment notices = (FbtNoticeListFragment) hall.getChildFragmentManager().getFragments().get(0);
        ListView noticeList = list(notices.getView());
        waitFor(() -> rows(noticeList) == 2);
        // Position 0 is the refresh header, so the first notice is built with getView(1, ...).
        View first = noticeList.getAdapter().getView(1, null, noticeList);
        assertEquals("关于开展主题党日活动的通知", text(first, R.id.news_title));
        assertEquals("2024-03-01", text(first, R.id.news_time));
        assertEquals("各支部按计划开展主题党日", text(first, R.id.news_des));

        // 第三页：审查调查与党纪政务处分两个栏目，“更多”打开该类型的完整列表
        hall.setCurrentPage(5);
        // Idles after setCurrentPage so the page's fragment is created and attached before the
        // child fragments are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ScdcListFragment scdc = null;
        // Finds ScdcListFragment among the hall's child fragments by type rather than by index; if
        // none is attached, scdc stays null and getView throws.
        for (Fragment f : hall.getChildFragmentManager().getFragments()) {
            if (f instanceof ScdcListFragment) scdc = (ScdcListFragment) f;
        }
        ListView scdcList = list(scdc.getView());
        // 两个栏目头 + 2 + 1 条
        waitFor(() -> rows(scdcList) == 5);
        // 下拉刷新后仍是两个栏目头
        ((PullToRefreshListView) scdc.getView().findViewById(R.id.listview)).setRefreshing(true);
        // After the refresh starts, waitForCalls and an idle let the reload run. The header
        // adapter inside the SectionedAdapter, unwrapped from the HeaderViewListAdapter, is then
        // checked so a repeated set of section headers would show as a count above 2.
        waitForCalls();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, ((SectionedAdapter) ((HeaderViewListAdapter) scdcList.getAdapter()).getWrappedAdapter()).headerAdapter.getCount());
        ListAdapter sections = scdcList.getAdapter();
        // Position 1 is the first section header, just after the refresh header.
        View header = sections.getView(1, null, scdcList);
        assertEquals("审查调查", text(header, R.id.list_header_title));
        header.findViewById(R.id.more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), more.getComponent().getClassName());
        // The more button sends the section's type, 104, under fbt_type, so the full list is asked
        // for this section only.
        assertEquals("104", ActivityUtils.getObjectFromIntentBundle("fbt_type", String.class, more));

        // Builds NoticeListActivity from the intent captured from the more click, so it gets
        // exactly the extras the hall sent.
        NoticeListActivity full = Robolectric.buildActivity(NoticeListActivity.class, more).setup().get();
        ListView fullList = list(full.getWindow().getDecorView());
        waitFor(() -> rows(fullList) == 2);
        View row = fullList.getAdapter().getView(1, null, fullList);
        assertEquals("审查调查通报二", text(row, R.id.news_title));
        // Position 1 is the first data row; tapping it opens TBSWebViewShowActivity with the
        // notice's url in the bundle.
        fullList.performItemClick(row, 1, 0);
        Intent detail = shadowOf(full).getNextStartedActivity();
        assertEquals(TBSWebViewShowActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://www.app-server.example/notice/n5.html", ActivityUtils.getObjectFromIntentBundle("url", String.class, detail));
    }

    @Test
    public void liveSessionOpensOnlyInsideItsWindow() throws Exception {
        FbtSmallFishListActivity activity = Robolectric.buildActivity(FbtSmallFishListActivity.class).setup().get();
        ListView lives = list(activity.getWindow().getDecorView());
        // Three sessions are expected, newest start time first: not yet started, in progress and
        // finished, at adapter positions 1 to 3.
        waitFor(() -> rows(lives) == 3);
        // 开始时间新的在前：未开始、进行中、已结束
        View notStarted = lives.getAdapter().getView(1, null, lives);
        assertEquals("年度述职会", text(notStarted, R.id.title));
        assertEquals("2098-01-01 09:00:00到2098-01-01 12:00:00", text(notStarted, R.id.subtitle));

        // Tapping a row outside its time window only shows a toast; the assertNull below confirms
        // that neither of these two taps started an activity.
        lives.performItemClick(notStarted, 1, 0);
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
        lives.performItemClick(lives.getAdapter().getView(3, null, lives), 3, 0);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the in-progress row at position 2 opens WebViewShowActivity, with the session's url
        // and title in the bundle.
        lives.performItemClick(lives.getAdapter().getView(2, null, lives), 2, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.app-server.example/live/f1", ActivityUtils.getObjectFromIntentBundle("url", String.class, open));
        assertEquals("支部党课直播", ActivityUtils.getObjectFromIntentBundle("title", String.class, open));
    }
}
