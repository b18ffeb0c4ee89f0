/*
 * Drives channel news screens through Robolectric. A channel row is handed to
 * CommonUtils.openZtxNewsData on a fresh MainActivity, the Intent it starts is checked for its
 * target class, and that Intent then builds the screen. Each test acts through menu items,
 * dialogs, touch events and row clicks, then reads results back from the list adapter once
 * waitFor's condition holds. openChannel can add the menu-type extra that gives the list its year
 * menu, and titles collects the news titles a ListView shows. The rural-vitalization case routes a
 * bean by its link instead, and it needs the Picasso provider registered before the page is built.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.SHCEChannelNewsListActivity;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** One channel's news list, keyword and year search; the rural-vitalization page. */
public class ChannelListTest extends AppTestBase {

    /**
     * Builds the smallest channel row: content id, title and channel_news_flag 2. openChannel
     * asserts that such a row opens ChannelNewsListActivity.
     */
    private static NewsBean channelRow(String id, String title) {
        NewsBean bean = new NewsBean();
        bean.setContent_id(id);
        bean.setTitle(title);
        bean.setChannel_news_flag(2);
        return bean;
    }

    /** A channel row tapped in the news tab opens its list (CommonUtils.openZtxNewsData). */
    private ChannelNewsListActivity openChannel(String id, String title, boolean yearMenu) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonUtils.openZtxNewsData(main, channelRow(id, title));
        Intent next = nextStarted(main);
        assertEquals(ChannelNewsListActivity.class.getName(), next.getComponent().getClassName());
        if (yearMenu) {
            // 学习栏目（NewsStudyActivity）打开时带的菜单类型
            Bundle extras = next.getExtras();
            // Intent.getExtras returns a copy of the extras. The menu type written here only
            // reaches the activity because putExtras on the next line copies the bundle back.
            extras.putString(ChannelNewsListActivity.KEY_MENU_TYPE, "1");
            next.putExtras(extras);
        }
        return Robolectric.buildActivity(ChannelNewsListActivity.class, next).setup().get();
    }

    /** 在列表顶部往下拉再松手。 */
    private static void pullDown(NewsListActivity activity) {
        android.view.View view = activity.findViewById(R.id.listview);
        // Each pair is an action and a y coordinate, all at x 100: down at y 10, move to 600, up
        // at 600. The finger travels 590 pixels downward before release.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], 100, step[1], 0);
            view.dispatchTouchEvent(event);
            // Each obtained event is handed back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    private static void waitCount(NewsListActivity activity, int n) throws InterruptedException {
        // Gives waitFor the condition that the adapter holds exactly n rows, so a list that
        // overshoots n never satisfies it.
        waitFor(() -> activity.mNewsAdapter.getCount() == n);
    }

    @Test
    public void channelListSearchesByKeywordAndYear() throws Exception {
        ChannelNewsListActivity list = openChannel("4067", "党员学习", true);
        // With no filter the channel shows four rows, and the first one is checked by title.
        waitCount(list, 4);
        assertEquals("年度工作总结", ((NewsBean) list.mNewsAdapter.getItem(0)).getTitle());

        shadowOf(list).clickMenuItem(R.id.action_study_search);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_word)).setText("学习");
        // Confirming with the keyword 学习 must narrow the four rows to two.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitCount(list, 2);
        assertEquals("基层组织建设学习", ((NewsBean) list.mNewsAdapter.getItem(0)).getTitle());

        // 下拉刷新仍按关键字查询
        pullDown(list);
        // The reload is awaited through waitForCalls and a looper idle rather than a count wait,
        // because the expected count of 2 already holds before the reload.
        waitForCalls();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, list.mNewsAdapter.getCount());
        assertEquals("基层组织建设学习", ((NewsBean) list.mNewsAdapter.getItem(0)).getTitle());

        shadowOf(list).clickMenuItem(R.id.action_year_search);
        AlertDialog years = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Worked: in 2025 the index is 2, which in a list running 2025, 2024, 2023 picks 2023.
        // This holds only while the list starts at the current year.
        int index = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2023; // 新年份在前
        shadowOf(years).clickOnItem(index);
        // Waits on the first row's release date instead of the count, because the keyword result
        // also had two rows.
        waitFor(() -> ((NewsBean) list.mNewsAdapter.getItem(0)).getRelease_date().startsWith("2023"));
        assertEquals(2, list.mNewsAdapter.getCount());
        assertEquals("乡村党建观察", ((NewsBean) list.mNewsAdapter.getItem(0)).getTitle());
    }

    @Test
    public void emptyKeywordKeepsTheList() throws Exception {
        ChannelNewsListActivity list = openChannel("4067", "党员学习", true);
        waitCount(list, 4);
        shadowOf(list).clickMenuItem(R.id.action_study_search);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The keyword field is left empty before confirming.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No change is expected, so there is no condition to wait on. A fixed 300 ms sleep and a
        // looper idle give any stray reload time to land before the count is read.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, list.mNewsAdapter.getCount());
    }

    @Test
    public void branchLifeChannelOpensOnlyForBranchManagers() throws Exception {
        // Opened without the year-menu extra.
        ChannelNewsListActivity list = openChannel("3479", "支部生活", false);
        // 访客（未登录）不能打开支部生活栏目的新闻
        android.widget.ListView lv = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView)
                list.findViewById(R.id.listview)).getRefreshableView();
        waitCount(list, 1);
        // The first news row comes right after the header views, so its position equals
        // getHeaderViewsCount().
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        assertEquals("支部生活只有支部管理员", ShadowToast.getTextOfLatestToast());
        // The refusal must be only a toast, with no activity started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** 社会组织（频道 2519）的列表里点子频道行，子列表带上子频道的标题和新闻。 */
    @Test
    public void shceSubChannelRowOpensItsOwnList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonUtils.openZtxNewsData(main, channelRow("2519", "社会组织"));
        // Channel 2519 opens SHCEChannelNewsListActivity, not ChannelNewsListActivity.
        SHCEChannelNewsListActivity list = start(main, SHCEChannelNewsListActivity.class);
        android.widget.ListView lv = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView)
                list.findViewById(R.id.listview)).getRefreshableView();
        // 第 0 行是列表头，子频道“两新组织”在第 1 行
        waitFor(() -> titles(lv).contains("两新组织"));
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);

        // Clicking the sub-channel row starts a second SHCEChannelNewsListActivity, whose title
        // view carries the sub-channel's name.
        SHCEChannelNewsListActivity sub = start(list, SHCEChannelNewsListActivity.class);
        assertEquals("两新组织", ((android.widget.TextView) sub.findViewById(R.id.title)).getText().toString());
        android.widget.ListView subRows = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView)
                sub.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> titles(subRows).contains("商会党支部换届"));
    }

    /** The titles of the news rows a list shows. */
    private static java.util.List<String> titles(android.widget.ListView lv) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // A null adapter gives an empty list, and rows that are not NewsBean are skipped.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof NewsBean) titles.add(((NewsBean) item).getTitle());
        }
        return titles;
    }

    @Test
    public void ruralVitalizationShowsSubChannelSections() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsBean bean = new NewsBean();
        bean.setTitle("乡村振兴");
        // Routing here comes from the link's channel_id parameter, not from a flag.
        // openZtxNewsData must pick RuralVitalizationListActivity and pass SIZE as the string 2.
        bean.setLink("https://www.portal.example/cbsxf_v2/ruralvitalization/list.do?channel_id=6420");
        CommonUtils.openZtxNewsData(main, bean);
        Intent next = nextStarted(main);
        assertEquals(RuralVitalizationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", com.alnevia.common.util.ActivityUtils.getObjectFromIntentBundle("SIZE", String.class, next));

        // 合并后的清单里有 Picasso 的 ContentProvider（滚屏图用 Picasso.get()）
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The provider is registered above before the page is built, because the page uses it
        // during setup.
        RuralVitalizationListActivity page = Robolectric.buildActivity(RuralVitalizationListActivity.class, next).setup().get();
        android.widget.ListView lv = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView)
                page.findViewById(R.id.listview)).getRefreshableView();
        java.util.List<String> titles = new java.util.ArrayList<>();
        waitFor(() -> {
            // The list is refilled from scratch on every poll, so titles from earlier polls never
            // pile up and the asserts below see the last snapshot.
            titles.clear();
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof NewsBean) titles.add(((NewsBean) item).getTitle());
            }
            return titles.contains("合作社带富一方");
        });
        // 政策解读最新两条（SIZE=2），振兴故事一条
        assertEquals(true, titles.contains("惠农补贴发放"));
        assertEquals(true, titles.contains("土地流转新规"));
        // With SIZE 2 the policy section shows only its two newest items, so this third item must
        // be absent.
        assertEquals(false, titles.contains("乡村振兴政策问答"));
        assertEquals(true, titles.contains("合作社带富一方"));
    }
}
