/*
 * Checks that favourites and reading history list the user's articles and that a tapped article
 * opens. openArticle finds a row by its NewsBean title rather than by position, because the
 * adapters can hold items of other types. assertOpensArticle accepts either of two ways the
 * article may be opened. The same screens are reached both through the two-tab pager of the "me"
 * page and by starting them directly.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alnevia.app.R;
import com.alnevia.app.ehome.MyFavoriteListActivity;
import com.alnevia.app.ehome.MyNewsHistroyActivity;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.my_message.MyMessageActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Favourites and reading history; a row opens the article (the news detail is the news area's). */
public class FavouritesTest extends PersonalTestBase {

    /** Waits for the list under root to hold the article titled title, taps it and returns the Intent sent. */
    private static Intent openArticle(Activity activity, View root, String title) throws InterruptedException {
        final ListView list = ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
        // A one-element array lets the lambda hand the matching index back out; -1 means no match
        // has been found yet.
        final int[] at = {-1};
        waitFor(() -> {
            // The adapter may still be null while loading, so the loop rechecks it on each pass
            // and the condition simply returns false until the data arrives.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof NewsBean && title.equals(((NewsBean) item).getTitle())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Position and id are both passed as the index, and a row view built through getView
        // stands in for the on-screen child.
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        return nextStarted(activity);
    }

    private static void assertOpensArticle(Intent intent) {
        assertNotNull(intent);
        // An explicit component names the detail screen; otherwise the Intent's data is used, and
        // String.valueOf turns a null data into the text "null" instead of throwing.
        String target = intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getData());
        // Either the component ends with TbsNewsDetailActivity or the data contains 90001; any
        // other target fails.
        assertEquals(true, target.endsWith("TbsNewsDetailActivity") || target.contains("90001"));
    }

    @Test
    public void favouritesAndHistoryTabsOpenTheArticle() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_message);
        MyMessageActivity message = start(my, MyMessageActivity.class);
        ViewPager pager = message.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("我的收藏", pager.getAdapter().getPageTitle(0));
        assertEquals("浏览历史", pager.getAdapter().getPageTitle(1));

        View favourites = ((MyMessageActivity.MyMessageTabAdapter) pager.getAdapter()).getItem(0).getView();
        assertOpensArticle(openArticle(message, favourites, "学习党章党规"));
        // Switching to page 1 and idling the main looper lets the pager create the history
        // fragment and its view before getView is read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View history = ((MyMessageActivity.MyMessageTabAdapter) pager.getAdapter()).getItem(1).getView();
        assertOpensArticle(openArticle(message, history, "学习党章党规"));
    }

    @Test
    public void historyAndFavouriteScreensStartedByTheHost() throws Exception {
        openMy();
        MyNewsHistroyActivity history = Robolectric.buildActivity(MyNewsHistroyActivity.class).setup().get();
        assertOpensArticle(openArticle(history, history.getWindow().getDecorView(), "学习党章党规"));
        MyFavoriteListActivity favourites = Robolectric.buildActivity(MyFavoriteListActivity.class).setup().get();
        assertOpensArticle(openArticle(favourites, favourites.getWindow().getDecorView(), "学习党章党规"));
    }

    @Test
    public void anotherUsersHistoryIsNotShown() throws Exception {
        openMy();
        MyNewsHistroyActivity history = Robolectric.buildActivity(MyNewsHistroyActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> newsRows(list) > 0);
        // Exactly one article must be listed; history rows belonging to another user must be
        // filtered out.
        assertEquals(1, newsRows(list));
    }

    /**
     * Counts only NewsBean items, so adapter entries of other types are left out of the count.
     */
    private static int newsRows(ListView list) {
        int items = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof NewsBean) items++;
        }
        return items;
    }
}
