/*
 * Drives the branch search and the org tree that sit behind the last area tile of the e-home tab.
 * openOnlineSection stores a logged-in user whose leader org id decides whether searching is
 * allowed, then opens that section. listOf, names and clickRow read and tap the rows of each
 * pull-to-refresh branch list that a step opens, and WzbSiteTest reuses them too. Each test
 * follows the section, then the search screen or the tree, then a branch list and finally a branch
 * site, and checks the names shown or the extras of the last launch.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchOnlineNewActivity;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.branch.ShowBranchListActivity;
import com.alnevia.app.dbuild.FragmentToActivity;
import com.alnevia.app.ehome.country.OrgSearchActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search a branch by name or walk the org tree (from the e-branch tile of tab 2). */
public class OrgSearchTest extends EhomeTestBase {

    /**
     * Branch lists wrap their rows in a pull-to-refresh view, and only the inner ListView has the
     * adapter, the header count and the item clicks.
     */
    static ListView listOf(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Names of the orgs a branch list shows. */
    static List<String> names(Activity list) {
        ListAdapter adapter = listOf(list).getAdapter();
        List<String> out = new ArrayList<>();
        // When no adapter is set yet the loop does not run and an empty list comes back, so
        // callers can poll names until rows arrive; items that are not BranchListBean, such as
        // header items, are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BranchListBean) {
                out.add(((BranchListBean) adapter.getItem(i)).getOrgname());
            }
        }
        return out;
    }

    /** Taps the row of the org named name. */
    static void clickRow(Activity list, String name) {
        ListView view = listOf(list);
        // performItemClick positions count header rows, so the branch index is shifted by the
        // header count: with one header, a branch at index 1 is clicked at position 2. A missing
        // name gives indexOf -1, which lands one row above the first branch.
        int row = view.getHeaderViewsCount() + names(list).indexOf(name);
        view.performItemClick(null, row, 0);
    }

    /** The e-branch section (last area tile) for a user with (or without) a leader org. */
    static EbranchOnlineNewActivity openOnlineSection(String leaderOrgId) throws Exception {
        UserVo user = storeUser("1003", "13800000003", "220100", "示范市委组织部");
        // The leader org id is set after storeUser, so the user is saved again and the section is
        // opened with that value.
        user.setLeaderOrgId(leaderOrgId);
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), user);
        MainActivity main = openEhomeTab();
        // Tile 9 is the last of the ten area tiles (PortalGridTest checks the count) and opens
        // EbranchOnlineNewActivity.
        click(tile((android.view.ViewGroup) main.findViewById(R.id.wg_area), 9));
        return start(main, EbranchOnlineNewActivity.class);
    }

    @Test
    public void searchByNameListsMatchingBranches() throws Exception {
        EbranchOnlineNewActivity section = openOnlineSection("220100");
        shadowOf(section).clickMenuItem(R.id.action_search);
        OrgSearchActivity search = start(section, OrgSearchActivity.class);

        ((EditText) search.findViewById(R.id.search)).setText("社区");
        click(search, R.id.do_search);
        ShowBranchListActivity list = start(search, ShowBranchListActivity.class);
        // Results load asynchronously. Waiting for exactly two rows also shows that no other
        // branch matches the term.
        waitFor(() -> names(list).size() == 2);
        assertTrue(names(list).containsAll(Arrays.asList("示范社区第一党支部", "示范社区第二党支部")));
    }

    @Test
    public void orgTreeIsWalkedDownToABranchSite() throws Exception {
        EbranchOnlineNewActivity section = openOnlineSection("220100");
        // The tree menu item opens the top level of the org tree, where the user's leader org
        // appears as a row.
        shadowOf(section).clickMenuItem(R.id.icon_tree);
        ShowBranchListActivity top = start(section, ShowBranchListActivity.class);
        waitFor(() -> names(top).contains("示范市委组织部"));

        clickRow(top, "示范市委组织部");
        ShowBranchListActivity city = start(top, ShowBranchListActivity.class);
        // Tapping an org with children opens another ShowBranchListActivity holding its children,
        // and the parent itself is not repeated among them.
        waitFor(() -> !names(city).isEmpty());
        assertTrue(names(city).containsAll(Arrays.asList("示范社区第一党支部", "示范社区第二党支部", "示范市机关第一党支部")));
        assertTrue(!names(city).contains("示范市委组织部"));

        clickRow(city, "示范社区第二党支部");
        // A leaf branch opens its site instead of another list. The "bundle" extra carries flag
        // "wzb" and the branch's own org id.
        Intent site = nextStarted(city);
        assertEquals(FragmentToActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("wzb", site.getBundleExtra("bundle").getString("flag"));
        assertEquals("220100002", site.getBundleExtra("bundle").getString("orgId"));
    }

    @Test
    public void searchNeedsANameAndALeader() throws Exception {
        EbranchOnlineNewActivity section = openOnlineSection("220100");
        shadowOf(section).clickMenuItem(R.id.action_search);
        OrgSearchActivity search = start(section, OrgSearchActivity.class);
        // With the name field left empty, the search is refused with a toast and no activity is
        // started.
        click(search, R.id.do_search);
        assertEquals(search.getString(R.string.toast_input_org_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // An empty leader org id is refused at the menu item itself, before any search screen is
        // started.
        EbranchOnlineNewActivity member = openOnlineSection("");
        shadowOf(member).clickMenuItem(R.id.action_search);
        assertEquals("未授领导权限，不能查询支部", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(member).getNextStartedActivity());
    }
}
