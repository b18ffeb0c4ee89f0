/*
 * Follows the manager area's second tile into SubjectActivity, writes a note on
 * SendLeaderLeaveActivity, and waits for it to appear in the subject list. firstContent reads the
 * subtitle of the first non-null item. The subject activity is kept as a controller so it can be
 * paused and resumed after the note is sent.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.shyk.ManagerAreaActivity;
import com.alnevia.app.ehome.xxwh.shyk.SendLeaderLeaveActivity;
import com.alnevia.app.ehome.xxwh.shyk.SubjectActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Manager area → 专题: write a feedback note (反馈意见) and see it in the list. */
public class SubjectTest extends EhomeTestBase {

    /**
     * Builds each candidate row with a null convertView and returns the subtitle of the first
     * non-null item, or null when every item is null or the list is empty.
     */
    private static String firstContent(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) {
                return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.subtitle)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void writtenFeedbackShowsInTheSubjectList() throws Exception {
        login("13800000001", "123456");
        ManagerAreaActivity area = ManagerAreaTest.open(openEhomeTab());
        click(tile((ViewGroup) area.findViewById(R.id.wg_branch), 1));
        // The ActivityController is kept, not just the activity, so the lifecycle can be driven
        // later.
        ActivityController<SubjectActivity> subject = Robolectric.buildActivity(SubjectActivity.class, nextStarted(area)).setup();
        settle();

        // clickMenuItem selects the options item directly, without opening the menu.
        shadowOf(subject.get()).clickMenuItem(R.id.create_note);
        SendLeaderLeaveActivity write = start(subject.get(), SendLeaderLeaveActivity.class);
        // The note screen receives goFlag "subject" in its intent.
        assertEquals("subject", write.getIntent().getStringExtra("goFlag"));
        ((EditText) write.findViewById(R.id.et_new_content)).setText("专题学习资料希望按月更新。");
        click(write.findViewById(R.id.tv_submit));
        waitFor(write::isFinishing);

        // Going through pause and resume runs onResume again; the wait then needs the new note to
        // be the first non-null item.
        subject.pause().resume();
        ListView list = ((PullToRefreshListView) subject.get().findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && "专题学习资料希望按月更新。".equals(firstContent(list)));
    }
}
