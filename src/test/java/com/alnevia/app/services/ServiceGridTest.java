/*
 * Robolectric checks the services tab: its two tile grids, where the tiles lead, and the browse
 * counters, which a logged-in click raises and a visitor's click does not. Two helpers read
 * WeightGridLayout as rows of four cells.
 */
package com.alnevia.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.bmb.OneOneFourListActivity;
import com.alnevia.app.bmb.PriceListActivity;
import com.alnevia.app.bmb.BmbMainWeightGridViewFragment;
import com.alnevia.common.widget.WeightGridLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** B1 + CallCenterApi: the services tab, its grids and the usage log. */
public class ServiceGridTest extends ServicesTestBase {

    /**
     * Counts cells by summing the children of each row, so a last row with fewer than four cells
     * is still counted correctly.
     */
    private static int cells(WeightGridLayout grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            n += ((ViewGroup) grid.getChildAt(i)).getChildCount();
        }
        return n;
    }

    private static android.view.View cell(WeightGridLayout grid, int index) {
        // Maps a flat index to row index/4 and column index%4, so index 5 is row 1, column 1; this
        // relies on four cells per row.
        return ((ViewGroup) grid.getChildAt(index / 4)).getChildAt(index % 4);
    }

    @Test
    public void tabThreeShowsGridsAndCountsTileClicks() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        // Idling the main looper lets the tab switch and its fragment settle before the grids are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WeightGridLayout services = main.findViewById(R.id.wgl_scfw);
        // The services grid is filled at once, while the life grid is awaited because its two
        // tiles arrive later.
        assertEquals(4, cells(services));
        WeightGridLayout life = main.findViewById(R.id.wgl_shfw);
        waitFor(() -> cells(life) == 2);
        assertEquals("114查号", ((TextView) cell(life, 0).findViewById(R.id.branch_menu_title)).getText().toString());
        TextView total = main.findViewById(R.id.click_count);
        waitFor(() -> "累计浏览量:0".equals(total.getText().toString()));

        cell(services, 0).performClick();
        assertEquals(PriceListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // the click is stored and shows in the counters when the tab comes back
        waitForCalls();
        // The click reaches the counters only after the pending calls finish and the screen
        // resumes; both the total and the daily counter then read 1.
        controller.pause().resume();
        waitFor(() -> "累计浏览量:1".equals(total.getText().toString()));
        assertEquals("当日浏览量:1", ((TextView) main.findViewById(R.id.click_day)).getText().toString());

        cell(life, 0).performClick();
        assertEquals(OneOneFourListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void visitorClickIsNotLogged() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key_current_tab", 3);
        // There is no logIn here, so the click is made as a visitor.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        WeightGridLayout services = main.findViewById(R.id.wgl_scfw);
        cell(services, 1).performClick();
        nextStarted(main);
        controller.pause().resume();
        TextView total = main.findViewById(R.id.click_count);
        waitFor(() -> "累计浏览量:0".equals(total.getText().toString()));
        // The services fragment still fills main_content after the round trip, so the visitor
        // stays on the tab.
        assertEquals(BmbMainWeightGridViewFragment.class,
                main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
    }
}
