/*
 * Signs in through the login screen, then adds the wait-verify fragment to a plain
 * FragmentActivity, since the app hosts it nowhere. The test waits until two news awaiting review
 * are listed, newest first. The stored count must then equal the row count, as that value feeds
 * the badge.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** News awaiting verification, newest first; their number is kept for the badge. */
public class WaitVerifyTest extends AppTestBase {

    /**
     * When the list has header or footer views its adapter is a HeaderViewListAdapter; unwrapping
     * it makes index 0 the first news. Before any adapter is set the result is null, which the
     * wait below checks.
     */
    private static ListAdapter rows(WaitVerifyFragment list) {
        ListAdapter adapter = ((PullToRefreshListView) list.getView().findViewById(R.id.listview)).getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void listsSubmissionsSentUpForReview() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // Only the sign-in is needed; the intent to the main screen is taken but that screen is
        // not built.
        nextStarted(login);

        // 应用内没有宿主：由宿主界面放入
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaitVerifyFragment list = new WaitVerifyFragment();
        // commitNow attaches the fragment and creates its view before polling begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(() -> rows(list) != null && rows(list).getCount() == 2);
        assertEquals("党员冬训安排", ((NewsBean) rows(list).getItem(0)).getTitle());
        assertEquals("志愿者招募", ((NewsBean) rows(list).getItem(1)).getTitle());
        // Two news waiting gives 2 under KEY_CMS_NEWS_COUNT.
        assertEquals(2, SharedPreferencesHelper.getDefaultHelper(host).getIntValue("KEY_CMS_NEWS_COUNT"));
    }
}
