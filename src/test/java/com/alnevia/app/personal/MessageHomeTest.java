/*
 * Hosts the message home fragment in a bare FragmentActivity and checks its two tabs and the news
 * each tab's page loads. rows unwraps the list adapter so that positions count data rows only. The
 * topic page places a column header at row 0. The top-rated page is checked only after its tab is
 * selected and the pager has been measured and laid out.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.TopicNewsFragment;
import com.alnevia.app.my_message.MyMessageHomeFragment;
import com.alnevia.app.news.FragmentTitlePagerAdapter;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.TopRatedNewsFragment;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The message home with its topic (channel 174) and top-rated (channel 175) tabs. */
public class MessageHomeTest extends AppTestBase {

    /** The list adapter of a list fragment, without the list's header and footer. */
    private static ListAdapter rows(Fragment page) {
        // The fragment must already have a view; calling this before its view exists fails at
        // getView.
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.listview)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
        // unwrapping keeps the indexes aligned with the data adapter's own rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void tabsListTheirChannels() throws Exception {
        // 应用内没有宿主：由宿主界面放入
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMessageHomeFragment home = new MyMessageHomeFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("热点", tabs.getTabAt(0).getText().toString());
        assertEquals("国际", tabs.getTabAt(1).getText().toString());

        FragmentTitlePagerAdapter pages = (FragmentTitlePagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter();
        TopicNewsFragment topic = (TopicNewsFragment) pages.getItem(0);
        TopRatedNewsFragment topRated = (TopRatedNewsFragment) pages.getItem(1);
        // More than one row means at least one news item has loaded beyond the column header.
        waitFor(() -> rows(topic).getCount() > 1);
        // 热点第 0 行是栏目头，新闻从第 1 行起
        assertEquals("全省基层党建工作会议召开", ((NewsBean) rows(topic).getItem(1)).getTitle());
        // 最后一行是最早的一条（党员读书分享会举行），栏目头不挤掉最后一条新闻
        ListAdapter topicRows = rows(topic);
        // The last row is built through getView with the real ListView as parent and its rendered
        // title is checked, so a header offset that dropped the final item would fail here.
        View last = topicRows.getView(topicRows.getCount() - 1, null, ((PullToRefreshListView) topic.getView().findViewById(R.id.listview)).getRefreshableView());
        assertEquals("党员读书分享会举行", ((TextView) last.findViewById(R.id.news_title)).getText().toString());

        tabs.getTabAt(1).select();
        View pager = home.getView().findViewById(R.id.viewPager);
        // Measuring and laying out at 1080x1920 gives the pager a size, so it can show the
        // selected page and create that fragment's view.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // Waits for both the top-rated fragment's view and exactly one row, since rows would throw
        // while the view is still null.
        waitFor(() -> topRated.getView() != null && rows(topRated).getCount() == 1);
        assertEquals("热点：秋季农业生产", ((NewsBean) rows(topRated).getItem(0)).getTitle());
    }
}
