/*
 * Opens the third tile of the hub's wg_zbjc grid, which leads to WBranchCategoryGoToNewsActivity
 * listing sub-channels as BranchMenuBean rows. The test expects two channels in a fixed order. It
 * then clicks the first data row and checks that the started WBranchNewsListActivity shows that
 * channel's single news title.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.BranchMenuBean;
import com.alnevia.app.ehome.xxwh.WBranchCategoryGoToNewsActivity;
import com.alnevia.app.ehome.xxwh.WBranchNewsListActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A hub entry with channels under it (WBranchCategoryGoToNewsActivity) lists them; one opens its news. */
public class SubChannelTest extends SiteTestBase {

    private static ListView listView(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
    }

    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = listView(list).getAdapter();
        // Only BranchMenuBean items count. A list with no adapter yet gives an empty result, which
        // the wait below relies on.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BranchMenuBean) names.add(((BranchMenuBean) adapter.getItem(i)).getText());
        }
        return names;
    }

    @Test
    public void parentEntryListsItsChannelsAndOpensTheirNews() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_zbjc), 2));
        // start is handed the expected class, so the channel list is built from the intent the
        // tile started.
        WBranchCategoryGoToNewsActivity channels = start(hub, WBranchCategoryGoToNewsActivity.class);
        waitFor(() -> !names(channels).isEmpty());
        assertEquals(Arrays.asList("主题党日", "组织生活会"), names(channels));

        // Position getHeaderViewsCount() skips header rows and hits the first channel.
        listView(channels).performItemClick(null, listView(channels).getHeaderViewsCount(), 0);
        WBranchNewsListActivity news = start(channels, WBranchNewsListActivity.class);
        // The channel's news loads asynchronously, so the test waits for a non-empty title list
        // before comparing it.
        waitFor(() -> !newsTitles(news).isEmpty());
        assertEquals(Arrays.asList("三月主题党日重温入党誓词"), newsTitles(news));
    }
}
