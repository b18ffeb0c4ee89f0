package com.alnevia.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through LoginActivity and opens the personal screens from the "me" page. */
abstract class PersonalTestBase extends AppTestBase {

    /** Logs in as the seed user 13800000001 and opens the "me" page from the main screen. */
    protected static MyMainActivity openMy() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.email_sign_in_button);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        click(main, R.id.main_my);
        return start(main, MyMainActivity.class);
    }



    /** The texts of view id in the rows the list shows now. */
    protected static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item == null) continue;
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Waits until list shows a row whose view id reads text. */
    protected static ListView waitForRow(final ListView list, int id, String text) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && rowTexts(list, id).contains(text));
        return list;
    }

    /** Waits until the list of the screen (R.id.listview) shows a row whose view id reads text. */
    protected static ListView waitForRow(View root, int id, String text) throws InterruptedException {
        final ListView list = ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && rowTexts(list, id).contains(text));
        return list;
    }

    /** Taps the row of the list that shows text in view id (header rows counted as the list counts them). */
    protected static void tapRow(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == null) continue;
            View row = list.getAdapter().getView(i, null, list);
            TextView t = (TextView) row.findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
