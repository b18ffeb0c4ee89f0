package com.alnevia.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.bmb.dysj.DysjListActivity;
import com.alnevia.app.dbuild.RouterChannelNewsListActivity;
import com.alnevia.app.exam.VoteWebViewShowActivity;
import com.alnevia.app.html.NetEduDetailWebViewShowActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** ARouter (the paths the app builds resolve to their activities with their extras), J27 and J28. */
public class RouterTest extends WebTestSupport {
    private static final String COURSE = "https://www.appsite.example/netedu/course.html?id=7";
    /**
     * Links carry COURSE_B64 in their url parameter and the pages are expected to load COURSE, so
     * the two constants must be changed together.
     */
    private static final String COURSE_B64 = "aHR0cHM6Ly93d3cuYXBwc2l0ZS5leGFtcGxlL25ldGVkdS9jb3Vyc2UuaHRtbD9pZD03";

    @Test
    public void privacyLinkOpensWebPageThroughRouter() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_yszc).performClick();

        // Tapping tv_yszc starts the router web page instead of loading the policy inside the
        // login screen.
        Intent next = nextStarted(login);
        assertEquals(RouterTBSWebViewShowActivity.class.getName(), next.getComponent().getClassName());
        RouterTBSWebViewShowActivity page = Robolectric.buildActivity(RouterTBSWebViewShowActivity.class, next).setup().get();
        assertEquals("隐私政策", titleOf(page));
        String privacy = "https://www.app-portal.example/cbsxf_v2/about/privacy_new.html";
        WebView web = page.findViewById(R.id.webview);
        assertEquals(privacy, shadowOf(web).getLastLoadedUrl());

        // 页内点开链接后按返回键：网页退回隐私政策，界面不关
        String link = "https://www.appsite.example/about/terms.html";
        // Calling the client's shouldOverrideUrlLoading directly makes the page load an in-page
        // link in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // History is pushed by hand so that the back key has an earlier entry to return to.
        shadowOf(web).pushEntryToHistory(privacy);
        shadowOf(web).pushEntryToHistory(link);
        // Both down and up are dispatched, as a real key press gives them. The page answers the
        // back key by going back in the WebView, so it stays open.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(privacy, web.getUrl());
        assertFalse(page.isFinishing());
    }

    /** A news item whose link is a daren:// net-education link opens the page with the decoded address. */
    @Test
    public void netEduLinkOpensCourseWithItsAutowiredExtras() throws Exception {
        // A logged-in main screen is the context that openZtxNewsData starts from.
        MainActivity main = loginAsSeedUser();
        NewsBean item = new NewsBean();
        item.setTitle("网络课程");
        // The title is URI-encoded and reload is 1. The route delivers reload as an int extra,
        // while url and title become the page's address and title.
        item.setLink("daren://app.host.example/netedu/detail?url=" + COURSE_B64 + "&title=" + Uri.encode("网络课程") + "&reload=1");
        CommonUtils.openZtxNewsData(main, item);

        Intent next = nextStarted(main);
        assertEquals(NetEduDetailWebViewShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("reload", 0));
        NetEduDetailWebViewShowActivity page = Robolectric.buildActivity(NetEduDetailWebViewShowActivity.class, next).setup().get();
        assertEquals("网络课程", titleOf(page));
        assertEquals(COURSE, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A vote link inside a page opens the vote preview (GBK pages, white-listed hosts only). */
    @Test
    public void voteLinkInPageOpensVotePreview() throws Exception {
        // Built directly with url and title extras, the same names the route fills, so the course
        // page needs no navigation to exist.
        NetEduDetailWebViewShowActivity course = Robolectric.buildActivity(NetEduDetailWebViewShowActivity.class,
                new Intent().putExtra("url", COURSE_B64).putExtra("title", "课程")).setup().get();
        WebView courseView = course.findViewById(R.id.webview);
        String vote = "https://www.appsite.example/vote/preview.html?voteId=3";
        shadowOf(courseView).getWebViewClient().shouldOverrideUrlLoading(courseView,
                "daren://app.example/vote/preview?title=" + Uri.encode("投票预览") + "&url=" + Uri.encode(vote));

        Intent next = nextStarted(course);
        assertEquals(VoteWebViewShowActivity.class.getName(), next.getComponent().getClassName());
        VoteWebViewShowActivity page = Robolectric.buildActivity(VoteWebViewShowActivity.class, next).setup().get();
        WebView voteView = page.findViewById(R.id.webview);
        assertEquals("投票预览", titleOf(page));
        assertEquals(vote, shadowOf(voteView).getLastLoadedUrl());
        // The vote page sets GBK as the WebView's default text encoding.
        assertEquals("GBK", voteView.getSettings().getDefaultTextEncodingName());

        // 白名单外的地址不加载
        VoteWebViewShowActivity outside = Robolectric.buildActivity(VoteWebViewShowActivity.class,
                new Intent().putExtra("title", "x").putExtra("url", "https://elsewhere.example/vote.html")).setup().get();
        // A host outside the whitelist leaves the WebView with no load at all, so getLastLoadedUrl
        // stays null.
        assertNull(shadowOf((WebView) outside.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void channelAndHomePathsResolveAndUnknownPathStartsNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // launch takes no context, yet its intent is read through main and must carry channel_id
        // and channel_name as plain string extras.
        RouterChannelNewsListActivity.launch("党建要闻", "3519");
        Intent list = nextStarted(main);
        assertEquals(RouterChannelNewsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3519", list.getStringExtra("channel_id"));
        assertEquals("党建要闻", list.getStringExtra("channel_name"));

        DysjListActivity.launch(main);
        assertEquals(DysjListActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The dszs/list path starts nothing while home/main starts MainActivity. The final null
        // shows that exactly one intent came from these two navigations.
        ARouter.getInstance().build(Uri.parse("daren://app.host.example/dszs/list")).navigation(main);
        ARouter.getInstance().build(Uri.parse("daren://app.host.example/home/main")).navigation(main);
        assertEquals(MainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
