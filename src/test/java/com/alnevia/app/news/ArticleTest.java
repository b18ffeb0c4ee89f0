/*
 * Walks an article's detail screen from end to end: favouriting it and removing the favourite,
 * sharing, playing and pausing its radio audio, opening its pictures, and finding it among the
 * user's favourites. main builds MainActivity either as a visitor or after a real login, and
 * openArticle finds article 80201 in the news tab's first list and opens TbsNewsDetailActivity. A
 * visitor test checks that favourite and share are hidden while listening stays, and a third test
 * checks that a reload after a web error reuses the same url and headers. Icons are compared by
 * the drawable resource they were created from.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.html.TbsNewsDetailActivity;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.my_message.MyMessageActivity;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.view.View;

/** Reading an article from the news tab: favourite, share, listen, its pictures. */
public class ArticleTest extends AppTestBase {

    /** The main screen, after logging in as the seed user 13800000001 when login is set. */
    private static MainActivity main(boolean login) throws Exception {
        // Without login the main screen is built directly; with login, the intent LoginActivity
        // starts is reused to build MainActivity.
        if (!login) {
            return Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.password)).setText("123456");
        click(activity, R.id.email_sign_in_button);
        return Robolectric.buildActivity(MainActivity.class, nextStarted(activity)).setup().get();
    }

    /** Taps the article 80201 in the news tab's first page and opens its detail screen. */
    private static TbsNewsDetailActivity openArticle(MainActivity main) throws Exception {
        NewsHomeFragment home = (NewsHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        NewsListFragment first = (NewsListFragment) home.fragments.get(0);
        // Reads home.fragments and first.adapter directly, and waits until the first page's
        // adapter exists and has rows.
        waitFor(() -> first.adapter != null && first.adapter.getCount() > 0);
        // 新闻行排在轮播、快讯和频道行之后
        java.util.List<NewsBean> news = first.adapter.getNewsList();
        // Converts the article's index in the news list to an adapter position. News rows come
        // last, so the position is the count minus the news size plus the index; for example, 10
        // rows with 4 news items puts news index 1 at position 7. at stays -1 if 80201 is not
        // found.
        int at = -1;
        for (int i = 0; i < news.size(); i++) {
            if ("80201".equals(news.get(i).getContent_id())) at = first.adapter.getCount() - news.size() + i;
        }
        // Passes 1 + at because the list's refresh header shifts every row down by one.
        first.onItemClick(null, null, 1 + at, 0);
        return start(main, TbsNewsDetailActivity.class);
    }

    private static int icon(TbsNewsDetailActivity detail, int id) {
        // Returns the resource id the ImageView's drawable was created from, read through
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readAnArticleFavouriteShareListenAndViewPictures() throws Exception {
        // 广播由系统 MediaPlayer 播放：给该地址一段音频
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.portal.example/radio/80201.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The media info registered above gives the radio url a 60000 ms duration, so the shadow
        // MediaPlayer can load it when the article's audio is played.
        MainActivity main = main(true);
        TbsNewsDetailActivity detail = openArticle(main);

        // 收藏：服务器记下，提示成功，图标变为已收藏
        waitFor(() -> icon(detail, R.id.action_favorite) == R.drawable.icon_no_favorite);
        click(detail, R.id.action_favorite);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_has_favorited, icon(detail, R.id.action_favorite));

        // 分享：标题和链接交给分享
        click(detail, R.id.action_share);
        // The share opens a chooser, and the actual share intent is its EXTRA_INTENT, whose text
        // is the title and link separated by a newline.
        Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("党员读书分享会举行\nhttps://www.appsite.example/news/80201.jhtml", share.getStringExtra(Intent.EXTRA_TEXT));

        // 收听：播放与暂停
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_open_radio).getVisibility());
        // The first tap plays and shows icon_bobao; the second pauses and shows jingyin.
        click(detail, R.id.action_open_radio);
        assertEquals(R.drawable.icon_bobao, icon(detail, R.id.action_open_radio));
        click(detail, R.id.action_open_radio);
        assertEquals(R.drawable.jingyin, icon(detail, R.id.action_open_radio));

        // 点正文第二张图（页面脚本调 imagelistner.openImage）：看图页从第二张开始
        detail.openImage(1, "https://www.appsite.example/img/1.png,https://www.appsite.example/img/2.png,");
        // openImage gets index 1 and a comma-separated list that ends in a comma; the viewer must
        // show 2 pages, not 3, and open on the second.
        ImageShowActivity images = start(detail, ImageShowActivity.class);
        ViewPager pager = findPager(images.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // 我的收藏里出现该文章
        click(main, R.id.main_my);
        // The favourites list is the fragment at tab 0 of MyMessageActivity, and its rows are
        // polled until a NewsBean with content id 80201 appears.
        MyMainActivity my = start(main, MyMainActivity.class);
        click(my, R.id.my_message);
        MyMessageActivity message = start(my, MyMessageActivity.class);
        ViewPager tabs = message.findViewById(R.id.viewPager);
        View favourites = ((MyMessageActivity.MyMessageTabAdapter) tabs.getAdapter()).getItem(0).getView();
        ListView list = ((PullToRefreshListView) favourites.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof NewsBean && "80201".equals(((NewsBean) item).getContent_id())) return true;
            }
            return false;
        });

        // 再打开该文章：显示为已收藏，再点取消收藏
        TbsNewsDetailActivity again = openArticle(main);
        // Reopening the same article must now show the favourited icon, and one more tap removes
        // the favourite again.
        waitFor(() -> icon(again, R.id.action_favorite) == R.drawable.icon_has_favorited);
        click(again, R.id.action_favorite);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_no_favorite, icon(again, R.id.action_favorite));
    }

    @Test
    public void visitorCanListenButNotFavouriteOrShare() throws Exception {
        TbsNewsDetailActivity detail = openArticle(main(false));
        assertEquals(View.GONE, detail.findViewById(R.id.action_favorite).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.action_share).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_open_radio).getVisibility());
    }

    @Test
    public void reloadAfterNetworkErrorKeepsTheArticleAddress() throws Exception {
        TbsNewsDetailActivity detail = openArticle(main(true));
        WebView web = detail.findViewById(R.id.webview);
        // Captures the url and extra headers of the first load so the reload can be compared with
        // both.
        String url = shadowOf(web).getLastLoadedUrl();
        java.util.Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertTrue(url, url.contains("content_id=80201"));

        // 网络异常：显示重试；点重新加载仍按带文章参数的地址和请求头加载
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        // Calling the client's onReceivedError directly simulates a host lookup failure, after
        // which the error layout must be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.net_error_layout).getVisibility());
        click(detail, R.id.data_list_refresh_btn);
        // After the retry tap the web view is visible again, and its last load must match the
        // captured url and headers exactly.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(headers, shadowOf(web).getLastAdditionalHttpHeaders());
    }

    /**
     * Depth-first search of the view tree for the first ViewPager, returning null if there is
     * none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }
}
