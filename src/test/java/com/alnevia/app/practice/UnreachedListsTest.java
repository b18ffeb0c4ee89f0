/*
 * Builds the featured-lecturer list from a bare intent, with no login and no extras, and waits
 * until the stub data's lecturer name shows among the rows, then checks the lecturer's title is
 * shown as well.
 */
package com.alnevia.app.practice;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnevia.app.ehome.new_csx.CxsXjyWonderfulListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The featured-lecturer list, which nothing in the app opens (started by Intent). */
public class UnreachedListsTest extends PracticeTestBase {

    @Test
    public void wonderfulLecturersAreListed() throws Exception {
        CxsXjyWonderfulListActivity list = Robolectric.buildActivity(CxsXjyWonderfulListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CxsXjyWonderfulListActivity.class)).setup().get();
        waitFor(() -> allTexts(list).contains("王强"));
        assertTrue(allTexts(list).contains("社区理论宣讲员"));
    }
}
