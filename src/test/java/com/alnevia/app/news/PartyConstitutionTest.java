/*
 * Tests of the party constitution channel and its lecture hall. openChannel signs in, opens
 * MainActivity on tab 1, selects the resource library page and taps its second entry, returning
 * the channel screen built from the intent that tap started. The sub-channels become tabs, and two
 * image entries open the full text and the lecture hall. The lecture hall list mixes section
 * titles with news rows. A fragment version of the channel screen, placed in a plain host, is
 * checked to give the same tabs and the same lecture hall link.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.DataBaseFragment;
import com.alnevia.app.dbuild.DbuildHomeFragment;
import com.alnevia.app.dbuild.DgdzdjtListActivity;
import com.alnevia.app.html.TbsNewsDetailActivity;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The party constitution channel (cloud-school tab → resource library → 党规党章) and its lecture hall (大讲堂). */
public class PartyConstitutionTest extends AppTestBase {

    /** The channel screen opened from the resource library's second entry. */
    private static DGDZNewsListActivity openChannel() throws Exception {
        // Account 13800000001 with the fixed password signs in; the intent the login starts is
        // reused for the main screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent next = nextStarted(login);
        // key_current_tab 1 makes the main screen open on the cloud-school tab.
        next.putExtra("key_current_tab", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        DbuildHomeFragment home = null;
        // The last DbuildHomeFragment found is kept; if none exists, home stays null and the next
        // line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DbuildHomeFragment) home = (DbuildHomeFragment) f;
        }
        home.selectPage(1);
        // getItem(1) is expected to return the page already attached, since its view is read next.
        DataBaseFragment resource = (DataBaseFragment) home.pagerAdapter.getItem(1);
        RecyclerView items = resource.getView().findViewById(R.id.rv_buttons);
        // Specs of 0 mean UNSPECIFIED with size 0, letting the list measure its full content.
        items.measure(0, 0);
        // A 4000-pixel height is tall enough to lay out position 1, so its view holder exists.
        items.layout(0, 0, 1000, 4000);
        android.view.View entry = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("党规党章", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());
        entry.performClick();
        return start(main, DGDZNewsListActivity.class);
    }

    @Test
    public void subChannelsBecomeTabsWithTheirNews() throws Exception {
        DGDZNewsListActivity channel = openChannel();
        // Two sub-channels of the channel give two tabs.
        waitFor(() -> channel.adapter.getCount() == 2);
        assertEquals(Arrays.asList("党章", "党内法规"), channel.adapter.getTitles());

        ChannelNewsFragment first = (ChannelNewsFragment) channel.adapter.getItem(0);
        waitFor(() -> first.adapter != null && first.adapter.getCount() == 1);
        // This adapter returns NewsBean directly, so no cast is needed.
        assertEquals("中国共产党章程", first.adapter.getItem(0).getTitle());

        // 入口：党章全文、党规大讲堂
        channel.findViewById(R.id.iv_dgdz_dz).performClick();
        Intent text = shadowOf(channel).getNextStartedActivity();
        assertEquals(TbsNewsDetailActivity.class.getName(), text.getComponent().getClassName());
        // The full-text link travels inside the "bundle" extra under "url".
        assertEquals("https://portal.example/news/dz/24955.jhtml", text.getBundleExtra("bundle").getString("url"));
        // Main-thread work left from the first click runs before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        click(channel, R.id.iv_dgdz_djt);
        Intent lectures = shadowOf(channel).getNextStartedActivity();
        assertEquals(DgdzdjtListActivity.class.getName(), lectures.getComponent().getClassName());
        // The lecture hall opens on its own channel 1402, distinct from the 1401 passed to the
        // fragment version below.
        assertEquals("1402", lectures.getBundleExtra("bundle").getString("key_channel_id"));
    }

    @Test
    public void lectureHallListsBothTutorialSections() throws Exception {
        DGDZNewsListActivity channel = openChannel();
        click(channel, R.id.iv_dgdz_djt);
        DgdzdjtListActivity hall = start(channel, DgdzdjtListActivity.class);
        ListAdapter rows = ((PullToRefreshListView) hall.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        List<String> shown = new ArrayList<>();
        // The list is rebuilt on each poll, so rows seen on an earlier, partial poll are not
        // counted twice.
        waitFor(() -> {
            shown.clear();
            for (int i = 0; i < rows.getCount(); i++) {
                Object row = rows.getItem(i);
                // 列表头尾（下拉刷新）不算
                if (row != null) shown.add(row instanceof NewsBean ? ((NewsBean) row).getTitle() : row.toString());
            }
            // Five rows: two section titles, shown through toString, plus one news under the first
            // and two under the second.
            return shown.size() == 5;
        });
        assertEquals(Arrays.asList("党章辅导", "党章辅导：党的性质和宗旨", "党规辅导", "党规辅导：问责条例", "党规辅导：廉洁自律准则"), shown);
    }

    @Test
    public void fragmentTwinShowsTheSameTabs() throws Exception {
        // 片段版本应用内没有宿主：由宿主界面放入
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The fragment reads its channel from arguments, so key_channel_id must be set before it
        // is added.
        DGDZNewsListFragment twin = new DGDZNewsListFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("key_channel_id", "1401");
        twin.setArguments(args);
        // commitNow creates the view synchronously, before waitFor starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, twin).commitNow();
        waitFor(() -> twin.adapter.getCount() == 2);
        assertEquals(Arrays.asList("党章", "党内法规"), twin.adapter.getTitles());

        // The idle lets pending main-thread work run before the lecture hall entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        twin.getView().findViewById(R.id.iv_dgdz_djt).performClick();
        Intent lectures = shadowOf(host).getNextStartedActivity();
        assertEquals(DgdzdjtListActivity.class.getName(), lectures.getComponent().getClassName());
        assertEquals("1402", lectures.getBundleExtra("bundle").getString("key_channel_id"));
    }
}
