/*
 * Checks that the training-position page, added to the main screen as a fragment, lists its
 * positions in the order party school, teaching base, then general training centre, and that
 * tapping one opens the web view with that position's training URL.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.dbuild.NewsListFragment;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.news.NewsBean;

import org.junit.Test;

/** Training positions (a page of the cloud-school tab; the host adds the page to the main screen). */
public class TrainingPositionTest extends SchoolTestBase {

    /**
     * Returns the adapter position of the first NewsBean titled title, or -1. Positions come from
     * the list's own adapter, so they can go straight to performItemClick.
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
    public void positionsAreGroupedByTypeAndOpenTheirTrainingPage() throws Exception {
        MainActivity main = login(0);
        // 置顶栏的滚屏图用 Picasso.get()，其 ContentProvider 在合并后的清单里
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(new Bundle());
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.listView.getRefreshableView();
        // The rows load asynchronously, so this waits until all three titles are present before
        // their positions are compared.
        waitFor(() -> row(list, "市委党校") >= 0 && row(list, "红色教育基地") >= 0 && row(list, "干部综合培训中心") >= 0);
        // 分栏顺序：党校、教学基地、综合培训机构
        assertTrue(row(list, "市委党校") < row(list, "红色教育基地"));
        assertTrue(row(list, "红色教育基地") < row(list, "干部综合培训中心"));

        int pos = row(list, "红色教育基地");
        // Uses the position as the item id as well, and a fresh row view from the adapter as the
        // clicked view.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TBSWebViewShowActivity.class.getName(), next.getComponent().getClassName());
        // The tapped position's id, 303, ends up as the id query parameter of the training page
        // URL in the "bundle" extra.
        assertEquals("https://www.portal.example/cbsxf-app/#/train?id=303", next.getBundleExtra("bundle").getString("url"));
    }
}
