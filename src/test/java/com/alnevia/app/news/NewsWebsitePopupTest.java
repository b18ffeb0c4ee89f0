/*
 * Shows the news-website popup over a bare Activity, since the app has no screen that opens it.
 * show waits until the list holds the fixed public-account entry plus one website from the server,
 * then lays the list out so its rows exist as child views. A website row opens the browser and
 * closes the popup. A tap on the surrounding wrapper only closes it.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news-website popup (nothing in the app opens it: the test shows it over an activity). */
public class NewsWebsitePopupTest extends AppTestBase {

    /**
     * The popup is anchored to the activity's decor view, centred with no offset.
     */
    private static RecyclerView show(Activity activity, NewsWebsitePopupWindow popup) throws Exception {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.rv);
        // 网站列表来自服务器（频道 2459），排在公众号入口之后
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Without measure and layout the RecyclerView has no child views, so getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void websiteOpensInTheBrowser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsWebsitePopupWindow popup = new NewsWebsitePopupWindow(activity);
        RecyclerView list = show(activity, popup);

        // Child 0 is the public-account entry, so child 1 is the first website.
        View site = list.getChildAt(1);
        assertEquals("共产党员网", ((TextView) site.findViewById(R.id.web_site_title)).getText().toString());
        site.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.12371.example/", next.getDataString());
        // Opening a site also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void tapOutsideTheListOnlyCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsWebsitePopupWindow popup = new NewsWebsitePopupWindow(activity);
        show(activity, popup);
        assertTrue(popup.isShowing());

        // parent_wrapper is the area around the list; clicking it closes the popup without
        // starting any activity.
        popup.getContentView().findViewById(R.id.parent_wrapper).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
