/*
 * Checks a chain of four area pickers on CountrySelectActivity: city, county, street and
 * community. Each picker row opens AreaListActivity, the test picks an area by name, and the
 * picked name then appears as that row's detail text. Picking a community opens that community's
 * branch home. Changing an upper level clears the lower levels. Clicks on rows whose upper level
 * is unset, and a search with no name, start nothing.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.ehome.country.AreaBean;
import com.alnevia.app.ehome.country.AreaListActivity;
import com.alnevia.app.ehome.country.CountrySelectActivity;
import com.alnevia.app.widght.TitleArrowLineItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Walking the administrative areas down to a village's branch (CountrySelectActivity; nothing in the app opens it). */
public class CountrySelectTest extends EhomeTestBase {

    private static List<String> areas(AreaListActivity list) {
        // Only AreaBean items are kept, in adapter order, so the result is exactly what the level
        // offers.
        ListAdapter adapter = OrgSearchTest.listOf(list).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AreaBean) out.add(((AreaBean) adapter.getItem(i)).getName());
        }
        return out;
    }

    /** Opens the area list the row id starts and picks the area named name there. */
    private static List<String> pick(CountrySelectActivity select, int row, String name) throws Exception {
        click(select, row);
        AreaListActivity list = start(select, AreaListActivity.class);
        // The area list loads asynchronously, so the pick waits until the name is present.
        waitFor(() -> areas(list).contains(name));
        List<String> shown = areas(list);
        ListView view = OrgSearchTest.listOf(list);
        // ListView positions include header views, so the index in the list of shown names is
        // shifted by the header count; with one header and the name at index 1 the position is 2.
        view.performItemClick(null, view.getHeaderViewsCount() + shown.indexOf(name), 0);
        // Returning every name that was offered lets the test check the choices at each level as
        // well as the pick.
        return shown;
    }

    private static String detail(CountrySelectActivity select, int id) {
        return ((TitleArrowLineItem) select.findViewById(id)).getDetailContent();
    }

    @Test
    public void areasAreWalkedDownToTheVillageBranch() throws Exception {
        CountrySelectActivity select = Robolectric.buildActivity(CountrySelectActivity.class).setup().get();
        // The city level offers two entries, and the first is picked.
        assertEquals(Arrays.asList("示范市", "省直辖示范县"), pick(select, R.id.sz, "示范市"));
        assertEquals("示范市", detail(select, R.id.sz));
        assertEquals(Arrays.asList("南关区"), pick(select, R.id.qx, "南关区"));
        assertEquals("南关区", detail(select, R.id.qx));
        pick(select, R.id.jdxc, "幸福街道");
        assertEquals("幸福街道", detail(select, R.id.jdxc));

        pick(select, R.id.xc, "幸福社区");
        // Picking the community starts the branch home directly; there is no further row to fill.
        Intent home = nextStarted(select);
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("220100002", home.getBundleExtra("bundle").getString("orgId"));

        // 改选另一个市后，原来选的街道一并清掉：重新选街道之前不打开社区列表
        pick(select, R.id.sz, "省直辖示范县");
        // Choosing a different city empties the street row as well as the levels below it.
        assertEquals("", detail(select, R.id.jdxc));
        click(select, R.id.xc);
        // With the street unset, the community row opens no list.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void lowerLevelsWaitForTheLevelAboveAndSearchNeedsAName() throws Exception {
        CountrySelectActivity select = Robolectric.buildActivity(CountrySelectActivity.class).setup().get();
        // On a fresh screen nothing is picked yet, so none of these three lower rows opens a list.
        click(select, R.id.qx);
        click(select, R.id.jdxc);
        click(select, R.id.xc);
        assertNull(shadowOf(select).getNextStartedActivity());

        // With the name field empty, search only shows a toast.
        click(select, R.id.do_search);
        assertEquals(select.getString(R.string.toast_input_country_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
