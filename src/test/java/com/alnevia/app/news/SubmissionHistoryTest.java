/*
 * Saves a logged-in user directly, without the login screen, then starts the submission history
 * activity on its own. The list must show exactly two submissions, the newest first, with its
 * review state as a status code string.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.app.news.bean.NewSubject;
import com.alnevia.app.user.UserVo;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My news submissions with their review state (only the logged-in user's). */
public class SubmissionHistoryTest extends AppTestBase {

    @Test
    public void showsOnlyMySubmissionsNewestFirst() throws Exception {
        // The saved UserVo is read by the activity as the current user; only this user's
        // submissions are expected, hence two rows.
        UserVo user = new UserVo();
        user.setUserId("1001");
        user.setUsername("13800000001");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), user);
        // 应用内没有入口：由宿主启动
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMSSHHistroyListActivity.class);
        // The activity is started directly, with no extras.
        CMSSHHistroyListActivity activity = Robolectric.buildActivity(CMSSHHistroyListActivity.class, intent).setup().get();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        int headers = list.getHeaderViewsCount();
        // Header and footer rows are subtracted so only the two submissions count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - headers - list.getFooterViewsCount() == 2);
        // Position headers is the first submission, which must be the newest.
        NewSubject first = (NewSubject) list.getAdapter().getItem(headers);
        assertEquals("支部主题党日", first.getTitle());
        // The review state is kept as a string code, not a number.
        assertEquals("3", first.getOption_status());
    }
}
