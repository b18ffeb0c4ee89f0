/*
 * Checks the branch profile opened from the first tile of the hub's basic grid. The HTML loads
 * into a RichEditor, and a save through the action_new_save menu item finishes the screen with a
 * success toast. A new OrgInfoActivity then loads the saved HTML.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.OrgInfoActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import jp.wasabeef.richeditor.RichEditor;

/** The branch profile text, loaded and saved from the hub's "支部简介" tile. */
public class BranchProfileTest extends SiteTestBase {

    @Test
    public void savedProfileIsShownWhenOpenedAgain() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_jbqk), 0));
        OrgInfoActivity profile = Robolectric.buildActivity(OrgInfoActivity.class, nextStarted(hub)).setup().get();
        RichEditor editor = profile.findViewById(R.id.editor);
        // The initial HTML arrives asynchronously, so the test waits for the exact seeded markup
        // instead of reading it once.
        waitFor(() -> "<p>第一党支部成立于1998年</p>".equals(editor.getHtml()));

        // type goes through the editor's page callback, so getHtml reflects the new markup before
        // the save.
        type(editor, "<p>第一党支部成立于1998年，现有党员32名</p>");
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_save));
        waitFor(profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Built without the hub's intent, so the text it loads can only be what the save stored.
        OrgInfoActivity again = Robolectric.buildActivity(OrgInfoActivity.class).setup().get();
        RichEditor shown = again.findViewById(R.id.editor);
        waitFor(() -> "<p>第一党支部成立于1998年，现有党员32名</p>".equals(shown.getHtml()));
    }
}
