/*
 * Checks the sector screens reached from the e-home tab's wg_area grid, and sector lists built
 * directly from an Intent whose "bundle" extra holds "title" and "key_business_code". Each test
 * either stores a seed user or builds that bundle, waits for the list to load, and reads it
 * through the adapter. branchNames and topicRow pick data items by type, while rowTexts from
 * BranchJoinTest renders the rows. Tapping a row is checked through the Intent it starts: the
 * target class, and the org id and business code in the "bundle" extra.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchAreaMainListNewActivity;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.Ebranch.EbranchListNewActivity;
import com.alnevia.app.Ebranch.EbranchMainListNewActivity;
import com.alnevia.app.Ebranch.EbranchOnlineNewActivity;
import com.alnevia.app.ehome.btxbook.BTXCatalogueActivity;
import com.alnevia.app.ehome.xxwh.dto.ActivityWorkMethod;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A sector tile lists that sector's branches (and their news); a branch row opens the branch home. */
public class BranchSectorTest extends EhomeTestBase {

    /**
     * The adapter can be null before the first load; the loops in this class check for that,
     * except branchRow, which runs only after a wait.
     */
    public static ListAdapter listAdapter(Activity activity) {
        return ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView) activity.findViewById(R.id.listview))
                .getRefreshableView().getAdapter();
    }

    /** Names of the branch rows (EbranchListBean items) the list shows. */
    public static List<String> branchNames(Activity activity) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = listAdapter(activity);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only EbranchListBean items count, so any other item types in the same adapter are
            // skipped. Duplicates are kept in adapter order.
            if (adapter.getItem(i) instanceof EbranchListBean) {
                names.add(((EbranchListBean) adapter.getItem(i)).getOrgname());
            }
        }
        return names;
    }

    /** The texts without the empty ones (the header row of the list has no title of its own). */
    public static List<String> nonEmpty(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            // For example ["", "A", "", "B"] becomes ["A", "B"].
            if (!text.isEmpty()) out.add(text);
        }
        return out;
    }

    /** The row view of the branch with that name. */
    static View branchRow(Activity activity, String name) {
        ListAdapter adapter = listAdapter(activity);
        // There is no null check on the adapter; every caller waits for rows before calling.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof EbranchListBean && name.equals(((EbranchListBean) item).getOrgname())) {
                // The row is newly inflated for that position and is not part of the screen's
                // hierarchy, so clicks on it go straight to the listeners that getView set.
                return adapter.getView(i, null, (ViewGroup) activity.findViewById(R.id.listview));
            }
        }
        // Throwing makes a missing branch fail the test at this point instead of returning null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void sectorTileListsItsBranchesAndARowOpensTheBranchHome() throws Exception {
        // The tiles read this stored user's org id and name; no login through the server takes
        // place here.
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        MainActivity main = openEhomeTab();
        // tile(grid, 0) is row 0, column 0 of the grid, since tile divides the position by 4 for
        // the row and takes the remainder for the column.
        click(tile((ViewGroup) main.findViewById(R.id.wg_area), 0));
        Intent intent = nextStarted(main);

        // Building the area screen from the captured Intent gives it exactly the extras the tile
        // sent.
        EbranchAreaMainListNewActivity area = Robolectric.buildActivity(EbranchAreaMainListNewActivity.class, intent).setup().get();
        waitFor(() -> !branchNames(area).isEmpty());
        assertEquals(Arrays.asList("示范市机关第一党支部"), branchNames(area));

        View row = branchRow(area, "示范市机关第一党支部");
        assertEquals("示范市机关第一党支部", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        // The click listener sits on root_ly inside the row, so the test clicks that view rather
        // than performing an item click on the list.
        row.findViewById(R.id.root_ly).performClick();
        Intent home = app().getNextStartedActivity();
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("220100003", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_ORG_ID));
        assertEquals("500100006", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_BUSINESS_CODE));
        // the advanced practices header's "more" opens the channel that the list came with
        area.onMoreClick(area.getString(R.string.label_page_advanced_practices));
        // The channel id arrives with the loaded list, so this check is only meaningful after the
        // wait above.
        assertEquals("1824", app().getNextStartedActivity().getBundleExtra("bundle").getString("key_channel_id"));
    }

    @Test
    public void eBranchTileListsTheOnlineBranchesWithTheirCounts() throws Exception {
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        MainActivity main = openEhomeTab();
        // Tile 9 is row 2, column 1 (9 / 4 = 2, 9 % 4 = 1).
        click(tile((ViewGroup) main.findViewById(R.id.wg_area), 9));
        EbranchOnlineNewActivity online = start(main, EbranchOnlineNewActivity.class);

        waitFor(() -> !branchNames(online).isEmpty());
        assertEquals(Arrays.asList("示范市网上第一党支部"), branchNames(online));
        // label_org_count formatted with "1" matches the single online branch listed above.
        assertEquals(online.getString(R.string.label_org_count, "1"), ((TextView) online.findViewById(R.id.org_count)).getText().toString());
        branchRow(online, "示范市网上第一党支部").findViewById(R.id.root_ly).performClick();
        Intent home = app().getNextStartedActivity();
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("220100006", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_ORG_ID));

        // 没有领导权限的用户不能查询支部
        org.robolectric.Shadows.shadowOf(online).clickMenuItem(R.id.action_search);
        assertEquals("未授领导权限，不能查询支部", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(online).getNextStartedActivity());
    }

    /** The online list's topic section comes from the server: slider, header picture and work list; opentype "1" opens the web view. */
    @Test
    public void onlineListShowsTheSectorsWorkMethodsAndASlideOpensItsPage() throws Exception {
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        MainActivity main = openEhomeTab();
        click(tile((ViewGroup) main.findViewById(R.id.wg_area), 9));
        EbranchOnlineNewActivity online = start(main, EbranchOnlineNewActivity.class);

        // topicRow returns -1 until the topic item is in the adapter, so the wait ends only once
        // the server data has arrived.
        waitFor(() -> topicRow(online, "网上支部工作方法") >= 0);
        ListAdapter adapter = listAdapter(online);
        ViewGroup parent = (ViewGroup) online.findViewById(R.id.listview);
        // 头图：opentype 不是 "1"，打开目录页
        adapter.getView(topicRow(online, "网上支部工作方法"), null, parent).findViewById(R.id.tv_work_method).performClick();
        Intent catalogue = app().getNextStartedActivity();
        assertEquals(BTXCatalogueActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("https://www.portal.example/btx/book/catalogue.do?id=7002", catalogue.getStringExtra("url"));
        // 轮播第一张：opentype "1"，在网页里打开
        com.daimajia.slider.library.SliderLayout slider = (com.daimajia.slider.library.SliderLayout)
                adapter.getView(topicRow(online, "网上支部主题活动"), null, parent).findViewById(R.id.slider);
        // Right after setup the slider shows its first slide, and that slide's view is clicked.
        slider.getCurrentSlider().getView().performClick();
        Intent page = nextStarted(online);
        assertEquals(RouterTBSWebViewShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.portal.example/btx/book/online-activity.html", page.getStringExtra("url"));
    }

    /** Position of the topic row whose work method has that name, or -1. */
    static int topicRow(Activity activity, String name) {
        ListAdapter adapter = listAdapter(activity);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // The match is on both item type and name. The returned index counts every item before
            // it, including non-topic ones.
            if (item instanceof ActivityWorkMethod && name.equals(((ActivityWorkMethod) item).getName())) return i;
        }
        return -1;
    }

    /** EbranchMainListNewActivity, the twin of the sector list that nothing opens, started by the host. */
    @Test
    public void twinSectorListShowsTheSectorsAdvancedBranchesWithTheirCount() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "机关(事业)单位");
        bundle.putString("key_business_code", "500100006");
        // These screens read their title and business code from the "bundle" extra, so the test
        // builds the Intent the same way a caller would.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EbranchMainListNewActivity.class).putExtra("bundle", bundle);
        EbranchMainListNewActivity twin = Robolectric.buildActivity(EbranchMainListNewActivity.class, intent).setup().get();

        waitFor(() -> !branchNames(twin).isEmpty());
        // The expected list contains the same branch twice; branchNames keeps duplicates, so this
        // pins both the order and the repeated entry.
        assertEquals(Arrays.asList("示范市机关第一党支部", "示范市机关第二党支部", "省直机关第一党支部", "示范市机关第一党支部"), branchNames(twin));
        List<Object> items = new ArrayList<>();
        // Every adapter item is collected, including non-bean ones, because the count label is
        // checked as an item of the adapter.
        for (int i = 0; i < listAdapter(twin).getCount(); i++) items.add(listAdapter(twin).getItem(i));
        // The label formatted with "3" must equal one of the items, which means it is held in the
        // adapter as a String.
        org.junit.Assert.assertTrue(items.contains(twin.getString(R.string.label_page_jpdzbtj, "3")));
    }

    /** EbranchListNewActivity, the older sector list that only the unused EHomeMainFragment opens, started by the host. */
    @Test
    public void olderSectorListCountsTheSectorsBranchesAndARowOpensItsHome() throws Exception {
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "美丽乡村");
        bundle.putString("key_business_code", "500100001");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EbranchListNewActivity.class).putExtra("bundle", bundle);
        EbranchListNewActivity list = Robolectric.buildActivity(EbranchListNewActivity.class, intent).setup().get();

        // The wait counts adapter items rather than named rows; nonEmpty below drops the rows
        // whose news_title is empty.
        waitFor(() -> listAdapter(list).getCount() > 2);
        assertEquals(list.getString(R.string.label_org_count, "2"), ((TextView) list.findViewById(R.id.org_count)).getText().toString());
        assertEquals(Arrays.asList("示范社区第一党支部", "示范社区第二党支部"),
                nonEmpty(BranchJoinTest.rowTexts(list, R.id.news_title)));
        // tapRow waits for the row, then performs an item click with the rendered row, so the
        // list's item-click listener starts the home screen.
        BranchJoinTest.tapRow(list, R.id.news_title, "示范社区第二党支部");
        Intent home = nextStarted(list);
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("220100002", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_ORG_ID));
        assertEquals("500100001", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_BUSINESS_CODE));
    }
}
