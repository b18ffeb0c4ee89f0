/*
 * Covers the party-history screen, a three-tab pager of channel-news fragments, and the news
 * search it opens from the menu. The first test reads each tab's list through its fragment, checks
 * that a title shows only under its own tab, and taps a sub-channel row to check the started
 * intent and channel id. The second reaches the screen from the main page's tile, types a keyword
 * into the search screen and waits for exactly one result.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsFragment;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.my_message.DsMessageActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Party-history channel news in three tabs (DsMessageActivity, started by the host), and the news search it opens. */
public class DsMessageTest extends SchoolTestBase {

    /**
     * Reaches a tab's fragment through the activity's own adapter type, whose getItem gives the
     * ChannelNewsFragment that holds the list.
     */
    private static ChannelNewsFragment page(DsMessageActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return (ChannelNewsFragment) ((DsMessageActivity.DsMessageTabAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Returns the position of the first item that is a NewsBean with that title, or -1; items of
     * other types are skipped but still counted in the position.
     */
    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NewsBean && title.equals(((NewsBean) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tabsListTheirChannelsAndASubChannelOpensItsList() throws Exception {
        login(0);
        DsMessageActivity activity = Robolectric.buildActivity(DsMessageActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("视频", pager.getAdapter().getPageTitle(0));

        ListView videos = page(activity, 0).listView.getRefreshableView();
        // Waits until the adapter exists and holds the video title; the works title must then be
        // missing from this tab.
        waitFor(() -> videos.getAdapter() != null && row(videos, "党史微视频：南湖红船") >= 0);
        assertEquals(-1, row(videos, "著作选读：为人民服务"));

        int pos = row(videos, "党史视频合集");
        // The position found by row is passed as both position and id, with the row view built
        // fresh by the adapter.
        videos.performItemClick(videos.getAdapter().getView(pos, null, videos), pos, pos);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7195", next.getBundleExtra("bundle").getString("key_channel_id"));

        // Moving to page 1 lets the second fragment load its own list.
        pager.setCurrentItem(1);
        ListView works = page(activity, 1).listView.getRefreshableView();
        waitFor(() -> works.getAdapter() != null && row(works, "著作选读：为人民服务") >= 0);
        assertTrue(row(works, "党史微视频：南湖红船") < 0);

        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(NewsSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFromTheCloudSchoolFindsNewsByKeyword() throws Exception {
        // The main screen returned here has the party-history tile that opens the screen under
        // test.
        MainActivity main = login(1);
        main.findViewById(R.id.dyzs_ds).performClick();
        DsMessageActivity party = start(main, DsMessageActivity.class);
        shadowOf(party).clickMenuItem(R.id.action_search);
        NewsSearchActivity search = start(party, NewsSearchActivity.class);
        // 搜索页：上为输入框与“搜索”按钮，下为结果列表
        ViewGroup screen = (ViewGroup) ((ViewGroup) search.findViewById(R.id.base_content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) screen.getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("南湖");
        bar.getChildAt(1).performClick();
        ListView results = (ListView) screen.getChildAt(1);
        // Only one news title holds the keyword, so the wait ends when the list has exactly that
        // row.
        waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("党史微视频：南湖红船", ((NewsBean) results.getAdapter().getItem(0)).getTitle());
    }
}
