/*
 * Opens a branch micro-site the way a leader reaches it, by name search followed by a tap on the
 * found branch. It checks the site title, the lesson and example lists, the article page a lesson
 * row opens, and the subject that page's share menu passes on. openSite reuses OrgSearchTest's
 * section, names and clickRow helpers for the search steps, and titles reads EbListBean titles
 * from a site list.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbListBean;
import com.alnevia.app.Ebranch.EbranchOnlineNewActivity;
import com.alnevia.app.branch.ShowBranchListActivity;
import com.alnevia.app.dbuild.FragmentToActivity;
import com.alnevia.app.ehome.country.OrgSearchActivity;
import com.alnevia.app.html.LanMuWebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A branch's micro-site (EHomeMainWZBFragment in FragmentToActivity), opened from a found branch. */
public class WzbSiteTest extends EhomeTestBase {

    static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every adapter item is cast to EbListBean, so the site lists must hold only those
            // items and no header or footer items.
            out.add(((EbListBean) adapter.getItem(i)).getTitle());
        }
        return out;
    }

    private static FragmentToActivity openSite(String search, String branch) throws Exception {
        // Leader org "220100" is needed, since the search menu refuses users without one.
        EbranchOnlineNewActivity section = OrgSearchTest.openOnlineSection("220100");
        shadowOf(section).clickMenuItem(R.id.action_search);
        OrgSearchActivity find = start(section, OrgSearchActivity.class);
        ((EditText) find.findViewById(R.id.search)).setText(search);
        click(find, R.id.do_search);
        ShowBranchListActivity list = start(find, ShowBranchListActivity.class);
        // The test waits for the named branch rather than a row count, because the term may match
        // several branches.
        waitFor(() -> OrgSearchTest.names(list).contains(branch));
        OrgSearchTest.clickRow(list, branch);
        return start(list, FragmentToActivity.class);
    }

    @Test
    public void siteShowsTheBranchsLessonsAndExamples() throws Exception {
        FragmentToActivity site = openSite("机关", "示范市机关第一党支部");
        ListView party = site.findViewById(R.id.lv_party_list);
        ListView examples = site.findViewById(R.id.lv_example_list);
        // Both lists fill asynchronously, so the test waits until each one has an adapter.
        waitFor(() -> party.getAdapter() != null && examples.getAdapter() != null);
        assertEquals("示范市机关第一党支部", ((TextView) site.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("党课：学习党章", "党课：党的历史"), titles(party));
        assertEquals(Arrays.asList("榜样：社区志愿者刘芳"), titles(examples));

        // Position 1 is the second lesson, since the lists have no headers. The title extra it
        // sends differs from the row's title text.
        party.performItemClick(null, 1, 0);
        Intent detail = nextStarted(site);
        assertEquals(LanMuWebViewShowActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://www.portal.example/news/9102.html", ActivityUtils.getObjectFromIntentBundle("url", String.class, detail));
        assertEquals("党课开讲啦", ActivityUtils.getObjectFromIntentBundle("title", String.class, detail));

        // the page's share menu hands on the title it was opened with
        LanMuWebViewShowActivity page = Robolectric.buildActivity(LanMuWebViewShowActivity.class, detail).setup().get();
        shadowOf(page).clickMenuItem(R.id.share);
        // The share menu starts a chooser, and the real share intent is carried in its
        // EXTRA_INTENT extra.
        Intent share = nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("党课开讲啦", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
