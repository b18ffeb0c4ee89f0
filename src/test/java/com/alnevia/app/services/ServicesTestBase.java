package com.alnevia.app.services;

import android.widget.ListView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseListAdapterActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

/** Logs the seed user in (stored as the start does) and reads list screens. */
abstract class ServicesTestBase extends AppTestBase {

    static void logIn() {
        UserVo stored = new UserVo();
        stored.setUserId("1001");
        stored.setUsername("13800000001");
        stored.setPassword("123456");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), stored);
    }

    /** The list view of a list screen (the pull-to-refresh list with id listview). */
    static ListView list(BaseListAdapterActivity<?> activity) {
        return ((PullToRefreshListView) activity.findViewById(com.alnevia.app.R.id.listview)).getRefreshableView();
    }

    /** Waits until the list screen's adapter holds count rows. */
    static void waitRows(BaseListAdapterActivity<?> activity, int count) throws InterruptedException {
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount()
                - list(activity).getHeaderViewsCount() - list(activity).getFooterViewsCount() == count);
    }
}
