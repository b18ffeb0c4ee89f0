/*
 * Walks one user through following and then unfollowing their own branch, checking the
 * followed-branches screen after each change. The screen is reopened each time through the e-home
 * tab tile, and the follow button on the branch home is toggled by toggleFollow. Row reading and
 * tapping reuse the static helpers of BranchJoinTest. The order matters: the list must start
 * empty, hold exactly one row after following, and be empty again after unfollowing.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.my.ConcernBranchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The branches the user follows (e-home tab tile), following and unfollowing on the branch home, a row opens the branch home. */
public class ConcernBranchTest extends EhomeTestBase {

    private static ConcernBranchActivity followed(MainActivity main) throws Exception {
        // Tile index 1 of the wg_branch grid is the one this helper expects to open
        // ConcernBranchActivity; if the tile order changes, start fails to find that screen.
        click(tile((ViewGroup) main.findViewById(R.id.wg_branch), 1));
        return start(main, ConcernBranchActivity.class);
    }

    private static void toggleFollow(EbranchHomeActivity home, int message) throws Exception {
        // Reset first, so the wait below sees only the toast produced by this click and not one
        // left over from an earlier toggle.
        ShadowToast.reset();
        click(home.findViewById(R.id.iv_concern));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The same button both follows and unfollows, so the expected message tells which way the
        // toggle went.
        assertEquals(home.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedBranchIsListedAndOpensItsHomeUntilUnfollowed() throws Exception {
        login("13800000002", "abc12345");
        MainActivity main = openEhomeTab();
        ConcernBranchActivity none = followed(main);
        // The user follows nothing at the start, so the no-data layout must be visible.
        waitFor(() -> none.findViewById(R.id.no_data_ly).getVisibility() == View.VISIBLE);

        toggleFollow(myBranchHome(main), R.string.label_concern_success);
        ConcernBranchActivity list = followed(main);
        waitFor(() -> !com.alnevia.app.ehome.BranchJoinTest.rowTexts(list, R.id.title).isEmpty());
        assertEquals(Arrays.asList("示范社区第一党支部"), com.alnevia.app.ehome.BranchJoinTest.rowTexts(list, R.id.title));
        com.alnevia.app.ehome.BranchJoinTest.tapRow(list, R.id.title, "示范社区第一党支部");
        Intent home = nextStarted(list);
        assertEquals(EbranchHomeActivity.class.getName(), home.getComponent().getClassName());
        // The branch home reads its org id and business code from the nested "bundle" extra, under
        // the keys EbranchHomeActivity declares.
        assertEquals("220100001", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_ORG_ID));
        assertEquals("500100001", home.getBundleExtra("bundle").getString(EbranchHomeActivity.KEY_BUSINESS_CODE));

        toggleFollow(myBranchHome(main), R.string.label_no_concern_success);
        ConcernBranchActivity after = followed(main);
        waitFor(() -> after.findViewById(R.id.no_data_ly).getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), com.alnevia.app.ehome.BranchJoinTest.rowTexts(after, R.id.title));
    }
}
