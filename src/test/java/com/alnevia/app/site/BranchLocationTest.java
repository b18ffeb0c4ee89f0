/*
 * Drives the branch-location screen end to end. The fifth tile of the hub's wg_jbqk grid starts
 * LocationMapActivity, a LocationInfo posted on the event bus gives the screen a fix, and the
 * report button sends it and finishes with a success toast. A new LocationMapActivity built
 * without the hub's intent must then show the reported address, so the value has to outlast the
 * first screen.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.location.LocationInfo;
import com.alnevia.app.location.LocationMapActivity;
import com.alnevia.common.util.EventBusHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The branch location, set from the hub's "支部位置" tile and shown when opened again. */
public class BranchLocationTest extends SiteTestBase {

    @Test
    public void reportedLocationIsShownWhenOpenedAgain() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_jbqk), 4));
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, nextStarted(hub)).setup().get();
        settle();
        // Before any fix arrives the address view is expected to be empty.
        assertEquals("", ((TextView) map.findViewById(R.id.adress_tv)).getText().toString());

        // 定位管理器把定位结果发到事件总线
        LocationInfo fix = new LocationInfo();
        fix.setLatitude(43.8868);
        fix.setLongitude(125.3245);
        fix.setAddress("长春市南关区人民大街");
        // Posted before the report click so that the screen has a location to report.
        EventBusHelper.getInstance().post(fix);
        click(map.findViewById(R.id.report));
        waitFor(map::isFinishing);
        assertEquals(map.getString(R.string.label_update_success), ShadowToast.getTextOfLatestToast());

        // Built with no intent, so the address it shows can only come from what the report stored,
        // with the screen's label in front.
        LocationMapActivity again = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
        TextView address = again.findViewById(R.id.adress_tv);
        waitFor(() -> "地址：长春市南关区人民大街".equals(address.getText().toString()));
    }
}
