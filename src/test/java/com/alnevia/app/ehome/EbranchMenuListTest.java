/*
 * Builds the list screen from a bare Intent, waits for it to load, and checks the branch names its
 * rows show and the first EbranchListBean the adapter holds.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.Ebranch.EbranchMenuListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The beautiful-village branch list (nothing in the app opens it; the host starts it). */
public class EbranchMenuListTest extends EhomeTestBase {

    @Test
    public void listsTheVillageBranchesUnderTheBestRatedOne() throws Exception {
        EbranchMenuListActivity list = Robolectric.buildActivity(EbranchMenuListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EbranchMenuListActivity.class)).setup().get();
        // The wait counts adapter items; nonEmpty then drops the rows whose news_title is empty.
        waitFor(() -> BranchSectorTest.listAdapter(list).getCount() > 2);

        assertEquals(Arrays.asList("示范社区第一党支部", "示范社区第二党支部"), BranchSectorTest.nonEmpty(BranchJoinTest.rowTexts(list, R.id.news_title)));
        // 头部轮播是星级最高的支部
        ListAdapter adapter = BranchSectorTest.listAdapter(list);
        // Only the first EbranchListBean in adapter order is checked; the break skips the branch
        // rows after it.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof EbranchListBean) {
                assertEquals("220100001", ((EbranchListBean) adapter.getItem(i)).getOrgid());
                break;
            }
        }
    }
}
