/*
 * Drives the news tab's floating audio player. Broadcast rows are added to the playlist in add
 * mode, the player's menu opens a popup list, and play-all or clear act on that list. The @Before
 * method resets the shared player instance, registers 125-second media for the two broadcast URLs
 * with ShadowMediaPlayer, grants permissions, runs the splash screen so its configuration is
 * loaded, and waits for the first news page to have rows. The @After method clears the player so
 * its playback and progress timer stop. row draws a news row through the page's adapter, so each
 * call reflects the current add state.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.welcome.AdvertisingActivity;
import com.alnevia.app.widght.FloatingAudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The news tab's floating audio playlist (the list button, "添列表" on a broadcast row, the player's menu). */
public class FloatPlaylistTest extends AppTestBase {
    private MainActivity main;
    private NewsHomeFragment home;
    /**
     * The first page of the news tab. Its adapter and its showAddList flag are what the tests
     * read.
     */
    private NewsListFragment first;

    @Before
    public void openNewsTab() throws Exception {
        // 播放器是全应用一个实例：每个测试从新的开始
        FloatingAudioPlayer.instance = null;
        // 播放由系统 MediaPlayer 完成：给两个广播地址各一段 125 秒的音频
        for (String id : new String[]{"80101", "80102"}) {
            // ShadowMediaPlayer needs media info for a data source before that source can play.
            // Each MediaInfo here gives a duration of 125000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.portal.example/radio/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        // 启动页取配置（audioShow=1 时显示广播按钮），再进主界面的新闻页
        app().grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // Only the splash screen's started activity is consumed. The main screen is built
        // separately on the next line.
        nextStarted(splash);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (NewsHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        first = (NewsListFragment) home.fragments.get(0);
        // The wait makes sure the page's adapter exists and has rows before any test reads it.
        waitFor(() -> first.adapter != null && first.adapter.getCount() > 0);
    }

    @After
    public void stopPlayer() {
        // 停播放与进度计时器，不留给后面的测试
        if (FloatingAudioPlayer.instance != null) {
            // clearAll runs before the instance is dropped, so nothing keeps playing into later
            // tests.
            FloatingAudioPlayer.instance.clearAll();
            FloatingAudioPlayer.instance = null;
        }
    }

    /** The list row of a news item, as the page's adapter draws it. */
    private View row(String contentId) {
        // 新闻行排在轮播、快讯和频道行之后
        java.util.List<NewsBean> news = first.adapter.getNewsList();
        for (int i = 0; i < news.size(); i++) {
            if (contentId.equals(news.get(i).getContent_id())) {
                // News rows come last, so news item i sits at position count minus news size plus
                // i. With 12 rows and 9 news items, the first news item is at position 3. No
                // recycled view is passed in, so each call builds a fresh view from the current
                // state.
                return first.adapter.getView(first.adapter.getCount() - news.size() + i, null, new FrameLayout(main));
            }
        }
        throw new AssertionError("no row " + contentId);
    }

    @Test
    public void addedBroadcastsPlayFromThePlaylist() throws Exception {
        // 列表按钮打开“添列表”模式：带广播的新闻行出现“添列表”
        click(main, R.id.vadio_list);
        View radio = row("80101");
        assertEquals(View.VISIBLE, radio.findViewById(R.id.tv_add_list).getVisibility());
        // A row without a broadcast shows no add label, even in add mode.
        assertEquals(View.GONE, row("80001").findViewById(R.id.tv_add_list).getVisibility());

        radio.findViewById(R.id.tv_add_list).performClick();
        assertEquals("已添加", ((TextView) radio.findViewById(R.id.tv_add_list)).getText().toString());
        // The second broadcast is added through its icon rather than its label, and both routes
        // feed the same player.
        row("80102").findViewById(R.id.tv_icon_add).performClick();
        // The player is read only after the first add, which is when the tests expect it to exist.
        FloatingAudioPlayer player = FloatingAudioPlayer.instance;
        assertEquals("2", player.listCountView.getText().toString());

        // 悬浮条的菜单打开播放列表
        player.menuLayout.performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.rv_player_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // 全部播放：从第一条开始，标题与时长（分:秒）显示在悬浮条上
        popup.getContentView().findViewById(R.id.ly_play_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("党课广播：初心与使命", player.titleView.getText().toString());
        // The 125000 ms registered for the source shows as minutes and seconds: 125 s is 2:05.
        assertEquals("2:05", player.timeView.getText().toString());
        assertTrue(player.playList.get(0).isPlaying());
        // Only the first item is playing.
        assertFalse(player.playList.get(1).isPlaying());
    }

    @Test
    public void sameItemIsListedOnceAndClearingEndsAddMode() throws Exception {
        click(main, R.id.vadio_list);
        row("80101").findViewById(R.id.tv_add_list).performClick();
        // The label and the icon of the same row are both used, and the item must still be listed
        // only once.
        row("80101").findViewById(R.id.tv_icon_add).performClick();
        FloatingAudioPlayer player = FloatingAudioPlayer.instance;
        assertEquals(1, player.playList.size());
        assertEquals("1", player.listCountView.getText().toString());

        // 清空当前播放列表：确认后列表清空，“添列表”收起
        player.menuLayout.performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_header_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the negative button is the one that carries out the clearing, as the asserts that
        // follow show.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(0, player.playList.size());
        // Clearing the list also turns add mode off on the page.
        assertFalse(first.showAddList);
        assertEquals(View.GONE, row("80101").findViewById(R.id.tv_add_list).getVisibility());
    }
}
