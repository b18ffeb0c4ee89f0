/*
 * Drives the notes screen opened from the "me" page through creating, editing and deleting one
 * note, and checks that an empty note is refused. The list is kept as an ActivityController so
 * that pause and resume reload it after each child screen finishes. The create and update screens
 * save through their options menu. Delete is driven by handing onContextItemSelected a proxy
 * MenuItem from deleteItem, since no real context menu is opened.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.NoteCreateActivity;
import com.alnevia.app.ehome.NoteUpdateActivity;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.my.MyNoteListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** My notes from the "me" page: list (own only), write, edit, delete. */
public class NotesTest extends PersonalTestBase {

    @Test
    public void writeEditAndDeleteANote() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_note);
        ActivityController<MyNoteListActivity> list = Robolectric.buildActivity(MyNoteListActivity.class, nextStarted(my)).setup();
        ListView rows = waitForRow(list.get().getWindow().getDecorView(), R.id.title, "周五支部学习");
        // Only the user's own notes may be listed.
        assertFalse(rowTexts(rows, R.id.title).contains("别人的备忘"));

        // 新建
        shadowOf(list.get()).clickMenuItem(R.id.create_note);
        NoteCreateActivity create = start(list.get(), NoteCreateActivity.class);
        ((EditText) create.findViewById(R.id.edit_content)).setText("下周一交党费记得带上党员证和笔记本");
        shadowOf(create).clickMenuItem(R.id.save);
        waitFor(create::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        // The expected title is shorter than the text entered, so the list shows a cut-off title;
        // waiting for the full text would never match.
        rows = waitForRow(list.get().getWindow().getDecorView(), R.id.title, "下周一交党费记得带上党员证和笔");

        // 打开并修改
        tapRow(rows, R.id.title, "下周一交党费记得带上党员证和笔");
        NoteUpdateActivity update = start(list.get(), NoteUpdateActivity.class);
        // The update screen must show the full note text, not the shortened title.
        assertEquals("下周一交党费记得带上党员证和笔记本", ((TextView) update.findViewById(R.id.edit_content)).getText().toString());
        ((EditText) update.findViewById(R.id.edit_content)).setText("周二交党费");
        shadowOf(update).clickMenuItem(R.id.save);
        waitFor(update::isFinishing);
        list.pause().resume();
        rows = waitForRow(list.get().getWindow().getDecorView(), R.id.title, "周二交党费");
        // The edit must replace the note rather than add a second one.
        assertFalse(rowTexts(rows, R.id.title).contains("下周一交党费记得带上党员证和笔"));

        // 长按删除
        final ListView shown = rows;
        int position = -1;
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            // rowTexts covers only data rows, so the header count is added to turn its index into
            // an adapter position; with one header and the note at text index 0, position becomes
            // 1.
            if (shown.getAdapter().getItem(i) != null && rowTexts(shown, R.id.title).indexOf("周二交党费") == i - headers(shown)) position = i;
        }
        // position stays -1 if the edited note was not found.
        assertTrue(position >= 0);
        list.get().onContextItemSelected(deleteItem(position));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !rowTexts(shown, R.id.title).contains("周二交党费"));
        // Deleting must remove only the chosen note.
        assertTrue(rowTexts(shown, R.id.title).contains("周五支部学习"));
    }

    @Test
    public void emptyNoteIsNotSent() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_note);
        MyNoteListActivity list = start(my, MyNoteListActivity.class);
        shadowOf(list).clickMenuItem(R.id.create_note);
        NoteCreateActivity create = start(list, NoteCreateActivity.class);
        // The create screen must show the current time behind the 当前时间: prefix.
        assertTrue(((TextView) create.findViewById(R.id.system_time)).getText().toString().startsWith("当前时间:"));
        shadowOf(create).clickMenuItem(R.id.save);
        // Saving with no text must leave the screen open.
        assertFalse(create.isFinishing());

        MyNoteListActivity again = Robolectric.buildActivity(MyNoteListActivity.class).setup().resume().get();
        ListView rows = waitForRow(again.getWindow().getDecorView(), R.id.title, "周五支部学习");
        // A fresh list must hold only the one fixture note, proving nothing was stored.
        assertEquals(1, rowTexts(rows, R.id.title).size());
    }

    private static int headers(ListView list) {
        return list.getHeaderViewsCount();
    }

    /** The context menu's delete item for the row at position, as the list hands it over. */
    private static MenuItem deleteItem(int position) {
        // The target view is null; position and id both carry the adapter position of the row to
        // delete.
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[]{MenuItem.class},
                (proxy, method, args) -> {
                    // The proxy answers only getItemId and getMenuInfo and returns null for every
                    // other method, so a call to a MenuItem method with a primitive return type
                    // would throw a NullPointerException.
                    switch (method.getName()) {
                        case "getItemId": return R.id.delete;
                        case "getMenuInfo": return info;
                        default: return null;
                    }
                });
    }
}
