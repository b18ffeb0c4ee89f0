/*
 * Checks through Robolectric that the manager-area icon on the e-home tab opens
 * ManagerAreaActivity, and that the tiles of its grid depend on the stored user. open launches the
 * area from a MainActivity and builds it from the captured intent. titles reads each tile's menu
 * text in grid order, so a whole menu can be compared as one string. The first test logs in and
 * follows the first two tiles. The second stores users one after another and checks the refusal
 * toast and the reduced menu.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.alnevia.app.Ebranch.BranchHomeMainItem;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.ehome.xxwh.shyk.ManagerAreaActivity;
import com.alnevia.app.ehome.xxwh.shyk.SubjectActivity;
import com.alnevia.app.user.UserVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The manager area of the e-home tab; its menu follows the user's roles. */
public class ManagerAreaTest extends EhomeTestBase {

    /**
     * Robolectric records started activities but does not run them. So the intent nextStarted
     * yields is checked for its target class, then built and set up as a fresh activity.
     */
    static ManagerAreaActivity open(MainActivity main) throws Exception {
        click(main.findViewById(R.id.iv_managee_area));
        Intent intent = nextStarted(main);
        assertEquals(ManagerAreaActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ManagerAreaActivity.class, intent).setup().get();
    }

    static List<String> titles(ViewGroup grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tileCount(grid); i++) {
            // Each tile is cast to BranchHomeMainItem; a tile of any other type fails the test
            // here with a ClassCastException.
            out.add(((BranchHomeMainItem) tile(grid, i)).getBranchMenuText().getText().toString());
        }
        return out;
    }

    @Test
    public void branchManagerGetsTheFullMenuAndOpensMaintenanceAndSubjects() throws Exception {
        login("13800000001", "123456");
        ManagerAreaActivity area = open(openEhomeTab());
        ViewGroup grid = area.findViewById(R.id.wg_branch);
        // Comparing the List.toString output checks both the order and the exact number of tiles
        // in one assertion.
        assertEquals("[信息维护, 专题, 操作培训, 统计报表, 支部档案, 主要活动]", titles(grid).toString());

        // Tile indexes follow the titles above: tile 0 is the maintenance entry and tile 1 the
        // subject entry.
        click(tile(grid, 0));
        assertEquals(XxwhMainNewActivity.class.getName(), nextStarted(area).getComponent().getClassName());
        click(tile(grid, 1));
        assertEquals(SubjectActivity.class.getName(), nextStarted(area).getComponent().getClassName());
    }

    @Test
    public void membersAreRefusedAndLeadersGetTheirPart() throws Exception {
        storeUser("1002", "13800000002", "220100001", "第一党支部");
        MainActivity main = openEhomeTab();
        click(main.findViewById(R.id.iv_managee_area));
        assertEquals("未开通管理员权限，不能查看", ShadowToast.getTextOfLatestToast());
        // A null next-started activity shows the refusal happens before any intent is sent.
        assertNull(shadowOf(main).getNextStartedActivity());

        UserVo leader = storeUser("1003", "13800000003", "220100", "示范市委组织部");
        // The leader org id is set on the user that storeUser returned, then saved again as the
        // login user so the area sees it when it opens.
        leader.setLeaderOrgId("220100");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), leader);
        ManagerAreaActivity area = open(openEhomeTab());
        // The leader gets three of the branch manager's six tiles, in the same relative order.
        assertEquals("[专题, 操作培训, 统计报表]", titles((ViewGroup) area.findViewById(R.id.wg_branch)).toString());
    }
}
