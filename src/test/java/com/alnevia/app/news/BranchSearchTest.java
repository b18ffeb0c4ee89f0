/*
 * Searches party branches by name from the branch list and checks both outcomes: a match opens the
 * join form for the branch found, and no match shows the empty view. openSearch reaches the search
 * screen through the e-home tab, my branch, the join button and then the list's search menu.
 * search types a word and sends the keyboard's search action, and names collects the org names of
 * BranchListBean items only, skipping other row types.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListActivity;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.branch.MyBranchInsertActivity;
import com.alnevia.app.branch.MyBranchMainActivity;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Search party branches by name (the branch list's search menu, e-home tab → my branch → join a branch). */
public class BranchSearchTest extends EhomeTestBase {

    /** The search screen opened from the branch list's search menu, for a user without a branch. */
    private static BranchListSearchActivity openSearch() throws Exception {
        // Account 13800000004 is the user without a branch, for whom the join button leads on to
        // the branch list.
        login("13800000004", "123456");
        MainActivity main = openEhomeTab();
        click(main.findViewById(R.id.iv_wdzb));
        MyBranchMainActivity mine = start(main, MyBranchMainActivity.class);
        click(mine, R.id.btn_insert_branch);
        BranchListActivity top = start(mine, BranchListActivity.class);
        shadowOf(top).clickMenuItem(R.id.action_search);
        BranchListSearchActivity search = start(top, BranchListSearchActivity.class);
        // 先等顶层组织列出来
        waitFor(() -> names(search).contains("示范市委组织部"));
        // The search screen is returned only after the top-level organisation is listed, so a
        // search runs after the initial load.
        return search;
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Names of the branches the list shows. */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        ListView list = list(activity);
        // Stops at once when no adapter is set, which gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BranchListBean) names.add(((BranchListBean) item).getOrgname());
        }
        return names;
    }

    private static void search(BranchListSearchActivity activity, String word) {
        EditText field = (EditText) activity.findViewById(R.id.search_word);
        field.setText(word);
        // Calls onEditorAction with IME_ACTION_SEARCH directly, the way the keyboard's search key
        // would, rather than pressing a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void foundBranchOpensTheJoinForm() throws Exception {
        BranchListSearchActivity search = openSearch();
        search(search, "社区第一");
        // The partial name must narrow the list to exactly one branch.
        waitFor(() -> names(search).equals(java.util.Collections.singletonList("示范社区第一党支部")));

        ListView list = list(search);
        // Taps the first BranchListBean row, skipping other rows, and passes the adapter's item id
        // to performItemClick.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BranchListBean) {
                View row = list.getAdapter().getView(i, null, list);
                assertEquals("示范社区第一党支部", ((TextView) row.findViewById(R.id.title)).getText().toString());
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                break;
            }
        }
        Intent join = nextStarted(search);
        assertEquals(MyBranchInsertActivity.class.getName(), join.getComponent().getClassName());
        // The join form gets the chosen branch as a Serializable under bean inside the bundle
        // extra, with org id 220100001.
        BranchListBean bean = (BranchListBean) join.getBundleExtra("bundle").getSerializable("bean");
        assertEquals("220100001", bean.getOrgid());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyView() throws Exception {
        BranchListSearchActivity search = openSearch();
        search(search, "没有这个支部");
        waitFor(() -> names(search).isEmpty()
                && search.findViewById(R.id.no_data_ly).getVisibility() == View.VISIBLE);
        // With no match, the list itself is hidden while no_data_ly is shown.
        assertEquals(View.GONE, search.findViewById(R.id.listview).getVisibility());
    }
}
