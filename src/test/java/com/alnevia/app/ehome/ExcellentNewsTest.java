/*
 * Opens the excellent-branch news list from the e-home tab's branch_news button and waits until it
 * holds exactly two NewsBean items. It then taps the second item and checks the detail Intent: the
 * page url, the branch's org id and business code, and an open flag. Each value is read back with
 * ActivityUtils.getObjectFromIntentBundle, the helper these screens use to read their bundle
 * extras.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.html.LanMuWebViewShowActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.common.util.ActivityUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Excellent-branch news from the e-home tab. */
public class ExcellentNewsTest extends EhomeTestBase {

    @Test
    public void excellentNewsAreListedAndOpenWithTheirBranch() throws Exception {
        MainActivity main = openEhomeTab();
        click(main, R.id.branch_news);
        ExcellentBranchNews news = start(main, ExcellentBranchNews.class);
        ListView list = OrgSearchTest.listOf(news);
        List<String> titles = new ArrayList<>();
        // The list is cleared on each poll, so a partial load cannot leave stale or doubled
        // titles; the wait ends at exactly two news items.
        waitFor(() -> {
            titles.clear();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof NewsBean) titles.add(((NewsBean) adapter.getItem(i)).getTitle());
            }
            return titles.size() == 2;
        });
        assertEquals(Arrays.asList("第一党支部获评五星支部", "机关第一党支部经验交流"), titles);

        // The header count plus 1 is the second item after the headers, which is the second title
        // above when the news items follow the headers directly.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent detail = nextStarted(news);
        assertEquals(LanMuWebViewShowActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://www.portal.example/news/9202.html", ActivityUtils.getObjectFromIntentBundle("url", String.class, detail));
        // The org id and business code belong to that news item's branch, not to a stored user;
        // this test stores none.
        assertEquals("220100003", ActivityUtils.getObjectFromIntentBundle("ORGID", String.class, detail));
        assertEquals("500100006", ActivityUtils.getObjectFromIntentBundle("BUSSINESS", String.class, detail));
        assertEquals("1", ActivityUtils.getObjectFromIntentBundle("ZBXF_OPEN", String.class, detail));
    }
}
