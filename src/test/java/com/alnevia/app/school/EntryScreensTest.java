/*
 * Builds the two entry screens from an intent whose bundle carries a title, then checks the
 * toolbar text and which fragment fills the container. On the first screen each tile tap must
 * start a given screen, and the channel tiles must pass a given channel id in the started intent's
 * bundle.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.dbuild.LXYZFragment;
import com.alnevia.app.dbuild.LxyzMainActivity;
import com.alnevia.app.dbuild.ZTJYNewFragment;
import com.alnevia.app.dbuild.ZtjyMainActivity;
import com.alnevia.app.exam.ExamNewListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Exam and thematic-education entry screens (nothing in the app reaches them: the host starts them). */
public class EntryScreensTest extends SchoolTestBase {

    /**
     * Puts the title in a bundle stored under the bundle extra, the shape both screens are started
     * with here.
     */
    private static Intent titled(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        return new Intent().putExtra("bundle", bundle);
    }

    @Test
    public void lxyzTilesOpenChannelListsAndExamList() throws Exception {
        LxyzMainActivity activity = Robolectric.buildActivity(LxyzMainActivity.class, titled("两学一做")).setup().get();
        assertEquals("两学一做", ((TextView) activity.getToolbar().findViewById(R.id.title)).getText().toString());
        assertEquals(LXYZFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.frag_container_linearyout).getClass());

        // The first tile starts the exam list rather than a channel list.
        activity.findViewById(R.id.lxyz_dtcs).performClick();
        assertEquals(ExamNewListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity takes each intent off the queue, so each check sees only its own
        // tap; idling between taps lets work queued by the previous click run first.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.lxyz_xxlm).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("196", list.getBundleExtra("bundle").getString("key_channel_id"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.lxyz_bdsm).performClick();
        assertEquals("880", shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle").getString("key_channel_id"));
    }

    @Test
    public void ztjyShowsTitleAndItsPage() throws Exception {
        // The second screen is checked only for its toolbar title and its fragment.
        ZtjyMainActivity activity = Robolectric.buildActivity(ZtjyMainActivity.class, titled("专题教育")).setup().get();
        assertEquals("专题教育", ((TextView) activity.getToolbar().findViewById(R.id.title)).getText().toString());
        assertEquals(ZTJYNewFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.frag_container_linearyout).getClass());
    }
}
