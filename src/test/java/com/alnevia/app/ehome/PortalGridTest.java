/*
 * Checks the tab-2 portal grid for three users: a member with a stored login, a visitor with
 * nothing stored, and a branch manager. Tiles are picked by index from the wg_area and wg_branch
 * groups, and each check reads the component and bundle of the activity the tap starts.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchAreaMainListNewActivity;
import com.alnevia.app.Ebranch.EbranchOnlineNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The e-home portal grid of tab 2 and its sections. */
public class PortalGridTest extends EhomeTestBase {

    @Test
    public void sectorTilesOpenTheBranchListOfTheirSector() throws Exception {
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        MainActivity main = openEhomeTab();

        ViewGroup area = main.findViewById(R.id.wg_area);
        // There are ten area tiles. Tile 0 opens the sector branch list with its business code in
        // the "bundle" extra, and tile 9 opens the online section.
        assertEquals(10, tileCount(area));
        click(tile(area, 0));
        Intent sector = nextStarted(main);
        assertEquals(EbranchAreaMainListNewActivity.class.getName(), sector.getComponent().getClassName());
        assertEquals("500100006", sector.getBundleExtra("bundle").getString("key_business_code"));

        click(tile(area, 9));
        assertEquals(EbranchOnlineNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void visitorSeesNoBranchTilesAndIsRefusedMyBranch() throws Exception {
        // No user is stored before the tab opens, so the grid is shown as it is for a visitor.
        MainActivity main = openEhomeTab();

        // The whole branch tile group is hidden for a visitor, and the separate my-branch icon
        // answers with a toast instead of starting a screen.
        assertEquals(View.GONE, main.findViewById(R.id.wg_branch).getVisibility());
        click(main.findViewById(R.id.iv_wdzb));
        assertEquals("游客用户没有查看我的支部权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void memberTilesFollowTheUsersRoles() throws Exception {
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        MainActivity main = openEhomeTab();

        ViewGroup branch = main.findViewById(R.id.wg_branch);
        // A member gets two branch tiles, and the second one opens ConcernBranchActivity.
        assertEquals(2, tileCount(branch));
        click(tile(branch, 1));
        assertEquals(com.alnevia.app.my.ConcernBranchActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        com.alnevia.app.user.UserVo manager = storeUser("1001", "13800000001", "220100001", "第一党支部");
        // isZbManager "1" is saved onto the same account, and a fresh MainActivity is then opened
        // so that its grid is built from the updated user.
        manager.setIsZbManager("1");
        com.alnevia.app.user.UserVo.saveLoginUserInfo(main, manager);
        MainActivity managerMain = openEhomeTab();
        ViewGroup managerBranch = managerMain.findViewById(R.id.wg_branch);
        // The manager gets four branch tiles, and index 2 opens BranchApplyListActivity.
        assertEquals(4, tileCount(managerBranch));
        click(tile(managerBranch, 2));
        assertEquals(BranchApplyListActivity.class.getName(), nextStarted(managerMain).getComponent().getClassName());
    }
}
