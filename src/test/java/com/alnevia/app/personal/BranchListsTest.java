/*
 * Starts three branch-level list screens directly with Robolectric, each given the same branch
 * orgid through forOrg, and checks the rows they render from the test data. Each test waits for
 * one known row, then reads row texts by view id; the statistics test also taps a row and inspects
 * the next started Intent.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.Ebranch.BzcyListActivity;
import com.alnevia.app.Ebranch.XxtjListActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.BranchStarListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The small branch lists nothing in the app reaches, started by the host with the branch's orgid. */
public class BranchListsTest extends PersonalTestBase {

    /**
     * Builds the launching Intent these screens read: a Bundle holding the key "orgid", itself
     * stored under the extra key "bundle", so the screens see the same nested shape a host would
     * send.
     */
    private static Intent forOrg(Class<?> cls, String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("orgid", orgId);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtra("bundle", bundle);
    }

    @Test
    public void membersOfTheBranch() throws Exception {
        BzcyListActivity list = Robolectric.buildActivity(BzcyListActivity.class, forOrg(BzcyListActivity.class, "220100001")).setup().get();
        ListView rows = waitForRow(list.getWindow().getDecorView(), R.id.name, "姓名:张明");
        assertTrue(rowTexts(rows, R.id.name).contains("姓名:李华"));
        // Exactly two name rows are expected for this branch, so an extra or duplicated member
        // fails here.
        assertEquals(2, rowTexts(rows, R.id.name).size());
    }

    @Test
    public void studyStatisticsAndTapToCall() throws Exception {
        XxtjListActivity list = Robolectric.buildActivity(XxtjListActivity.class, forOrg(XxtjListActivity.class, "220100001")).setup().get();
        ListView rows = waitForRow(list.getWindow().getDecorView(), R.id.name, "张明");
        assertTrue(rowTexts(rows, R.id.lxyz_score).contains("两学一做考试成绩：95"));
        assertTrue(rowTexts(rows, R.id.lxyz_score).contains("两学一做考试成绩：未参加"));
        tapRow(rows, R.id.name, "张明");
        // Tapping a row must start an Intent whose data is a tel: URI holding that member's
        // number.
        assertEquals("tel:13800000001", nextStarted(list).getData().toString());
    }

    @Test
    public void starRatingsNewestYearFirst() throws Exception {
        BranchStarListActivity list = Robolectric.buildActivity(BranchStarListActivity.class, forOrg(BranchStarListActivity.class, "220100001")).setup().get();
        ListView rows = waitForRow(list.getWindow().getDecorView(), R.id.tv_year, "2022年");
        // Index 0 holding the later year while an earlier year is also present is what checks the
        // newest-first order.
        assertEquals("2023年", rowTexts(rows, R.id.tv_year).get(0));
        assertTrue(rowTexts(rows, R.id.tv_number).contains("92分"));
    }
}
