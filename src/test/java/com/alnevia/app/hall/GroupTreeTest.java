/*
 * Checks how GroupListAdapter in the device SDK's tree screen expands and collapses. The first
 * test opens GroupListActivity directly with an empty title and reads the adapter's count and row
 * names: tapping a group narrows the list to that group and its devices, and tapping an offline
 * device's channel leaves the list unchanged. The second test reaches the same screen from the
 * branch home video button after login, and taps the ListView's own laid-out rows instead of
 * freshly built adapter views.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.dh.groupTree.GroupListActivity;
import com.dh.groupTree.GroupListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** S5 the device group tree: GroupListAdapter in the device SDK's tree screen. */
public class GroupTreeTest extends EhomeTestBase {

    /**
     * Builds a new row view for position i on every call, passing no convertView, so each call
     * reflects the adapter's current state.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String name(ListView list, int i) {
        // Reads the row's tvText label with surrounding whitespace trimmed.
        return ((TextView) row(list, i).findViewById(R.id.tvText)).getText().toString().trim();
    }

    @Test
    public void groupsExpandAndOfflineChannelsStayClosed() {
        // 与 DeviceLoginHelper.openGroupList 一样打开
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class).putExtra("bundle", bundle);
        GroupListActivity screen = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        GroupListAdapter adapter = screen.getAdapter();
        assertEquals(5, adapter.getCount());

        // 点分组：只显示分组和它的设备
        row(list, 0).findViewById(R.id.group_item_rlt).performClick();
        // The group tap brings the count from 5 down to 3: the group row plus its two devices.
        assertEquals(3, adapter.getCount());
        assertEquals("支部活动室", name(list, 0));
        assertEquals("会议室摄像机", name(list, 1));
        assertEquals("门口摄像机", name(list, 2));

        // 离线设备展开后，它的通道点了没有反应
        row(list, 2).findViewById(R.id.group_item_rlt).performClick();
        // Expanding the offline device keeps 3 rows: the device moves to position 1 and its
        // channel takes position 2.
        assertEquals(3, adapter.getCount());
        assertEquals("门口摄像机", name(list, 1));
        assertEquals("通道1", name(list, 2));
        // Tapping the channel of the offline device changes neither the count nor the row.
        row(list, 2).findViewById(R.id.group_item_rlt).performClick();
        assertEquals(3, adapter.getCount());
        assertEquals("通道1", name(list, 2));
    }

    @Test
    public void rowsOfTheTreeFromTheBranchHomeTakeASecondTap() throws Exception {
        login("13800000001", "123456");
        EbranchHomeActivity home = myBranchHome(openEhomeTab());
        click(home.findViewById(R.id.iv_spjk));
        // list.getChildAt reads the rows already laid out in the ListView rather than fresh
        // getView results, so the taps land on the views the list reuses when it rebinds.
        ListView list = start(home, GroupListActivity.class).findViewById(android.R.id.list);
        // 列表自己的行（重新绑定时复用）：点分组，再点它的设备
        click(list.getChildAt(0).findViewById(R.id.group_item_rlt));
        click(list.getChildAt(2).findViewById(R.id.group_item_rlt));
        assertEquals("通道1", ((TextView) list.getChildAt(2).findViewById(R.id.tvText)).getText().toString().trim());
    }
}
