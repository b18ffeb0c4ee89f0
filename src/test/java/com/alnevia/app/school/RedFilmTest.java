/*
 * Checks the red films page of the news tab, its list of films and its live player. Each test
 * first saves two news channels in shared preferences, so that the red films channel is the second
 * tab after login. The helper selects that tab, finds its fragment and waits for the list. The
 * header row's shortcuts open the player and a movies screen, whose category grid leads to a
 * sub-channel. When the launcher's server is unreachable, the play button starts nothing.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.HsysFragment;
import com.alnevia.app.dbuild.HsysMoviesListActivity;
import com.alnevia.app.html.HsysNewsDetailActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsHomeFragment;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.video.BLBLOnlineVideoPlayActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The red films page (HsysFragment, the news tab's channel 218), its film list and its live player. */
public class RedFilmTest extends SchoolTestBase {

    private static void save(String key, String value) {
        // Writes through the app's default preferences helper. It must run before login so that
        // the news tab is built from these channels.
        SharedPreferencesHelper.getDefaultHelper(RuntimeEnvironment.getApplication()).putValue(key, value);
    }

    /** The news tab with the user's saved channels 要闻 and 红色影视, on the red films page once it has loaded. */
    private static ListView redFilms(MainActivity main) throws InterruptedException {
        NewsHomeFragment news = (NewsHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        TabLayout tabs = (TabLayout) news.getView().findViewById(R.id.tabLayout);
        // Tab 1 is the second saved channel, the red films channel.
        tabs.getTabAt(1).select();
        HsysFragment hsys = null;
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // Child fragments are searched because the channel pages live inside the news
            // fragment. The last match is kept.
            if (f instanceof HsysFragment) hsys = (HsysFragment) f;
        }
        ListView list = hsys.listView.getRefreshableView();
        // Waits for the second film so that both rows compared below are loaded.
        waitFor(() -> list.getAdapter() != null && row(list, "红色影视推荐二") >= 0);
        return list;
    }

    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only NewsBean rows can match, so header rows never do; -1 means absent.
            if (item instanceof NewsBean && title.equals(((NewsBean) item).getTitle())) return i;
        }
        return -1;
    }

    /** The list's first row: the page's header with its shortcuts. */
    private static View header(ListView list) {
        // When the list has header views, its adapter includes them, so skipping
        // getHeaderViewsCount positions reaches the page's own first row. Without headers this is
        // position 0.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void redFilmsListTheirChannelAndOpenFilmsAndTheMovieList() throws Exception {
        save("my_channels", "[{\"content_id\":\"174\",\"title\":\"要闻\"},{\"content_id\":\"218\",\"title\":\"红色影视\"}]");
        MainActivity main = login(launch(), 0);
        ListView list = redFilms(main);
        // 频道 1220 的新闻，最新在前
        assertTrue(row(list, "红色影视推荐一") < row(list, "红色影视推荐二"));

        int pos = row(list, "红色影视推荐二");
        list.performItemClick(null, pos, pos);
        // nextStarted reads the intent that the item tap queued on the main activity.
        Intent detail = nextStarted(main);
        assertEquals(HsysNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The film detail receives its page address under "url" in the "bundle" extra.
        assertEquals("https://www.portal.example/news/93022.jhtml", detail.getBundleExtra("bundle").getString("url"));

        header(list).findViewById(R.id.gcdy_video_play).performClick();
        Intent play = app().getNextStartedActivity();
        assertEquals(BLBLOnlineVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://live.portal.example/tv", play.getStringExtra(BLBLOnlineVideoPlayActivity.KEY_URL));

        // 电影：频道 1221 的影片，表头为其子频道
        header(list).findViewById(R.id.hsys_movies).performClick();
        HsysMoviesListActivity movies = start(main, HsysMoviesListActivity.class);
        ListView films = listOf(movies);
        waitFor(() -> films.getAdapter() != null && row(films, "红色电影展映二") >= 0);
        assertTrue(row(films, "红色电影展映一") < row(films, "红色电影展映二"));
        // The movies list's first row holds the category grid in kp_category, past any list
        // headers.
        ViewGroup grid = films.getAdapter().getView(films.getHeaderViewsCount(), null, films).findViewById(R.id.kp_category);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        Intent channel = nextStarted(movies);
        assertEquals(ChannelNewsListActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("1232", channel.getBundleExtra("bundle").getString("key_channel_id"));
    }

    @Test
    public void withoutTheLinksOfTheStartThePlayButtonOpensNothing() throws Exception {
        save("my_channels", "[{\"content_id\":\"174\",\"title\":\"要闻\"},{\"content_id\":\"218\",\"title\":\"红色影视\"}]");
        MainActivity main = login(launchWithoutServer(), 0);
        ListView list = redFilms(main);
        // Clears the login's intent, so the null check below concerns only the play button.
        app().clearNextStartedActivities();
        header(list).findViewById(R.id.gcdy_video_play).performClick();
        assertNull(app().getNextStartedActivity());
    }
}
