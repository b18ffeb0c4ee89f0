/*
 * Checks two pages of the cloud-school tab: the programme list at page 4 and the column page at
 * page 5. The programme helper waits until rows from both news sections are present. The row
 * lookup also finds the live banner when it is given a null title. The tests tap rows, the banner
 * and the column buttons, then read the next started intent. With the launcher's server
 * unreachable, the banner and the column buttons start nothing.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.DbuildHomeFragment;
import com.alnevia.app.dbuild.DyjyNewsFragment;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.OneImageAdapter;
import com.alnevia.app.video.BLBLOnlineVideoPlayActivity;

import org.junit.Test;

/** The programme page (DyjyNewsFragment) and the column page (LMFragment) of the cloud-school tab, up to the live player. */
public class ProgrammeColumnsTest extends SchoolTestBase {

    private static DbuildHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DbuildHomeFragment) return (DbuildHomeFragment) f;
        }
        // Every later lookup depends on this tab, so its absence fails the test at once.
        throw new AssertionError("no cloud-school tab");
    }

    /** The programme page's list, once both news sections are loaded. */
    private static ListView programme(MainActivity main) throws InterruptedException {
        DbuildHomeFragment home = home(main);
        home.selectPage(4);
        ListView list = ((DyjyNewsFragment) home.pagerAdapter.getItem(4)).listView.getRefreshableView();
        // Both sections load separately, so the list counts as ready only when one row of each is
        // present.
        waitFor(() -> list.getAdapter() != null && row(list, "党员教育节目一") >= 0 && row(list, "精品课件一") >= 0);
        return list;
    }

    /** Position of the news row with this title, of the live banner (null) or of a section header. */
    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A null title selects the banner row, an ImageItem. Otherwise NewsBean rows match by
            // title and header strings match by equality.
            if (title == null ? item instanceof OneImageAdapter.ImageItem
                    : item instanceof NewsBean ? title.equals(((NewsBean) item).getTitle()) : title.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void programmePageListsItsChannelsAndPlaysTheLiveBanner() throws Exception {
        MainActivity main = login(launch(), 1);
        ListView list = programme(main);
        // 课件点播只列频道 220 最新 3 条，其后是精品课件（频道 4059）
        assertTrue(row(list, "党员教育节目三") >= 0);
        // The fourth programme item exists in the channel but must be cut off, since only the
        // newest three are listed.
        assertEquals(-1, row(list, "党员教育节目四"));
        assertTrue(row(list, "党员教育节目三") < row(list, "精品课件二"));

        // The banner row has no title, so it is found by its item type.
        int banner = row(list, null);
        list.performItemClick(null, banner, banner);
        Intent play = app().getNextStartedActivity();
        assertEquals(BLBLOnlineVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the banner's live address through KEY_URL.
        assertEquals("https://live.portal.example/banner", play.getStringExtra(BLBLOnlineVideoPlayActivity.KEY_URL));

        // 栏目页：直播按钮进播放页，栏目链接进浏览器
        home(main).selectPage(5);
        click(main, R.id.gcdy_video_play);
        play = app().getNextStartedActivity();
        assertEquals(BLBLOnlineVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://live.portal.example/tv", play.getStringExtra(BLBLOnlineVideoPlayActivity.KEY_URL));
        click(main, R.id.gcdyw_lm);
        Intent link = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.portal.example/gcdyw", link.getDataString());
    }

    @Test
    public void withoutTheLinksOfTheStartTheLiveBannerAndColumnsOpenNothing() throws Exception {
        MainActivity main = login(launchWithoutServer(), 1);
        ListView list = programme(main);
        // Clears the intent left by the login, so that the final null check concerns only the taps
        // below.
        app().clearNextStartedActivities();
        int banner = row(list, null);
        list.performItemClick(null, banner, banner);
        home(main).selectPage(5);
        click(main, R.id.gcdy_video_play);
        click(main, R.id.jl_news_it);
        // Neither the banner nor either column button queued a screen when the launcher had no
        // links.
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void moreOnTheProgrammeSectionOpensItsChannel() throws Exception {
        MainActivity main = login(1);
        ListView list = programme(main);
        int header = -1;
        // Keeps the last header whose text starts with the section name. The header text may carry
        // more after the name, so a prefix match is used.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof String && ((String) item).startsWith("课件点播")) header = i;
        }
        // The "more" button lives inside the header row's view, so a fresh view is built for that
        // position and its button clicked.
        list.getAdapter().getView(header, null, list).findViewById(R.id.more).performClick();
        Intent next = app().getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("220", next.getBundleExtra("bundle").getString("key_channel_id"));

        // 精品课件的“更多”打开频道 4059，标题是精品课件
        int jpkj = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof String && ((String) item).startsWith("精品课件")) jpkj = i;
        }
        list.getAdapter().getView(jpkj, null, list).findViewById(R.id.more).performClick();
        next = app().getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4059", next.getBundleExtra("bundle").getString("key_channel_id"));
        // The course section passes both the channel id and the section name to the channel list.
        assertEquals("精品课件", next.getBundleExtra("bundle").getString("key_channel_name"));
    }
}
