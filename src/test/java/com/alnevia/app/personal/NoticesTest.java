/*
 * Drives the notice screens under Robolectric: the test logs in, opens the me page, taps its
 * notice entry and reads the three-tab pager, whose lists are reached through the adapter's
 * fragments. Opening a row on the last tab checks the browser intent and its URL, the read list
 * kept by NoticeHelper, and then the server's unread count, which must be one. A second test asks
 * for that count right after login and expects two, so the two tests pin the numbers before and
 * after a notice is opened.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alnevia.app.R;
import com.alnevia.app.html.CanOpenBrowserWebViewShowActivity;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.notice.NoticeHelper;
import com.alnevia.app.notice.NoticeTzggMainActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

/** Notices with three tabs; opening one marks it read, here and on the server. */
public class NoticesTest extends PersonalTestBase {

    /**
     * Casts the pager's adapter to FragmentTitlePagerAdapter to get the tab's fragment and its
     * root view; a fragment's view is null until it has been created, so callers must let the
     * pager lay that tab out first.
     */
    private static ListView listOf(ViewPager pager, int tab) {
        View page = ((com.alnevia.app.news.FragmentTitlePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView();
    }

    @Test
    public void openingANoticeMarksItRead() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_notice);
        NoticeTzggMainActivity notices = start(my, NoticeTzggMainActivity.class);
        ViewPager pager = notices.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        // Tab 0 lists every notice: the test waits for one known title to load, then expects
        // exactly two rows.
        ListView all = listOf(pager, 0);
        waitForRow(all, R.id.news_title, "关于开展主题党日活动的通知");
        assertEquals(2, rowTexts(all, R.id.news_title).size());
        pager.setCurrentItem(2);
        // Idling the main looper lets the pager create the third tab's fragment, so listOf finds a
        // view for it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView activities = listOf(pager, 2);
        waitForRow(activities, R.id.news_title, "春节假期安排");
        assertEquals(1, rowTexts(activities, R.id.news_title).size());

        // tapRow goes through performItemClick, as a real tap would, so the list's own click
        // handler builds the intent checked below.
        tapRow(activities, R.id.news_title, "春节假期安排");
        Intent open = nextStarted(notices);
        assertEquals(CanOpenBrowserWebViewShowActivity.class.getName(), open.getComponent().getClassName());
        // 链接已带参数时，用户参数用 & 接在后面
        assertEquals("https://www.notice-portal.example/notice/n2.html?from=app&userId=1001", open.getBundleExtra("bundle").getString("url"));
        // The opened notice is now first in the read list that NoticeHelper keeps.
        assertEquals("春节假期安排", NoticeHelper.getReadNoticeList(notices).get(0).getTitle());

        // 带链接的通知打开时告诉服务器，未读只剩一条
        waitForCalls();
        // A one-slot array lets the lambda store the count; it starts at -1 so the wait cannot
        // pass before the callback has run.
        final int[] unread = {-1};
        NoticeHelper.fetchNotReadNum(notices, count -> unread[0] = count, false);
        waitFor(() -> unread[0] == 1);
    }

    @Test
    public void bothNoticesUnreadAtFirst() throws Exception {
        openMy();
        final int[] unread = {-1};
        // The application context is passed here, since no screen is needed to ask for the count.
        NoticeHelper.fetchNotReadNum(org.robolectric.RuntimeEnvironment.getApplication(), count -> unread[0] = count, false);
        waitFor(() -> unread[0] == 2);
    }
}
