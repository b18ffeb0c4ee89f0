package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf_new.JoinLogBean;
import com.alnevia.app.jf_new.JoinLogListFragment;
import com.alnevia.app.jf_new.YearJfMainActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** G2: the join-log tab of the yearly score screen lists this branch's logs of that type, newest first. */
public class YearJfJoinLogTest extends EhomeTestBase {

    @Test
    public void joinLogTabListsBranchLogsOfTheType() throws Exception {
        login("13800000001", "123456");
        Bundle bundle = new Bundle();
        bundle.putString("title", "三会一课");
        bundle.putString("type", "1");
        bundle.putString("org_id", "220100001");
        YearJfMainActivity page = Robolectric.buildActivity(YearJfMainActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        // 第二个标签“登记记录”
        ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View view = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof JoinLogListFragment) view = f.getView();
        }
        final android.view.View v = view;
        List<String> titles = new ArrayList<>();
        waitFor(() -> {
            titles.clear();
            ListAdapter adapter = ((PullToRefreshListView) v.findViewById(R.id.listview)).getRefreshableView().getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof JoinLogBean) titles.add(((JoinLogBean) adapter.getItem(i)).getTitle());
            }
            return !titles.isEmpty();
        });
        assertEquals(Arrays.asList("四月党课", "三月支部党员大会"), titles);
    }
}
