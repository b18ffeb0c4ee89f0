package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.DfglMainCreateActvity;
import com.alnevia.app.ehome.xxwh.JfbzHistoryReportListActivity;
import com.alnevia.app.ehome.xxwh.OrgInfoActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.location.LocationMapActivity;

import org.junit.Test;

/** J15: the maintenance hub lists the menu of the user's business type and opens each tile's screen. */
public class MaintenanceHubTest extends SiteTestBase {

    @Test
    public void hubShowsTheMenuPlusTheLocationTileAndOpensTheirScreens() throws Exception {
        XxwhMainNewActivity hub = openHub();
        ViewGroup basic = hub.findViewById(R.id.wg_jbqk);
        // 服务器给 4 项，本地再加“支部位置”
        assertEquals(5, tileCount(basic));
        assertEquals(1, tileCount(hub.findViewById(R.id.category_jfgl)));

        click(tile(basic, 0));
        assertEquals(OrgInfoActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(tile(basic, 3));
        assertEquals(DfglMainCreateActvity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(tile(basic, 4));
        assertEquals(LocationMapActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(tile(hub.findViewById(R.id.wg_zbjc), 0));
        assertEquals(JfbzHistoryReportListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void aBusinessTypeWithoutMenuShowsNoSections() throws Exception {
        com.alnevia.app.user.UserVo user = storeUser("1001", "13800000001", "220100001", "第一党支部");
        user.setBusinesstypecode("9");
        com.alnevia.app.user.UserVo.saveLoginUserInfo(org.robolectric.RuntimeEnvironment.getApplication(), user);
        XxwhMainNewActivity hub = org.robolectric.Robolectric.buildActivity(XxwhMainNewActivity.class).setup().get();
        settle();
        assertEquals(0, ((ViewGroup) hub.findViewById(R.id.wg_jbqk)).getChildCount());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.wg_jbqk).getVisibility());
    }
}
