/*
 * Robolectric tests of the screens the services grid opens: the government guide and its
 * departments, prices and price search, asking an expert, video lists, and the phone directory
 * with its query. Each screen is built straight from an intent or followed from the previous one,
 * and list contents are awaited before rows are read or clicked. Empty search words must give a
 * toast and start nothing.
 */
package com.alnevia.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.bmb.AnetListActivity;
import com.alnevia.app.bmb.ClearAnetListActivity;
import com.alnevia.app.bmb.ExpertOnlineAddActivity;
import com.alnevia.app.bmb.ExpertOnlineMainListActivity;
import com.alnevia.app.bmb.ExpertsListActivity;
import com.alnevia.app.bmb.OneOneFourListActivity;
import com.alnevia.app.bmb.OneOneFourTelActivity;
import com.alnevia.app.bmb.PriceListActivity;
import com.alnevia.app.bmb.PriceSearchActivity;
import com.alnevia.app.bmb.Query114ListActivity;
import com.alnevia.app.bmb.VideoMainActivity;
import com.alnevia.app.html.WebViewShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The service screens the grid opens. */
public class ServiceScreensTest extends ServicesTestBase {

    /**
     * Builds an explicit intent for cls carrying bundle under the extra key "bundle".
     */
    private static Intent with(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Runs every task queued on the main looper; it is used where there is no waitFor condition,
     * such as after a click that only shows a toast.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void governmentGuideListsItemsThenDepartments() throws Exception {
        AnetListActivity items = Robolectric.buildActivity(AnetListActivity.class).setup().get();
        // Two rows hold the four items, up to three per row in tv_one, tv_two and tv_three.
        waitRows(items, 2);
        // getView with a null convertView inflates the row fresh from the adapter, so its texts
        // can be read without the list laying it out.
        android.view.View row = list(items).getAdapter().getView(list(items).getHeaderViewsCount(), null, list(items));
        assertEquals("户籍办理", ((TextView) row.findViewById(R.id.tv_one)).getText().toString());
        // 4 个事项：第二行只有“不动产登记”，空位不显示
        android.view.View last = list(items).getAdapter().getView(list(items).getHeaderViewsCount() + 1, null, list(items));
        assertEquals("不动产登记", ((TextView) last.findViewById(R.id.tv_one)).getText().toString());
        // The empty cells of a short row are INVISIBLE rather than GONE, so they keep their space.
        assertEquals(android.view.View.INVISIBLE, last.findViewById(R.id.tv_two).getVisibility());
        assertEquals(android.view.View.INVISIBLE, last.findViewById(R.id.tv_three).getVisibility());
        row.findViewById(R.id.tv_one).performClick();
        Intent next = nextStarted(items);
        assertEquals(ClearAnetListActivity.class.getName(), next.getComponent().getClassName());

        ClearAnetListActivity depts = Robolectric.buildActivity(ClearAnetListActivity.class, next).setup().get();
        ExpandableListView groups = depts.findViewById(R.id.expandable_listview);
        // Departments are awaited as two groups of the expandable list, built from the intent the
        // item click produced.
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
    }

    @Test
    public void pricesNewestFirstAndSearchNeedsAWord() throws Exception {
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class).setup().get();
        waitRows(prices, 3);
        // The first data row after the headers is the newest price entry.
        assertEquals("大豆收购价格", ((com.alnevia.app.bmb.PriceBean) list(prices).getAdapter()
                .getItem(list(prices).getHeaderViewsCount())).getName());

        PriceSearchActivity search = Robolectric.buildActivity(PriceSearchActivity.class).setup().get();
        // Clicked with the search field still empty.
        search.findViewById(R.id.do_search).performClick();
        idle(); // ButterKnife's click debounce is released on the main looper
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void questionToExpertIsStoredAndListed() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("key_current_tab", 3)).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.wgl_scfw)).getChildAt(0)).getChildAt(1).performClick();
        ExpertOnlineMainListActivity questions = start(main, ExpertOnlineMainListActivity.class);
        shadowOf(questions).clickMenuItem(R.id.expert_list);
        ExpertsListActivity experts = start(questions, ExpertsListActivity.class);
        waitRows(experts, 2);
        // Opens the second expert (header count plus 1).
        list(experts).performItemClick(null, list(experts).getHeaderViewsCount() + 1, 0);
        WebViewShowActivity page = start(experts, WebViewShowActivity.class);
        // The expert page's toolbar has an ask_expert action; performIdentifierAction returns true
        // when it is handled.
        assertTrue(page.getToolbar().getMenu().performIdentifierAction(R.id.ask_expert, 0));
        Intent toExpert = nextStarted(page);
        ExpertOnlineAddActivity add = Robolectric.buildActivity(ExpertOnlineAddActivity.class, toExpert).setup().get();
        ((EditText) add.findViewById(R.id.tv_feedback)).setText("生猪冬季怎么防疫");
        add.findViewById(R.id.report).performClick();
        // the success dialog (not the loading one) comes once the answer is in and the time is kept
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);

        // A fresh list reads the stored questions; the new one is the first data row, with its
        // question text and answerer id.
        ExpertOnlineMainListActivity after = Robolectric.buildActivity(ExpertOnlineMainListActivity.class).setup().get();
        waitRows(after, 3);
        com.alnevia.app.bmb.ExpertOnlineBean asked = (com.alnevia.app.bmb.ExpertOnlineBean) list(after).getAdapter()
                .getItem(list(after).getHeaderViewsCount());
        assertEquals("生猪冬季怎么防疫", asked.getQuestion());
        assertEquals("e2", asked.getA_user_id());

        // a second question within three minutes only gets the app's message
        ExpertOnlineAddActivity again = Robolectric.buildActivity(ExpertOnlineAddActivity.class, toExpert).setup().get();
        ((EditText) again.findViewById(R.id.tv_feedback)).setText("再问一个");
        again.findViewById(R.id.report).performClick();
        idle();
        assertEquals("同一专家三分钟内不能重复留言", ShadowToast.getTextOfLatestToast());
        ExpertOnlineMainListActivity still = Robolectric.buildActivity(ExpertOnlineMainListActivity.class).setup().get();
        // The count stays at three, so the refused question was not stored.
        waitRows(still, 3);
    }

    @Test
    public void videoListsReadTheStaticPages() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", RuntimeEnvironment.getApplication().getString(R.string.bmb_sppx));
        // The title passes through the bundle and must show on the toolbar's title view.
        VideoMainActivity videos = Robolectric.buildActivity(VideoMainActivity.class, with(VideoMainActivity.class, bundle)).setup().get();
        waitRows(videos, 2);
        assertEquals(videos.getString(R.string.bmb_sppx),
                ((android.widget.TextView) videos.getToolbar().findViewById(R.id.title)).getText().toString());
        // a video's page is no expert's page: it offers no 提问
        list(videos).performItemClick(null, list(videos).getHeaderViewsCount(), 0);
        WebViewShowActivity page = start(videos, WebViewShowActivity.class);
        assertNull(page.getToolbar().getMenu().findItem(R.id.ask_expert));
    }

    @Test
    public void directoryTypesNumbersAndQuery() throws Exception {
        OneOneFourListActivity types = Robolectric.buildActivity(OneOneFourListActivity.class).setup().get();
        waitRows(types, 2);
        // Clicking the first type starts the numbers screen with the intent that the click
        // produced.
        list(types).performItemClick(null, list(types).getHeaderViewsCount(), 0);
        Intent next = nextStarted(types);
        assertEquals(OneOneFourTelActivity.class.getName(), next.getComponent().getClassName());
        OneOneFourTelActivity numbers = Robolectric.buildActivity(OneOneFourTelActivity.class, next).setup().get();
        waitRows(numbers, 2);

        Query114ListActivity query = Robolectric.buildActivity(Query114ListActivity.class).setup().get();
        // First with no text, which only shows a toast.
        query.findViewById(R.id.do_search).performClick();
        idle();
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        ((EditText) query.findViewById(R.id.search_content)).setText("医院");
        query.findViewById(R.id.do_search).performClick();
        waitRows(query, 1);
        // 查无结果：显示无数据视图，不留空白列表
        ((EditText) query.findViewById(R.id.search_content)).setText("学校");
        query.findViewById(R.id.do_search).performClick();
        // With no row to wait for, the pending calls are drained and the looper idled before the
        // empty state is read.
        waitForCalls();
        idle();
        assertEquals(android.view.View.VISIBLE, query.findViewById(R.id.no_data_ly).getVisibility());
        assertEquals(android.view.View.GONE, query.findViewById(R.id.listview).getVisibility());
    }
}
