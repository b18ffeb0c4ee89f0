package com.alnevia.app.school;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;

import android.app.Activity;

/** Logs in as the seed user through LoginActivity; helpers for the list screens of the cloud school. */
abstract class SchoolTestBase extends AppTestBase {

    /** Logs in as 13800000001 and returns the main screen the login opens, on the given tab. */
    protected MainActivity login(int tab) throws Exception {
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), tab);
    }

    /** As launch(), but no server answers the launcher's requests (the stand-in answers again from the login screen on). */
    protected static LoginActivity launchWithoutServer() throws Exception {
        String stub = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1");
        LoginActivity login = launch();
        System.setProperty("app.server", stub);
        return login;
    }

    /** Logs in as 13800000001 on this login screen and returns the main screen the login opens, on the given tab. */
    protected MainActivity login(LoginActivity activity, int tab) throws Exception {
        ((EditText) activity.findViewById(R.id.username)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.password)).setText("123456");
        activity.findViewById(R.id.email_sign_in_button).performClick();
        Intent next = nextStarted(activity);
        next.putExtra("key_current_tab", tab);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The list view of a BasePageListActivity screen. */
    protected static ListView listOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Waits until the list holds at least n rows (headers included). */
    protected static ListAdapter waitRows(ListView list, int n) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        return list.getAdapter();
    }
}
