/*
 * Checks the maintenance hub XxwhMainNewActivity. Its basic grid wg_jbqk holds the server's menu
 * items plus a location tile, and each tile starts the expected activity. The meeting-room tile
 * shows the logged-in user's quarter, and a business type with no menu leaves the grid empty. Tile
 * positions follow menu order: in the basic grid, index 0 opens the profile, 3 the dues screen and
 * 4 the location map.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.DfglMainCreateActvity;
import com.alnevia.app.ehome.xxwh.JfbzHistoryReportListActivity;
import com.alnevia.app.ehome.xxwh.OrgInfoActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.ehome.xxwh.shyk.ShykHomeActivity;
import com.alnevia.app.location.LocationMapActivity;

import org.junit.Test;

/** The maintenance hub lists the menu of the user's business type and opens each tile's screen. */
public class MaintenanceHubTest extends SiteTestBase {

    @Test
    public void hubShowsTheMenuPlusTheLocationTileAndOpensTheirScreens() throws Exception {
        XxwhMainNewActivity hub = openHub();
        ViewGroup basic = hub.findViewById(R.id.wg_jbqk);
        // 服务器给 4 项，本地再加“支部位置”
        assertEquals(5, tileCount(basic));
        // The category_jfgl section carries one tile of its own.
        assertEquals(1, tileCount(hub.findViewById(R.id.category_jfgl)));

        click(tile(basic, 0));
        assertEquals(OrgInfoActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(tile(basic, 3));
        assertEquals(DfglMainCreateActvity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(tile(basic, 4));
        assertEquals(LocationMapActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // Indexes in the wg_zbjc grid start at 0 again; its first tile opens the points-standard
        // report list.
        click(tile(hub.findViewById(R.id.wg_zbjc), 0));
        assertEquals(JfbzHistoryReportListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void meetingRoomTileShowsTheUsersOwnBranch() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_zbjc), 1));
        // 三会一课不带组织编号：服务端按登录用户的组织（第一党支部）给出本季度三个月的清单
        ShykHomeActivity room = start(hub, ShykHomeActivity.class);
        RecyclerView months = room.findViewById(R.id.rv_quarter_list);
        // The quarter view fills asynchronously. Three month rows must be bound, and at least one
        // laid out, before the first row's nested list can be read.
        waitFor(() -> months.getAdapter().getItemCount() == 3 && months.getChildCount() > 0);
        RecyclerView items = months.getChildAt(0).findViewById(R.id.rv_activity_item);
        waitFor(() -> items.getChildCount() > 0);
        // Only the suffix is checked, since the month in front depends on the current quarter.
        assertTrue(((TextView) items.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().endsWith("月主题党日"));
    }

    @Test
    public void aBusinessTypeWithoutMenuShowsNoSections() throws Exception {
        // The stored user is changed only in its business type and saved as the login user before
        // the hub is built without an intent.
        com.alnevia.app.user.UserVo user = storeUser("1001", "13800000001", "220100001", "第一党支部");
        user.setBusinesstypecode("9");
        com.alnevia.app.user.UserVo.saveLoginUserInfo(org.robolectric.RuntimeEnvironment.getApplication(), user);
        XxwhMainNewActivity hub = org.robolectric.Robolectric.buildActivity(XxwhMainNewActivity.class).setup().get();
        settle();
        // With no menu the grid has no children but stays visible, so an empty menu does not hide
        // the section.
        assertEquals(0, ((ViewGroup) hub.findViewById(R.id.wg_jbqk)).getChildCount());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.wg_jbqk).getVisibility());
    }
}
