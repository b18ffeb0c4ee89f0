/*
 * Exercises the channel picker reached from the news tab's expansion button, both as a logged-in
 * user and as a visitor. login signs in with fixed credentials and builds MainActivity from the
 * Intent the login screen starts. openChannels opens the picker and waits until 2 offered and 8
 * chosen channels have loaded. cell lays a grid out 1080 pixels wide so its children exist, then
 * finds one cell by its text. savedChannels asks the local server directly what it stored, so a
 * save is checked on the server as well as through the news tab's rebuilt tabs.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.news.city_channel.ChooseNewsChannelActivity;
import com.alnevia.app.news.city_channel.SelectedChannelAdapter;
import com.alnevia.app.user.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import com.alnevia.app.user.UserVo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Choose the news tabs (ChooseNewsChannelActivity from the news tab's expansion button). */
public class ChooseChannelTest extends AppTestBase {

    private static MainActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // Runs pending main-thread work before the sign-in button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.email_sign_in_button).performClick();
        // MainActivity is built from the Intent that sign-in started, not from a bare one.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
    }

    private static NewsHomeFragment newsTab(MainActivity main) {
        // The news tab is whatever fragment sits in main_content, and the cast fails if another
        // tab is shown there.
        return (NewsHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** The channel screen opened from the news tab, with the offered channels loaded. */
    private static ChooseNewsChannelActivity openChannels(MainActivity main) throws Exception {
        // Runs pending main-thread work before the news tab's view is used.
        shadowOf(Looper.getMainLooper()).idle();
        newsTab(main).getView().findViewById(R.id.expansion).performClick();
        Intent next = nextStarted(main);
        assertEquals(ChooseNewsChannelActivity.class.getName(), next.getComponent().getClassName());
        ChooseNewsChannelActivity channels = Robolectric.buildActivity(ChooseNewsChannelActivity.class, next).setup().get();
        RecyclerView offered = (RecyclerView) channels.findViewById(R.id.recyle_bottom);
        RecyclerView chosen = (RecyclerView) channels.findViewById(R.id.recyle_top);
        // Both counts must hold at the same time: two offered channels and eight chosen ones.
        waitFor(() -> offered.getAdapter().getItemCount() == 2 && chosen.getAdapter().getItemCount() == 8);
        return channels;
    }

    /** The grid cell whose text is title (laid out first). */
    private static View cell(RecyclerView grid, String title) {
        // Measuring and laying out the grid creates its child views, which are the only ones
        // searched. Height is capped at 1920, so a cell beyond that is not found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Chosen cells carry tv_single and offered cells carry tv_bottom. A child with neither
            // leaves text null and throws.
            TextView text = child.findViewById(R.id.tv_single) != null
                    ? (TextView) child.findViewById(R.id.tv_single) : (TextView) child.findViewById(R.id.tv_bottom);
            if (title.equals(text.getText().toString())) return child;
        }
        // Thrown when no laid-out cell has exactly this text.
        throw new AssertionError("no cell " + title);
    }

    /** The channel ids the server answers to newsChannnelHas/list.do for the logged-in user (if any). */
    private List<String> savedChannels(MainActivity main) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/cbsxf_v2/newsChannnelHas/list.do").openConnection();
        UserVo user = UserVo.getLoginUserInfo(main);
        // With no logged-in user no token header is sent, which is how the visitor test reads the
        // server's default answer.
        if (user != null) c.setRequestProperty("ezbToken", user.getEzbToken());
        // getInputStream throws on an error status, so a failed request fails the test.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        List<String> ids = new ArrayList<>();
        // Keeps only the content_id of each element of the data array, in the server's order.
        for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("content_id").getAsString());
        }
        return ids;
    }

    @Test
    public void chosenChannelsAreSavedAndBecomeTheNewsTabs() throws Exception {
        MainActivity main = login();
        ChooseNewsChannelActivity channels = openChannels(main);
        RecyclerView offered = (RecyclerView) channels.findViewById(R.id.recyle_bottom);
        RecyclerView chosen = (RecyclerView) channels.findViewById(R.id.recyle_top);

        // 加上“理论学习”，去掉“财经”
        cell(offered, "理论学习").findViewById(R.id.tv_bottom).performClick();
        cell(chosen, "财经").findViewById(R.id.img_toprecycle_delete).performClick();
        // One channel was added and one removed, so the chosen grid stays at 8.
        assertEquals(8, chosen.getAdapter().getItemCount());

        shadowOf(channels).clickMenuItem(R.id.save);
        // Saving finishes the screen, and finishing is the sign that the save went through.
        waitFor(channels::isFinishing);
        // The ids must come back in exactly this order, so order is checked as well as membership.
        assertEquals("[174, 3080, 175, 181, 179, 239, 177, 4068]", savedChannels(main).toString());

        // 新闻页按新的频道重建标签
        TabLayout tabs = (TabLayout) newsTab(main).getView().findViewById(R.id.tabLayout);
        // The added channel must be the last of the 8 tabs, at index 7. The tab at index 5 is also
        // checked by name below.
        waitFor(() -> tabs.getTabCount() == 8
                && "理论学习".equals(((TextView) tabs.getTabAt(7).getCustomView().findViewById(R.id.tv_tab)).getText().toString()));
        assertEquals("文体", ((TextView) tabs.getTabAt(5).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
    }

    @Test
    public void deleteAfterDragRemovesTheDraggedChannel() throws Exception {
        ChooseNewsChannelActivity channels = openChannels(login());
        RecyclerView chosen = (RecyclerView) channels.findViewById(R.id.recyle_top);
        // from is the adapter position of 财经 before the move.
        int from = chosen.getChildAdapterPosition(cell(chosen, "财经"));
        View next = chosen.findViewHolderForAdapterPosition(from + 1).itemView;
        // The neighbour's title is read before the move so it can be looked up afterwards.
        String nextTitle = ((TextView) next.findViewById(R.id.tv_single)).getText().toString();

        // 把“财经”拖到后一格，再点它的删除
        ((SelectedChannelAdapter) chosen.getAdapter()).onItemMove(from, from + 1);
        // 财经 is found again by its text at its new place. The delete must remove it and not
        // whichever channel now sits at its old position, which is why nextTitle must still have a
        // cell.
        cell(chosen, "财经").findViewById(R.id.img_toprecycle_delete).performClick();
        assertEquals(7, chosen.getAdapter().getItemCount());
        cell(chosen, nextTitle);
    }

    @Test
    public void defaultTabsBearTheNamesTheChannelScreenGivesTheirChannels() throws Exception {
        // No login, so the news tab shows its default channels.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) newsTab(main).getView().findViewById(R.id.tabLayout);
        RecyclerView chosen = (RecyclerView) openChannels(main).findViewById(R.id.recyle_top);
        // 未定制频道：第 i 个标签与频道页第 i 个已选频道同名（174 热点、3080 专栏、175 国际……）
        for (int i = 0; i < 8; i++) {
            String name = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
            // For each of the first 8 positions, tab i and chosen cell i must carry the same name.
            assertEquals(i, chosen.getChildAdapterPosition(cell(chosen, name)));
        }
    }

    @Test
    public void visitorCannotSaveChannels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChooseNewsChannelActivity channels = openChannels(main);

        shadowOf(channels).clickMenuItem(R.id.save);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After the toast the visitor stays on the picker.
        assertFalse(channels.isFinishing());
        // 服务器上没有保存的频道：仍回答有新闻的频道
        assertTrue(savedChannels(main).contains("174"));
    }
}
