/*
 * Opens the model-examples list from the resource library of the cloud-school tab and checks its
 * two sections and their taps. The helper selects the resource page, lays out its tile grid and
 * taps the fifth tile. It then waits in the opened screen until the last expected example has
 * loaded. The test checks that each section's header row comes before its items, that a plain
 * example opens in the browser, and that only the header's "more" button opens the section's
 * channel.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.DataBaseFragment;
import com.alnevia.app.dbuild.DbuildHomeFragment;
import com.alnevia.app.dbuild.ProvinceNewsFragment;
import com.alnevia.app.news.BangYangMainActivity;
import com.alnevia.app.news.NewsBean;

import org.junit.Test;

/** The model examples (ProvinceNewsFragment), opened from the resource library's "榜样" tile of the cloud-school tab. */
public class ModelExampleTest extends SchoolTestBase {

    /** Opens 榜样 from the resource library and returns its list once loaded. */
    private static ListView examples(MainActivity main) throws Exception {
        DbuildHomeFragment home = null;
        // Keeps the last matching fragment; if the tab is absent, home stays null and the next
        // line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DbuildHomeFragment) home = (DbuildHomeFragment) f;
        }
        home.selectPage(1);
        RecyclerView tiles = ((DataBaseFragment) home.pagerAdapter.getItem(1)).getView().findViewById(R.id.rv_buttons);
        // The grid must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder for position 4.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        BangYangMainActivity page = start(main, BangYangMainActivity.class);
        ProvinceNewsFragment fragment = (ProvinceNewsFragment) page.getSupportFragmentManager().getFragments().get(0);
        ListView list = fragment.listView.getRefreshableView();
        // Returns only once the last item of the national section is present, so every row used
        // below exists.
        waitFor(() -> list.getAdapter() != null && row(list, "全国榜样三") >= 0);
        return list;
    }

    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Header rows are plain strings and example rows are NewsBean, so one lookup finds
            // both kinds; -1 means absent.
            if (item instanceof NewsBean ? title.equals(((NewsBean) item).getTitle()) : title.equals(item)) return i;
        }
        return -1;
    }

    @Test
    public void modelExamplesShowProvinceAndCountrySectionsAndOpenAnExample() throws Exception {
        MainActivity main = login(1);
        ListView list = examples(main);
        // 两栏：全省（频道 520）、全国（频道 521），栏名带总数，各栏最新在前
        assertTrue(row(list, "全省(2)") < row(list, "本省榜样一"));
        assertTrue(row(list, "本省榜样二") < row(list, "全国(3)"));
        assertTrue(row(list, "全国(3)") < row(list, "全国榜样一"));
        assertTrue(row(list, "全国榜样一") < row(list, "全国榜样三"));

        int pos = row(list, "本省榜样二");
        list.performItemClick(null, pos, pos);
        // 链接不在白名单（未存白名单）时在浏览器中打开
        Intent detail = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, detail.getAction());
        assertEquals("https://www.portal.example/news/93042.jhtml", detail.getDataString());

        // 栏头的“更多”进该栏的频道；点栏头本身不打开任何页
        int header = row(list, "全国(3)");
        // The header tap must start nothing: otherwise its intent would be the one read next
        // instead of the channel screen.
        list.performItemClick(null, header, header);
        list.getAdapter().getView(header, null, list).findViewById(R.id.more).performClick();
        Intent more = app().getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("521", more.getBundleExtra("bundle").getString("key_channel_id"));
    }
}
