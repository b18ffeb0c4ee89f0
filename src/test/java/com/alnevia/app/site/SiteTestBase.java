package com.alnevia.app.site;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** The maintenance hub reached as a branch manager: e-home tab, "信息维护" tile. */
public abstract class SiteTestBase extends EhomeTestBase {

    protected static XxwhMainNewActivity openHub() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openEhomeTab();
        click(tile(main.findViewById(R.id.wg_branch), 3));
        Intent intent = nextStarted(main);
        XxwhMainNewActivity hub = Robolectric.buildActivity(XxwhMainNewActivity.class, intent).setup().get();
        waitFor(() -> ((ViewGroup) hub.findViewById(R.id.wg_jbqk)).getChildCount() > 0);
        return hub;
    }

    /** Types into a rich editor: its page reports the new content through the editor's callback. */
    protected static void type(jp.wasabeef.richeditor.RichEditor editor, String html) throws Exception {
        java.lang.reflect.Method callback = jp.wasabeef.richeditor.RichEditor.class.getDeclaredMethod("callback", String.class);
        callback.setAccessible(true);
        callback.invoke(editor, "re-callback://" + html);
    }

    /** A context-menu item for the list row at position (as a long press gives it). */
    protected static RoboMenuItem contextItem(int id, final int position) {
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, 0);
            }
        };
    }
}
