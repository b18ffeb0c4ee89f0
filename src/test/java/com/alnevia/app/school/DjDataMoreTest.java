/*
 * Starts the material grid and the more list directly with hand-built bundles and checks which
 * screen and channel each tap opens. The grid takes its channels as a serializable list of
 * NewsBean laid out in rows of tiles; tapping the second tile of the first row must open the
 * channel news list with that tile's channel id. The more list loads from a single channel id, and
 * a tapped row must open HhxxMainActivity.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.DjDataMoreActivity;
import com.alnevia.app.dbuild.DjMoreListActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.ykt.HhxxMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Party-building material grid and the "more" list (nothing in the app opens them: the host starts them). */
public class DjDataMoreTest extends SchoolTestBase {

    /**
     * Builds a channel as the grid receives it: only id and title are set, the rest left at their
     * defaults.
     */
    private static NewsBean channel(String id, String title) {
        NewsBean bean = new NewsBean();
        bean.setContent_id(id);
        bean.setTitle(title);
        return bean;
    }

    @Test
    public void gridTilesOpenTheirChannels() throws Exception {
        ArrayList<NewsBean> channels = new ArrayList<>();
        channels.add(channel("7130", "专题视频"));
        channels.add(channel("1679", "化合影像"));
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_name", "党建资料");
        // The grid gets its channel list under key_channel_id as a Serializable, while the more
        // list below takes the same key as a plain string.
        bundle.putSerializable("key_channel_id", channels);
        DjDataMoreActivity activity = Robolectric.buildActivity(DjDataMoreActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();

        // Tiles sit in row layouts inside weightViewLayout; with two channels the first row holds
        // both, so child 1 is the second channel.
        LinearLayout firstRow = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.weightViewLayout)).getChildAt(0);
        assertEquals(2, firstRow.getChildCount());
        firstRow.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1679", next.getBundleExtra("bundle").getString("key_channel_id"));
    }

    @Test
    public void moreListOpensTheHhxxChannel() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_id", "7130");
        bundle.putString("title", "查看更多");
        DjMoreListActivity activity = Robolectric.buildActivity(DjMoreListActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        ListView list = listOf(activity);
        // 两条一行
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // A fresh row view is built for position 1 and passed with both position and id set to 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(HhxxMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
