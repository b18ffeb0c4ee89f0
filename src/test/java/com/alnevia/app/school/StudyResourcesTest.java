/*
 * Starts the study page and the party-history screen directly, with a title in the "bundle" extra,
 * and checks their sections and tabs. The study list interleaves string header rows with NewsBean
 * rows. Two lookups find each kind, and the gap between adjacent headers counts a section's items.
 * The party-history check counts the pager's tabs and checks that its first tab omits an item that
 * belongs to the last tab.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsFragment;
import com.alnevia.app.dbuild.DSMainActivity;
import com.alnevia.app.dbuild.NewsStudyActivity;
import com.alnevia.app.news.NewsBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The resource library's study page and party-history tabs (pages of the cloud-school tab; the host starts them). */
public class StudyResourcesTest extends SchoolTestBase {

    private static Intent titled(String title) {
        // Both screens read their title from a nested "bundle" extra.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        return new Intent().putExtra("bundle", bundle);
    }

    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only NewsBean rows match; -1 means absent.
            if (item instanceof NewsBean && title.equals(((NewsBean) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Position of a section header row. */
    private static int header(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Header rows are plain strings, so they are compared by equality.
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void studyPageShowsTheNewestThreeOfEachSection() throws Exception {
        login(0);
        NewsStudyActivity activity = Robolectric.buildActivity(NewsStudyActivity.class, titled("新思想")).setup().get();
        ListView list = listOf(activity);
        // The header gap must exceed 1 so that the speech section's rows have arrived, not just
        // its header.
        waitFor(() -> row(list, "学习活动一") >= 0 && row(list, "理论书籍一") >= 0 && row(list, "学习测试一") >= 0
                && header(list, "活动") - header(list, "讲话") > 1);
        // 讲话频道（4067）有 4 条，每栏只取最新 3 条
        assertEquals(3, header(list, "活动") - header(list, "讲话") - 1);
        // 栏目顺序：讲话、活动、书籍、测试
        assertTrue(row(list, "学习活动一") < row(list, "理论书籍一"));
        // Together with the previous check, this fixes the order activities, books, tests.
        assertTrue(row(list, "理论书籍一") < row(list, "学习测试一"));
    }

    @Test
    public void partyHistoryHasFiveChannelTabs() throws Exception {
        login(0);
        DSMainActivity activity = Robolectric.buildActivity(DSMainActivity.class, titled("党史")).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Five tabs, with the last one, index 4, being 红色记忆.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("红色记忆", pager.getAdapter().getPageTitle(4));

        ChannelNewsFragment all = (ChannelNewsFragment) ((DSMainActivity.TabPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = all.listView.getRefreshableView();
        waitFor(() -> list.getAdapter() != null && row(list, "党史全览一") >= 0);
        // The first tab's list lacks the last tab's item, so the channels do not mix.
        assertEquals(-1, row(list, "红色记忆一"));
    }
}
