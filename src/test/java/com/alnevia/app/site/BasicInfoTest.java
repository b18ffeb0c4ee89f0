/*
 * Walks from the maintenance hub through a channel's list menu into DjdqjCreateActivity, fills and
 * saves the basic-info header, then opens the form again with the same intent. The second form
 * must load the saved values, which shows they were stored and read back rather than kept in the
 * first screen.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.DjdqjBranchNewsListActivity;
import com.alnevia.app.ehome.xxwh.DjdqjCreateActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.view.VEditLineItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The basic-info header of a party-building channel, entered from the channel's list menu. */
public class BasicInfoTest extends SiteTestBase {

    @Test
    public void savedHeaderIsLoadedWhenTheFormOpensAgain() throws Exception {
        XxwhMainNewActivity hub = openHub();
        // Tile 2 of the wg_jbqk grid opens the channel list.
        click(tile(hub.findViewById(R.id.wg_jbqk), 2));
        Intent listIntent = nextStarted(hub);
        assertEquals(DjdqjBranchNewsListActivity.class.getName(), listIntent.getComponent().getClassName());
        DjdqjBranchNewsListActivity list = Robolectric.buildActivity(DjdqjBranchNewsListActivity.class, listIntent).setup().get();
        // onOptionsItemSelected is called directly with a Robolectric fake menu item, so no real
        // menu has to be inflated.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.create_base_info));
        Intent formIntent = nextStarted(list);
        // The form intent carries the channel type "140101" in its bundle.
        assertEquals("140101", formIntent.getBundleExtra("bundle").getString("type"));

        DjdqjCreateActivity form = Robolectric.buildActivity(DjdqjCreateActivity.class, formIntent).setup().get();
        settle();
        ((EditLineItem) form.findViewById(R.id.basic_fzr)).setContent("张明");
        ((VEditLineItem) form.findViewById(R.id.basic_org)).setContent("第一党支部");
        ((VEditLineItem) form.findViewById(R.id.basic_member)).setContent("张明、李华");
        click(form.findViewById(R.id.save));
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The same form intent is reused, so the new form opens for the same channel type and must
        // load the saved header.
        DjdqjCreateActivity again = Robolectric.buildActivity(DjdqjCreateActivity.class, formIntent).setup().get();
        EditLineItem fzr = again.findViewById(R.id.basic_fzr);
        // The fields fill after loading, so one value is awaited before the others are checked.
        waitFor(() -> "张明".equals(fzr.getContent()));
        assertEquals("张明、李华", ((VEditLineItem) again.findViewById(R.id.basic_member)).getContent());
    }
}
