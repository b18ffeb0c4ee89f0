/*
 * Checks the cloud-school tab of the main screen: its page count and titles, its shortcut buttons
 * and two pages of its pager. One page is a tile grid of the teacher library, the other of the
 * resource library. The click helper idles the main looper before reading the next intent, so work
 * posted by a tap has run. A test also calls the training page's web view image interface directly
 * and checks the image viewer it starts. The last test feeds the answer shortcut's intent to the
 * web view screen and shows that an outside address is not loaded.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.DSMainActivity;
import com.alnevia.app.dbuild.DataBaseFragment;
import com.alnevia.app.dbuild.DbuildHomeFragment;
import com.alnevia.app.dbuild.WebViewFragment;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.html.WebViewShowActivity;
import com.alnevia.app.my_message.DsMessageActivity;
import com.alnevia.common.ui.ImageShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cloud-school tab (tab 1 of the main screen), its resource and teacher libraries and the training positions. */
public class SchoolHomeTest extends SchoolTestBase {

    private static DbuildHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first cloud-school fragment found; without one the test fails.
            if (f instanceof DbuildHomeFragment) return (DbuildHomeFragment) f;
        }
        throw new AssertionError("no cloud-school tab");
    }

    private static Intent click(MainActivity main, android.view.View v) {
        v.performClick();
        // Runs the posted main-thread work so that a screen started from a posted task is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabShowsSixPagesAndShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = login(1);
        DbuildHomeFragment home = home(main);
        // Six pager pages, and page 1 is titled 资源库, which the other tests select by index.
        assertEquals(6, home.mViewPager.getAdapter().getCount());
        assertEquals("资源库", home.pagerAdapter.getTitles().get(1));

        Intent ds = click(main, home.getView().findViewById(R.id.dyzs_ds));
        assertEquals(DsMessageActivity.class.getName(), ds.getComponent().getClassName());
        Intent dk = click(main, home.getView().findViewById(R.id.label_dyjy_dk));
        assertEquals(ChannelNewsListActivity.class.getName(), dk.getComponent().getClassName());
        // The lecture shortcut opens channel 215 in the channel list.
        assertEquals("215", dk.getBundleExtra("bundle").getString("key_channel_id"));

        // a tapped image of the training page opens the image viewer at that image
        WebViewFragment web = (WebViewFragment) home.pagerAdapter.getItem(0);
        ((WebViewFragment) shadowOf(web.mWebView).getJavascriptInterface("imagelistner")).openImage(1, "a.png,b.png,");
        Intent images = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), images.getComponent().getClassName());
        // The viewer receives the tapped index under the image-position extra.
        assertEquals(1, images.getIntExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", -1));
    }

    @Test
    public void resourceAndTeacherLibrariesOpenTheirPages() throws Exception {
        MainActivity main = login(1);
        DbuildHomeFragment home = home(main);
        home.selectPage(2);
        DataBaseFragment teacher = (DataBaseFragment) home.pagerAdapter.getItem(2);
        RecyclerView rows = teacher.getView().findViewById(R.id.rv_buttons);
        // The teacher rows come from a request, so the grid is polled until both rows exist.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        // The layout is needed so that view holders exist for the rows looked up next.
        rows.layout(0, 0, 1000, 2000);
        android.view.View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("党校教师", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        Intent page = click(main, first);
        assertEquals(TBSWebViewShowActivity.class.getName(), page.getComponent().getClassName());
        // A teacher row opens the web view screen with the row's type id in the URL.
        assertEquals("https://www.portal.example/cbsxf-app/#/teacher?typeId=T1", page.getBundleExtra("bundle").getString("url"));

        home.selectPage(1);
        DataBaseFragment resource = (DataBaseFragment) home.pagerAdapter.getItem(1);
        RecyclerView items = resource.getView().findViewById(R.id.rv_buttons);
        // The resource page's eight tiles are present without waiting, unlike the teacher rows.
        assertEquals(8, items.getAdapter().getItemCount());
        items.measure(0, 0);
        items.layout(0, 0, 1000, 4000);
        // Tile 2 opens the party-history screen.
        Intent ds = click(main, items.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(DSMainActivity.class.getName(), ds.getComponent().getClassName());
    }

    /** 动态 opens the bundled 答题 page; the same screen still loads no address outside the white list. */
    @Test
    public void dtShortcutLoadsTheBundledPage() throws Exception {
        MainActivity main = login(1);
        Intent dt = click(main, home(main).getView().findViewById(R.id.dyzs_dt));
        // The shortcut's own intent is replayed into a new web view screen to see which page it
        // loads.
        WebViewShowActivity page = Robolectric.buildActivity(WebViewShowActivity.class, dt).setup().get();
        assertEquals("file:///android_asset/ykt/ykt_dt.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        Bundle outside = new Bundle();
        outside.putString("url", "https://elsewhere.example/page.html");
        WebViewShowActivity other = Robolectric.buildActivity(WebViewShowActivity.class,
                new Intent().putExtra("bundle", outside)).setup().get();
        // An address outside the white list leaves the web view with no loaded URL.
        assertNull(shadowOf((WebView) other.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
