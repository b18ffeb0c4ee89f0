/*
 * Builds EducationDJYListActivity from a bundle that carries a title and a list of NewsBean items,
 * then checks that each item became a tab, in the order given. The item with content id 500100003
 * must become an EbranchListFragment that loads its branch list. The other item must get a
 * fragment whose key_channel_id argument is its own content id. branchNames reads the branch names
 * from that fragment's list once its view exists.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.Ebranch.EbranchListFragment;
import com.alnevia.app.R;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Education items passed in as tabs; a model-branch item becomes the advanced-branch list. */
public class EducationDjyTest extends AppTestBase {

    @Test
    public void itemsBecomeTabsWithBranchList() throws Exception {
        // 应用内没有入口：由宿主带着栏目列表启动
        ArrayList<NewsBean> items = new ArrayList<>();
        // The order of these items is the tab order checked below.
        items.add(item("示范支部风采", "500100003"));
        items.add(item("党内法规", "1412"));
        Bundle bundle = new Bundle();
        bundle.putString("key_channel_name", "党员教育");
        // putParcelableArrayList takes only Parcelable elements, so NewsBean travels inside the
        // bundle.
        bundle.putParcelableArrayList("expandList", items);
        // The whole bundle goes under the extra named bundle, not as top-level extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationDJYListActivity.class).putExtra("bundle", bundle);
        EducationDJYListActivity education = Robolectric.buildActivity(EducationDJYListActivity.class, intent).setup().get();
        assertEquals("党员教育", ((TextView) education.findViewById(R.id.title)).getText().toString());

        assertEquals(Arrays.asList("示范支部风采", "党内法规"), education.adapter.getTitles());
        assertEquals(2, ((TabLayout) education.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(education.adapter.getItem(0) instanceof EbranchListFragment);
        assertEquals("1412", education.adapter.getItem(1).getArguments().getString("key_channel_id"));

        // 示范支部页列出该领域的先进支部
        EbranchListFragment branches = (EbranchListFragment) education.adapter.getItem(0);
        // The fragment's view may not exist yet. Until it does, branchNames returns an empty list
        // and the wait keeps polling.
        waitFor(() -> branchNames(branches).size() == 1);
        assertEquals(Arrays.asList("示范县教育系统党支部"), branchNames(branches));
    }

    private static List<String> branchNames(EbranchListFragment fragment) {
        List<String> names = new ArrayList<>();
        if (fragment.getView() == null) return names;
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.listview)).getRefreshableView();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Only EbranchListBean rows count, and any other row is skipped.
            if (row instanceof EbranchListBean) names.add(((EbranchListBean) row).getOrgname());
        }
        return names;
    }

    private static NewsBean item(String title, String contentId) {
        NewsBean bean = new NewsBean();
        bean.setTitle(title);
        bean.setContent_id(contentId);
        return bean;
    }
}
