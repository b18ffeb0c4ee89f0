/*
 * Starts the video-topic category screen directly with a channel intent and checks where its rows
 * lead. A category with sub-categories reopens the same screen for the child channel, and a leaf
 * category opens a newest-first video list. A second test drives the topic head list into the Hhxx
 * channel screen and checks that the head list's items do not show there. Each step builds the
 * next activity from the intent the previous tap started, so the steps must run in order.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.dbuild.VideoCategoryBean;
import com.alnevia.app.dbuild.VideosListActivity;
import com.alnevia.app.dbuild.ZtCategoryHeadListActivity;
import com.alnevia.app.dbuild.ZtCategoryListActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.ykt.HhxxMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Video topic categories (ZtCategoryListActivity is reached by nothing in the app: the host starts it). */
public class VideoTopicTest extends SchoolTestBase {

    /**
     * Builds the start intent these screens read: a "bundle" extra holding the channel id and
     * channel name.
     */
    private static Intent channel(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", id);
        bundle.putString("key_channel_name", name);
        return new Intent().putExtra("bundle", bundle);
    }

    /**
     * Matches a category row by channel name or a news row by title, and returns -1 if neither
     * matches. Because && binds tighter than ||, each instanceof check is paired with its own name
     * check.
     */
    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof VideoCategoryBean && name.equals(((VideoCategoryBean) item).getChannel_name())
                    || item instanceof NewsBean && name.equals(((NewsBean) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list's context is cast to Activity to read the next started intent. If the tap started
     * nothing, the result is null.
     */
    private static Intent click(ListView list, String name) {
        int pos = rowOf(list, name);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void categoriesOpenSubCategoriesOrTheirVideos() throws Exception {
        ZtCategoryListActivity activity = Robolectric.buildActivity(ZtCategoryListActivity.class, channel("7100", "视频专题")).setup().get();
        ListView list = listOf(activity);
        // The categories arrive asynchronously. Waiting for one known leaf means the whole page
        // has loaded before rows are tapped.
        waitFor(() -> rowOf(list, "理论微课") >= 0);

        // "党史故事" has children, so its tap reopens the category screen with the child channel id
        // 7110.
        Intent sub = click(list, "党史故事");
        assertEquals(ZtCategoryListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("7110", sub.getBundleExtra("bundle").getString("key_channel_id"));

        Intent videos = click(list, "理论微课");
        assertEquals(VideosListActivity.class.getName(), videos.getComponent().getClassName());

        // Feeds the tapped leaf's intent into the video list, so the list loads that category's
        // videos.
        VideosListActivity videoList = Robolectric.buildActivity(VideosListActivity.class, videos).setup().get();
        ListView rows = listOf(videoList);
        waitFor(() -> rowOf(rows, "微课：新发展理念") >= 0);
        // 最新发布的排在前面
        org.junit.Assert.assertTrue(rowOf(rows, "微课：全过程人民民主") < rowOf(rows, "微课：新发展理念"));
        // This only checks that tapping a video starts some activity. Which activity it is, is not
        // checked.
        assertNotNull(click(rows, "微课：新发展理念"));
    }

    /** The row of the news titled name, or -1; rows before first are headers. */
    private static int newsRow(ListView list, int first, String name) {
        for (int i = first; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NewsBean && name.equals(((NewsBean) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void topicHeadListOpensTheHhxxChannel() throws Exception {
        Intent start = channel("7130", "专题视频");
        // Adds the title that the head list screen reads from the same start bundle.
        start.getBundleExtra("bundle").putString("title", "专题视频");
        ZtCategoryHeadListActivity activity = Robolectric.buildActivity(ZtCategoryHeadListActivity.class, start).setup().get();
        ListView list = listOf(activity);
        // 第 0 行为下拉头，第 1 行为年份栏
        waitFor(() -> list.getAdapter() != null && newsRow(list, 2, "专题片：初心") >= 0);

        // The search starts at row 2 so that the pull-down header and the year bar are never
        // matched.
        int pos = newsRow(list, 2, "化合影像");
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HhxxMainActivity.class.getName(), next.getComponent().getClassName());

        HhxxMainActivity hhxx = Robolectric.buildActivity(HhxxMainActivity.class, next).setup().get();
        ListView rows = listOf(hhxx);
        waitFor(() -> rowOf(rows, "影像第一期") >= 0);
        // The Hhxx screen lists only its own channel, so an item from the head list must be absent
        // (-1) there.
        assertEquals(-1, rowOf(rows, "专题片：初心"));
    }
}
