/*
 * Tests of the flash-news preview, reached from the footer label of the channel screen that the
 * news tab's expansion button opens. login types an account and a fixed password, then builds
 * MainActivity from the intent the login started. The account decides whether the preview label
 * shows. Sizes edited in the preview's editor are checked by reading the channel listing straight
 * from the test server through listedSize. A direct post without a user name checks that the
 * server rejects it. Paging is driven by calling loadData with a reduced pageSize and waiting
 * after each call.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.news.city_channel.ChooseNewsChannelActivity;
import com.alnevia.app.user.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The flash-news preview (channel screen footer, users with the preview right) and its text-size editor. */
public class NewsPreviewTest extends AppTestBase {

    /**
     * Account 13800000061 has the preview right and 13800000001 does not, as the visibility checks
     * below show.
     */
    private static MainActivity login(String username) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // Idling the main looper lets work posted during setup run before the sign-in click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The main activity is built from the exact intent the login screen started, so it sees
        // the signed-in session.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
    }

    /** The footer's preview label of the channel screen opened from the news tab's expansion button. */
    private static View previewLabel(MainActivity main) throws Exception {
        // Pending main-thread work from the main activity's start runs first, so the news fragment
        // is in place.
        shadowOf(Looper.getMainLooper()).idle();
        NewsHomeFragment news = (NewsHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        news.getView().findViewById(R.id.expansion).performClick();
        // start builds the activity that main launched, typed as the requested class.
        ChooseNewsChannelActivity channels = start(main, ChooseNewsChannelActivity.class);
        RecyclerView links = (RecyclerView) channels.findViewById(R.id.recyclerview_other_link);
        // A RecyclerView creates its child views only after measure and layout; without this the
        // label lookup returns null.
        layout(links);
        return links.findViewById(R.id.label_follow_preview);
    }

    private static void layout(RecyclerView list) {
        // Width is fixed at 1080 and height may grow up to 1920, enough for the footer to be laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** textSize of a news item as the server lists it (0 when none is stored). */
    private float listedSize(String channelId, String contentId) throws Exception {
        // The listing is fetched from the test server directly, outside the app, so the test sees
        // what was actually stored.
        String body = new String(new URL("http://127.0.0.1:" + server.port()
                + "/cbsxf_v2/provincialNews/listChannelNews.do?channel_id=" + channelId).openStream().readAllBytes(), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
            if (contentId.equals(e.getAsJsonObject().get("content_id").getAsString())) {
                JsonElement size = e.getAsJsonObject().get("textSize");
                // A news item that was never resized has no textSize field and reads as 0.
                return size == null ? 0 : size.getAsFloat();
            }
        }
        // An id missing from the channel's data fails the test instead of returning a size.
        throw new AssertionError("no news " + contentId);
    }

    @Test
    public void previewSizesAreSavedToTheServer() throws Exception {
        MainActivity main = login("13800000061");
        View label = previewLabel(main);
        assertEquals(View.VISIBLE, label.getVisibility());
        label.performClick();
        ChooseNewsChannelActivity channels = (ChooseNewsChannelActivity) label.getContext();
        NewsPreviewActivity preview = start(channels, NewsPreviewActivity.class);
        NewsPreviewFragment fragment = (NewsPreviewFragment) preview.getSupportFragmentManager()
                .findFragmentById(android.R.id.list_container);
        // 用户的频道：滚屏（174，最多 5 条）、闪屏（175，最多 3 条）、快讯（4067）
        waitFor(() -> fragment.topNews.size() == 5 && fragment.bannerNews.size() == 1);
        assertEquals("全省基层党建工作会议召开", fragment.topNews.get(0).getTitle());

        // The scrolling-news edit button launches the size editor with a title naming that
        // section.
        fragment.getView().findViewById(R.id.update_bar_news).performClick();
        Intent edit = nextStarted(preview);
        assertEquals("修改滚屏文字大小", edit.getStringExtra("title"));
        UpdateNewsSizeActivity sizes = Robolectric.buildActivity(UpdateNewsSizeActivity.class, edit).setup().get();
        RecyclerView rows = (RecyclerView) sizes.findViewById(R.id.recyle_top);
        layout(rows);
        // One row per top news, so five rows.
        assertEquals(5, rows.getAdapter().getItemCount());

        // 第一条字号 14 -> 16
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The size popup is the latest PopupWindow the application saw; each add press raises the
        // size by one, 14 → 15 → 16.
        PopupWindow popup = app().getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_add).performClick();
        popup.getContentView().findViewById(R.id.btn_add).performClick();
        assertEquals("16.0", ((TextView) popup.getContentView().findViewById(R.id.txt_size)).getText().toString());

        // Saving sends the sizes to the server; the success toast appears once the reply is
        // handled.
        shadowOf(sizes).clickMenuItem(R.id.save);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(16f, listedSize("174", "80001"), 0);
        // Only the first item was edited, so the second still has no stored size.
        assertEquals(0f, listedSize("174", "80002"), 0);
    }

    @Test
    public void loadingMoreAddsTheFlashFeedsNextPage() throws Exception {
        View label = previewLabel(login("13800000061"));
        label.performClick();
        NewsPreviewActivity preview = start((ChooseNewsChannelActivity) label.getContext(), NewsPreviewActivity.class);
        NewsPreviewFragment fragment = (NewsPreviewFragment) preview.getSupportFragmentManager()
                .findFragmentById(android.R.id.list_container);
        // The first load shows four flash news at the default page size.
        waitFor(() -> fragment.topicAdapter.getNewsList().size() == 4);
        // The first load's calls must settle before pageSize changes, or a late reply would mix
        // with the refreshed list.
        waitForCalls();

        // two news a page: a refresh shows the flash feed's first page, each load-more adds its next one
        fragment.pageSize = 2;
        // true means refresh, so the list is replaced by the first two-item page.
        fragment.loadData(true);
        waitFor(() -> fragment.topicAdapter.getNewsList().size() == 2);
        // Each load-more waits for the previous request and idles the looper so its rows are added
        // before the next request. The expected list has four titles, so the second load-more adds
        // nothing after the second page.
        for (int i = 0; i < 2; i++) {
            waitForCalls();
            shadowOf(Looper.getMainLooper()).idle();
            fragment.loadData(false);
        }
        waitForCalls();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (NewsBean news : fragment.topicAdapter.getNewsList()) titles.add(news.getTitle());
        assertEquals(Arrays.asList("年度工作总结", "基层组织建设学习", "乡村党建观察", "学习党章党规"), titles);
    }

    @Test
    public void previewIsHiddenWithoutThePreviewRightAndSizesNeedAUser() throws Exception {
        // Without the preview right the footer label is hidden.
        MainActivity main = login("13800000001");
        assertEquals(View.GONE, previewLabel(main).getVisibility());

        // 不带用户名的修改不被接受
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/cbsxf_v2/updateNewsController/updateNewsTxtSize.do").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        c.getOutputStream().write("{\"sizeList\":[{\"contentId\":\"80001\",\"size\":20}]}".getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // result 0 marks the update as refused, and the stored size stays absent.
        assertEquals(0, JsonParser.parseString(body).getAsJsonObject().get("result").getAsInt());
        assertEquals(0f, listedSize("174", "80001"), 0);
    }
}
