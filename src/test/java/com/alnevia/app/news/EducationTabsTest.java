/*
 * Builds EducationListActivity from a channel id and name packed into a bundle extra, then waits
 * for the channel's two items to load as tabs. It checks their titles, the tab count, and that the
 * second tab is a ChannelNewsFragment for channel 1412.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An education channel's items as tabs, each a channel list. */
public class EducationTabsTest extends AppTestBase {

    @Test
    public void channelItemsBecomeTabs() throws Exception {
        // 应用内没有入口：由宿主按频道启动
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "1401");
        bundle.putString("key_channel_name", "党规党章");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationListActivity.class).putExtra("bundle", bundle);
        EducationListActivity education = Robolectric.buildActivity(EducationListActivity.class, intent).setup().get();
        assertEquals("党规党章", ((TextView) education.findViewById(R.id.title)).getText().toString());

        // The tabs are loaded for channel 1401 after start-up, not passed in, so the count is
        // waited on before the titles are checked.
        waitFor(() -> education.adapter.getCount() == 2);
        assertEquals(Arrays.asList("党章", "党内法规"), education.adapter.getTitles());
        assertEquals(2, ((TabLayout) education.findViewById(R.id.tabLayout)).getTabCount());
        ChannelNewsFragment second = (ChannelNewsFragment) education.adapter.getItem(1);
        assertEquals("1412", second.getArguments().getString("key_channel_id"));
    }
}
