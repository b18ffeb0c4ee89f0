/*
 * Covers branch lists opened from the province map page and the around-branch map. The map-page
 * tests call the page's JavaScript bridge object directly, as the page script would, then build
 * the list activity it starts and wait for rows; OrgSearchTest supplies the name and row-click
 * helpers. The around-branch test posts a location fix on the event bus and reads markers and
 * labels from the map's overlay list. It checks the order of results, how zooming removes or
 * restores the labels, and what a marker click opens.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.branch.MapBranchListActivity;
import com.alnevia.app.branch.MapZhiShuBranchListActivity;
import com.alnevia.app.ehome.map.ProvinceDbuildMapActivity;
import com.alnevia.app.html.TBSMapWebViewShowActivity;
import com.alnevia.app.location.LocationInfo;
import com.alnevia.app.web.MapPageTest;
import com.alnevia.common.util.EventBusHelper;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Branches on the province map: the lists the map page opens and the around-branch map. */
public class MapBranchTest extends EhomeTestBase {

    private static TBSMapWebViewShowActivity bridge(TBSMapWebViewShowActivity page) {
        // The object registered on the WebView under the name "Android" is the activity itself,
        // hence the cast back to TBSMapWebViewShowActivity.
        return (TBSMapWebViewShowActivity) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cityOnTheMapListsItsBranchesWithCounts() throws Exception {
        TBSMapWebViewShowActivity page = MapPageTest.openMapPage();
        // The city code and name are passed as the page script would pass them; the call starts
        // the city's branch list.
        bridge(page).example("220100", "示范市委组织部");
        MapBranchListActivity city = start(page, MapBranchListActivity.class);
        // The wait is for exactly three names; containsAll below ignores their order.
        waitFor(() -> OrgSearchTest.names(city).size() == 3);
        assertTrue(OrgSearchTest.names(city).containsAll(Arrays.asList("示范社区第一党支部", "示范社区第二党支部", "示范市机关第一党支部")));
        assertEquals(city.getString(R.string.label_org_count, "3"), text(city, R.id.org_count));

        OrgSearchTest.clickRow(city, "示范社区第一党支部");
        Intent home = nextStarted(city);
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("220100001", home.getBundleExtra("bundle").getString("orgId"));
        // 列表行没有业务类型时用默认的 500100001
        assertEquals("500100001", home.getBundleExtra("bundle").getString("key_business_code"));
    }

    @Test
    public void directlyUnderOrgsAreListedByKind() throws Exception {
        TBSMapWebViewShowActivity page = MapPageTest.openMapPage();
        bridge(page).openZhiShuGx("220000", "高校");
        MapBranchListActivity universities = start(page, MapBranchListActivity.class);
        waitFor(() -> !OrgSearchTest.names(universities).isEmpty());
        assertEquals(Arrays.asList("示范大学党委"), OrgSearchTest.names(universities));
        // The count labels are checked on their own: here they show 2 orgs while a single row is
        // listed.
        assertEquals(universities.getString(R.string.label_org_count, "2"), text(universities, R.id.org_count));
        assertEquals(universities.getString(R.string.label_person_count, "1"), text(universities, R.id.per_count));

        // 有下级的组织再打开一层（不再限定类别）
        OrgSearchTest.clickRow(universities, "示范大学党委");
        // Tapping an org that has children opens another MapBranchListActivity from the list
        // itself, without the kind filter.
        MapBranchListActivity university = start(universities, MapBranchListActivity.class);
        waitFor(() -> !OrgSearchTest.names(university).isEmpty());
        assertEquals(Arrays.asList("示范大学机关党支部"), OrgSearchTest.names(university));

        bridge(page).openZhiShuJg("220000", "省直机关");
        // The bridge call for the directly-under organs opens a separate list class, which lists
        // across kinds.
        MapZhiShuBranchListActivity all = start(page, MapZhiShuBranchListActivity.class);
        waitFor(() -> OrgSearchTest.names(all).size() == 3);
        assertTrue(OrgSearchTest.names(all).containsAll(Arrays.asList("省直机关第一党支部", "示范大学党委", "省能源集团第一党支部")));
    }

    @Test
    public void aroundBranchMapMarksNearbyBranches() throws Exception {
        // 地图页的“周边支部”菜单项没有菜单显示它：由测试直接打开
        ProvinceDbuildMapActivity map = Robolectric.buildActivity(ProvinceDbuildMapActivity.class).setup().get();
        LocationInfo fix = new LocationInfo();
        fix.setLatitude(43.8900);
        fix.setLongitude(125.3250);
        // Posting the fix is what starts the nearby search; nothing else here sets the map's
        // position.
        EventBusHelper.getInstance().post(fix);
        // 定位后地图停在 19 级：支部图标和名称标注随结果一起出现
        waitFor(() -> map.mBaiduMap.overlays.size() == 4);

        List<String> marked = new ArrayList<>();
        for (Overlay overlay : map.mBaiduMap.overlays) {
            // Icons and labels both carry the branch bean under "bean" in their extra info, so
            // each org id appears once for its icon and once for its label.
            marked.add(((BranchListBean) overlay.getExtraInfo().getSerializable("bean")).getOrgid());
        }
        // 由近及远；外市的支部不在 20 公里内
        assertEquals(Arrays.asList("220100002", "220100003", "220100002", "220100003"), marked);

        // 缩小到 18 级以下时去掉标注、留下图标，再放大时标注回来
        map.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(43.8900, 125.3250), 12.0f));
        // Zoom 12 is below 18, so the two labels go and only the two icons stay.
        assertEquals(2, map.mBaiduMap.overlays.size());
        map.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(43.8900, 125.3250), 19.0f));
        // Returning to 19 adds the labels back, giving four overlays again.
        assertEquals(4, map.mBaiduMap.overlays.size());

        // Overlay 1 carries org 220100003, according to the order checked above; clicking it opens
        // that branch's home with the branch name as its title.
        map.mBaiduMap.markerListener.onMarkerClick((Marker) map.mBaiduMap.overlays.get(1));
        Intent home = nextStarted(map);
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("220100003", home.getBundleExtra("bundle").getString("orgId"));
        assertEquals("示范市机关第一党支部", home.getBundleExtra("bundle").getString("title"));
    }
}
