/*
 * Hosts the course-training fragment on a logged-in or visitor main screen and checks its
 * recommendations, its class buttons and joining by key. The host helper sets up the image
 * loader's provider and adds the fragment synchronously, so its views exist at once. Clicks idle
 * the main looper after each tap. The key helper opens the key dialog, types a key, checks the
 * character counter and presses the confirm button. Course pages open in the web view screen, and
 * the URL in its "bundle" extra is checked. Refusals show toasts and start nothing.
 */
package com.alnevia.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.dbuild.TrainingCourseFragment;
import com.alnevia.app.html.TBSWebViewShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloud-course training (nothing in the app hosts TrainingCourseFragment: the host adds it to the main screen). */
public class TrainingCourseTest extends SchoolTestBase {

    private TrainingCourseFragment host(MainActivity main) throws Exception {
        // 轮播图用 Picasso.get()，其 ContentProvider 在合并后的清单里
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Empty arguments give the fragment a non-null bundle to read.
        TrainingCourseFragment fragment = new TrainingCourseFragment();
        fragment.setArguments(new Bundle());
        // commitNow attaches the fragment before returning, so getView() is usable right after.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String openedUrl(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TBSWebViewShowActivity.class.getName(), next.getComponent().getClassName());
        // Each call consumes the intent it checks.
        return next.getBundleExtra("bundle").getString("url");
    }

    /** ButterKnife 的点击在同一帧内只响应一次：点击后让主线程跑完，恢复点击。 */
    private static void click(TrainingCourseFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idling lets the next tap on the same view respond.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog enterKey(TrainingCourseFragment fragment, String key) {
        click(fragment, R.id.tv_select_class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_secretKey)).setText(key);
        // The counter reads length/6: "A1B2C3" gives "6/6", and an empty key gives "0/6".
        assertEquals(key.length() + "/6", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        return dialog;
    }

    @Test
    public void recommendationsAndJoiningByKeyOpenTheCoursePages() throws Exception {
        MainActivity main = login(0);
        TrainingCourseFragment fragment = host(main);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_recommend);
        // 首页只取第一页 6 门推荐课程
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        list.measure(0, 0);
        // Layout is needed before the view holder at position 0 can be found.
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("党章学习第一讲", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        first.itemView.performClick();
        assertEquals("https://www.course-portal.example/trainee/#/lesson/videoDetail?lessonId=L01", openedUrl(main));

        // 种子用户是支部管理员
        click(fragment, R.id.tv_create_class);
        assertEquals("https://www.course-portal.example/trainee/#/createCourse", openedUrl(main));

        Dialog dialog = enterKey(fragment, "A1B2C3");
        // A valid key closes the dialog before the request answers.
        assertTrue(!dialog.isShowing());
        // The course page starts only after the key request returns, so the test waits for the
        // queued intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://www.course-portal.example/trainee/#/selectCourse?secretKey=A1B2C3", openedUrl(main));
    }

    @Test
    public void emptyOrUnknownKeyOpensNothing() throws Exception {
        MainActivity main = login(0);
        TrainingCourseFragment fragment = host(main);

        Dialog dialog = enterKey(fragment, "");
        assertEquals("请填写口令", ShadowToast.getTextOfLatestToast());
        // An empty key keeps the dialog open and sends no request.
        assertTrue(dialog.isShowing());

        enterKey(fragment, "ZZZZZZ");
        // An unknown key produces its toast asynchronously, hence the wait.
        waitFor(() -> "口令无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the server stopped, the request fails, and the generic error toast is expected.
        server.stop();
        enterKey(fragment, "A1B2C3");
        waitFor(() -> "未知异常，请联系系统运维人员".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void visitorGetsNoClassPages() throws Exception {
        // The main screen is built without logging in, so the user is a visitor.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrainingCourseFragment fragment = host(main);
        click(fragment, R.id.tv_my_class);
        assertEquals("游客用户您无权使用此功能", ShadowToast.getTextOfLatestToast());
        click(fragment, R.id.tv_select_class);
        assertEquals("游客用户您无权使用此功能", ShadowToast.getTextOfLatestToast());
        click(fragment, R.id.tv_create_class);
        // Creating a class gives a different toast from the two visitor toasts.
        assertEquals("您无权使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
