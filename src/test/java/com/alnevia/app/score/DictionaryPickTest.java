/*
 * Starts the dictionary list with a title and a dictionary id, checks that only that dictionary's
 * entries are shown, then listens on the event bus while tapping one. The tapped entry must arrive
 * as a single Dicbean event, and the screen must close.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.app.jf.CbsxfDicListActivity;
import com.alnevia.app.jf.Dicbean;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import com.squareup.otto.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Picking one entry of a dictionary (nothing in the app opens the screen: started here). */
public class DictionaryPickTest extends AppTestBase {

    /**
     * Records each Dicbean the bus delivers to onPicked while the test is registered.
     */
    private final List<Dicbean> picked = new ArrayList<>();

    @Subscribe
    public void onPicked(Dicbean bean) {
        picked.add(bean);
    }

    /**
     * Returns the item text of each Dicbean row. A null adapter yields an empty list, so the wait
     * can poll.
     */
    private static List<String> items(CbsxfDicListActivity activity) {
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Dicbean) items.add(((Dicbean) adapter.getItem(i)).getItem());
        }
        return items;
    }

    @Test
    public void onlyTheDictionarysEntriesShowAndTheTappedOneIsPosted() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "会议形式");
        // The dictionary id chooses which entries load. Here it is the meeting-form dictionary.
        bundle.putString("key_dic_id", "meeting_form");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CbsxfDicListActivity.class);
        intent.putExtra("bundle", bundle);
        CbsxfDicListActivity activity = Robolectric.buildActivity(CbsxfDicListActivity.class, intent).setup().get();
        waitFor(() -> items(activity).size() > 0);
        assertEquals(java.util.Arrays.asList("集中学习", "专题研讨", "现场参观"), items(activity));

        EventBusHelper.getInstance().register(this);
        try {
            ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
            // Header count + 1 is the second entry, "专题研讨".
            int row = list.getHeaderViewsCount() + 1;
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            assertEquals(1, picked.size());
            assertEquals("专题研讨", picked.get(0).getItem());
            // Picking closes the screen, which is why a single event is expected.
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistering in finally keeps this instance off the shared bus if an assertion
            // fails.
            EventBusHelper.getInstance().unregister(this);
        }
    }
}
