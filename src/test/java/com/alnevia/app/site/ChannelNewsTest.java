/*
 * Exercises a branch news channel reached through the second tile of the hub's basic grid. The
 * list WBranchNewsListActivity opens with the hub's intent and starts with two items. One item is
 * edited in NewsCreateActivity and one is deleted through the context menu. Each change is
 * observed by pausing and resuming the list's ActivityController, after which the list is expected
 * to load again, and by reading titles off its adapter. A second test checks that saving a new
 * item without a title image is refused on the form itself.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.NewsCreateActivity;
import com.alnevia.app.ehome.xxwh.WBranchNewsListActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/** A channel's news, edited and deleted from the hub's channel tile. */
public class ChannelNewsTest extends SiteTestBase {

    /**
     * PullToRefreshListView wraps the real ListView, and adapter positions on it include any
     * header rows.
     */
    private static ListView listView(WBranchNewsListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
    }

    private static List<String> titles(WBranchNewsListActivity list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = listView(list).getAdapter();
        // Returns an empty list while no adapter is set and skips items that are not EbListBean,
        // so the waits below can poll it safely before the first load.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof EbListBean) titles.add(((EbListBean) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    private static ActivityController<WBranchNewsListActivity> openChannel() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_jbqk), 1));
        Intent intent = nextStarted(hub);
        ActivityController<WBranchNewsListActivity> controller = Robolectric.buildActivity(WBranchNewsListActivity.class, intent).setup();
        // Returns only once the first load has delivered both seeded items, so each test starts
        // from a known two-item list.
        waitFor(() -> titles(controller.get()).size() == 2);
        return controller;
    }

    @Test
    public void editingAndDeletingNewsShowsInTheChannelList() throws Exception {
        ActivityController<WBranchNewsListActivity> controller = openChannel();
        WBranchNewsListActivity list = controller.get();
        // 只列本支部本栏目的，新的在前
        assertEquals("支部学习新党章", titles(list).get(0));

        // Position getHeaderViewsCount() is the first news row below any headers. The edit screen
        // is then built from the intent that click started.
        listView(list).performItemClick(null, listView(list).getHeaderViewsCount(), 0);
        NewsCreateActivity edit = Robolectric.buildActivity(NewsCreateActivity.class, nextStarted(list)).setup().get();
        EditLineItem title = edit.findViewById(R.id.news_title);
        waitFor(() -> "支部学习新党章".equals(title.getContent()));
        title.setContent("支部学习新修订党章");
        ((RichEditor) edit.findViewById(R.id.editor)).setHtml("<p>学习新修订的党章</p>");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_save));
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming reloads the list. Still having two titles afterwards shows that the
        // edit replaced the old title instead of adding an item.
        controller.pause().resume();
        waitFor(() -> titles(list).contains("支部学习新修订党章"));
        assertEquals(2, titles(list).size());

        // The menu item carries adapter position 1 in its AdapterContextMenuInfo, as a long press
        // on that row would. The list drops to one title once the delete completes.
        list.onContextItemSelected(contextItem(R.id.create, 1));
        waitFor(() -> titles(list).size() == 1);
        // A second reload shows that the deletion persisted, leaving only the other item.
        controller.pause().resume();
        settle();
        assertEquals("[支部开展春季植树]", titles(list).toString());
    }

    @Test
    public void newNewsNeedsATitleImage() throws Exception {
        ActivityController<WBranchNewsListActivity> controller = openChannel();
        WBranchNewsListActivity list = controller.get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.create));
        NewsCreateActivity create = Robolectric.buildActivity(NewsCreateActivity.class, nextStarted(list)).setup().get();
        // Saving straight away, with no image chosen, gives the image toast.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_save));
        assertEquals(create.getString(R.string.toast_please_choose_news_title_img), ShadowToast.getTextOfLatestToast());
        // No further screen is started.
        assertNull(shadowOf(create).getNextStartedActivity());

        // The list still holds two items after a reload, so the refused save created nothing.
        controller.pause().resume();
        settle();
        assertEquals(2, titles(list).size());
    }
}
