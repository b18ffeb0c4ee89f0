package com.alnevia.app.ehome;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.user.UserVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The e-home tab (tab 2) opened for a stored seed user, as the start does after login. */
public abstract class EhomeTestBase extends AppTestBase {

    @org.junit.Before
    public void setUpPicasso() {
        // 合并后的清单里有 Picasso 的 ContentProvider（支部主页轮播图用 Picasso.get()）
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    protected static UserVo storeUser(String userId, String username, String orgId, String orgName) {
        UserVo user = new UserVo();
        user.setUserId(userId);
        user.setUsername(username);
        user.setOrgId(orgId);
        user.setOrgName(orgName);
        user.setBusinesstypecode("1");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Clicks and lets the main looper run (ButterKnife's debounced clicks re-enable through a posted task). */
    protected static void click(View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the app's pending requests and their callbacks finish (about half a second). */
    protected static void settle() throws Exception {
        waitForCalls();
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Logs in through the login screen (the server keeps the session). */
    protected static void login(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        nextStarted(activity);
    }

    /** Titles of the news rows a branch list shows (EbListBean items of its list view). */
    protected static List<String> newsTitles(android.app.Activity activity) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView) activity.findViewById(R.id.listview))
                .getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof EbListBean && i > 0 && !titles.contains(((EbListBean) item).getTitle())) {
                titles.add(((EbListBean) item).getTitle());
            }
        }
        return titles;
    }

    protected static MainActivity openEhomeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("key_current_tab", 2);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The user's own branch home, opened from the e-home tab's “我的支部” icon, once its news rows are in. */
    protected static com.alnevia.app.Ebranch.EbranchHomeActivity myBranchHome(MainActivity main) throws Exception {
        click(main.findViewById(R.id.iv_wdzb));
        com.alnevia.app.Ebranch.EbranchHomeActivity home = Robolectric.buildActivity(com.alnevia.app.Ebranch.EbranchHomeActivity.class,
                nextStarted(main)).setup().get();
        waitFor(() -> !newsTitles(home).isEmpty());
        return home;
    }

    /** The menu row (item view type 1) of a branch home's list, as the list shows it. */
    protected static View branchMenuRow(android.app.Activity home) {
        ListView list = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView) home.findViewById(R.id.listview)).getRefreshableView();
        int menuRow = 0;
        while (list.getAdapter().getItemViewType(menuRow) != 1) menuRow++;
        return list.getAdapter().getView(menuRow, null, list);
    }

    /** The tiles of a WeightGridLayout (rows of cells). */
    protected static View tile(ViewGroup grid, int position) {
        return ((ViewGroup) grid.getChildAt(position / 4)).getChildAt(position % 4);
    }

    protected static int tileCount(ViewGroup grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) n += ((ViewGroup) grid.getChildAt(i)).getChildCount();
        return n;
    }
}
