/*
 * Walks from the ehome tab's advanced-branch icon to the first category tile and into the
 * classified list, which shows one branch per city. It then opens one city's full list through
 * that section's more control and taps a row. The last step checks the organisation id and
 * business code handed to the branch home.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.Ebranch.XJEbranchClassifyListViewActivity;
import com.alnevia.app.Ebranch.XJEbranchZsMoreListViewActivity;

import org.junit.Test;

import java.util.Arrays;

/** Advanced branches of a category, grouped by city; "more" lists a city's whole group; a row opens the branch home. */
public class BranchAdvancedTest extends EhomeTestBase {

    @Test
    public void categoryShowsAdvancedBranchesByCityAndMoreListsTheCity() throws Exception {
        login("13800000002", "abc12345");
        MainActivity main = openEhomeTab();
        click(main, R.id.iv_advanced_dzb);
        CharacteristicActivity categories = start(main, CharacteristicActivity.class);
        // Tile 0 of the wg_area grid is the category this test covers.
        click(tile((ViewGroup) categories.findViewById(R.id.wg_area), 0));
        XJEbranchClassifyListViewActivity classify = start(categories, XJEbranchClassifyListViewActivity.class);

        // 每个市（州）只显示第一个支部；"省直机关" 在各市之前
        waitFor(() -> !BranchSectorTest.branchNames(classify).isEmpty());
        assertEquals(Arrays.asList("省直机关第一党支部", "示范市机关第一党支部"), BranchSectorTest.branchNames(classify));

        ListAdapter sections = BranchSectorTest.listAdapter(classify);
        // Looks for the section item equal to the city name and builds a fresh row for it with a
        // null convertView, then clicks that row's more view to open the city list.
        for (int i = 0; i < sections.getCount(); i++) {
            if ("长春市".equals(sections.getItem(i))) {
                sections.getView(i, null, (ViewGroup) classify.findViewById(R.id.listview)).findViewById(R.id.more).performClick();
            }
        }
        XJEbranchZsMoreListViewActivity city = start(classify, XJEbranchZsMoreListViewActivity.class);
        // Waits for exactly two rows, which is the city's whole group rather than the single
        // branch shown before.
        waitFor(() -> BranchJoinTest.rowTexts(city, R.id.news_title).size() == 2);
        assertEquals(Arrays.asList("示范市机关第一党支部", "示范市机关第二党支部"), BranchJoinTest.rowTexts(city, R.id.news_title));

        BranchJoinTest.tapRow(city, R.id.news_title, "示范市机关第二党支部");
        Intent home = nextStarted(city);
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        // Both values travel in the Bundle stored under the extra key "bundle".
        assertEquals("220100005", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_ORG_ID));
        assertEquals("500100006", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_BUSINESS_CODE));
    }
}
