/*
 * Robolectric tests of the news tab, each building MainActivity and taking the fragment in
 * main_content as the news home. Channel pages load asynchronously, so every check first polls
 * with waitFor until the page's adapter holds rows, then clicks a row and reads the launched
 * intent through nextStarted. One test calls the recommend page's handleResponse directly with a
 * fixed JSON, skipping the network. The last test runs its own local HTTP server to serve a PNG
 * with no content length.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.StudyNewsFragment;
import com.alnevia.app.html.TbsNewsDetailActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news tab (tab 0): channel tabs, their pages from the server, an item opens its article. */
public class NewsHomeTest extends AppTestBase {

    /**
     * The cast holds only while the news tab is the default content of main_content; any other
     * fragment there throws ClassCastException before a test asserts anything.
     */
    private static NewsHomeFragment newsTab(MainActivity main) {
        return (NewsHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void newsTabLoadsChannelsAndOpensAnItem() throws Exception {
        // setup() runs create, start and resume, so the fragment view exists when the next lines
        // search it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsHomeFragment home = newsTab(main);

        // 未定制频道时为八个固定频道，第一个是热点
        TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.tabLayout);
        // Eight is the fixed channel set used when the user has saved no channel choice.
        assertEquals(8, tabs.getTabCount());
        assertEquals("热点", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getText().toString());

        // fragments is read as a field because the test shares the package; index 0 is the page
        // behind tab 0.
        NewsListFragment first = (NewsListFragment) home.fragments.get(0);
        // The adapter is created and filled after a server reply, so the null check is needed
        // before getCount.
        waitFor(() -> first.adapter != null && first.adapter.getCount() > 0);
        NewsBean top = null;
        // The rows are scanned by content id rather than taken by position, and non-NewsBean rows
        // are skipped. If no row has id 80001, top stays null and the title check below fails.
        for (int i = 0; i < first.adapter.getCount(); i++) {
            Object item = first.adapter.getItem(i);
            if (item instanceof NewsBean && "80001".equals(((NewsBean) item).getContent_id())) {
                top = (NewsBean) item;
                break;
            }
        }
        assertEquals("全省基层党建工作会议召开", top.getTitle());

        // 点“国际”标签：该频道页从服务器取本频道的新闻
        tabs.getTabAt(2).select();
        // Page 2 is a ChannelNewsFragment, while page 0 is a NewsListFragment; both expose
        // adapter.
        ChannelNewsFragment hot = (ChannelNewsFragment) home.fragments.get(2);
        waitFor(() -> hot.getView() != null && hot.adapter != null && hot.adapter.getCount() > 0);
        // Its first row must be this channel's own news, fetched after the tab was selected.
        assertEquals("热点：秋季农业生产", ((NewsBean) hot.adapter.getItem(0)).getTitle());

        // 回到热点，点一条新闻：CommonUtils.openZtxNewsData 打开详情
        tabs.getTabAt(0).select();
        // The list's click position counts one header row before the adapter rows, so adapter
        // index 3 is passed as position 4.
        first.onItemClick(null, null, 1 + indexOf(first, top), 0);
        // The article must open in TbsNewsDetailActivity, not in the browser.
        Intent next = nextStarted(main);
        assertEquals(TbsNewsDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void itemOutsideTheWhiteListOpensInTheBrowser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsHomeFragment home = newsTab(main);
        TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        ChannelNewsFragment hot = (ChannelNewsFragment) home.fragments.get(2);
        waitFor(() -> hot.adapter != null && hot.adapter.getCount() > 0);

        // 链接不在白名单（appsite.example 及 white_list）内：交给浏览器
        hot.onItemClick(null, null, 1, 0);
        Intent next = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The browser intent carries the news link unchanged as its data.
        assertEquals("https://www.portal.example/news/80021.jhtml", next.getDataString());
    }

    @Test
    public void theColumnTabListsItsChannelFromTheFirstPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsHomeFragment home = newsTab(main);
        ((TabLayout) home.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // getRefreshableView returns the inner ListView, whose adapter is wrapped in a
        // HeaderViewListAdapter because of the refresh header.
        ListView list = ((PullToRefreshListView) home.fragments.get(1).getView().findViewById(R.id.listview)).getRefreshableView();
        // 专栏（频道 3080）：年份表头之后是本频道的新闻
        waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 1);
        assertEquals("专题：学习贯彻全会精神", ((NewsBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(1)).getTitle());
    }

    @Test
    public void recommendPageRefreshedTwiceKeepsOneShortcutPerChannel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recommend page is created by the news home but added without a container, so it is
        // attached without a view in the layout.
        NewsHomeListFragment page = newsTab(main).createRecommendFragment();
        // commitNow attaches the fragment synchronously, before handleResponse is called on it.
        main.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
        // The reply has two lists, education_news and djzx_list, each giving one channel shortcut.
        String json = "{\"result\":1,\"data\":{\"education_news\":[{\"title\":\"党课一\"}],\"djzx_list\":[{\"title\":\"资讯一\"}]}}";
        page.handleResponse(true, json);
        // Feeding the same reply twice stands for two refreshes; had the shortcuts been appended
        // each time, the size would be 4 instead of 2.
        page.handleResponse(true, json);
        assertEquals(2, page.channelBeans.size());
    }

    @Test
    public void bannerImageSentWithoutLengthStillLoads() throws Exception {
        // chunked transfer: the image server gives no content length
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4×4 RGB image is encoded as PNG in memory to serve as the body.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port; the chosen one is read back through
        // getAddress().getPort() below.
        com.sun.net.httpserver.HttpServer images = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            // With HttpServer, a length of 0 selects chunked encoding, so no Content-Length header
            // is sent.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        try {
            // Requested size 8×8 is larger than the 4×4 image; the check is only that a bitmap
            // comes back.
            assertNotNull(new StudyNewsFragment().downloadBitmap("http://127.0.0.1:" + images.getAddress().getPort() + "/a.png", 8, 8));
        } finally {
            // Stopping in finally releases the port even when the assertion fails.
            images.stop(0);
        }
    }

    /**
     * Rows are matched by reference, not by equals; -1 comes back when the bean is absent, which
     * would turn the click position into 0, the header.
     */
    private static int indexOf(NewsListFragment f, NewsBean bean) {
        for (int i = 0; i < f.adapter.getCount(); i++) {
            if (f.adapter.getItem(i) == bean) return i;
        }
        return -1;
    }
}
