/*
 * Tests a branch's home page. One openHome overload builds EbranchHomeActivity from an intent and
 * waits for news titles. The other builds that intent from an org id, with business code "1" in
 * the bundle extra. countRow finds the list row of item view type 3, which shows the counts. The
 * tests cover my branch's news and counts, following and unfollowing against the stub server and
 * its failure once the server stops, the dial fallback without the call permission, a reload after
 * a branch's news is removed, and a non-member's follow attempt.
 */
package com.alnevia.app.ehome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** A branch's home page (news of that branch, follow). */
public class BranchHomeTest extends EhomeTestBase {

    private static EbranchHomeActivity openHome(Intent intent) throws Exception {
        EbranchHomeActivity home = Robolectric.buildActivity(EbranchHomeActivity.class, intent).setup().get();
        // Returns only after at least one title is present, so callers can read newsTitles
        // immediately.
        waitFor(() -> !newsTitles(home).isEmpty());
        return home;
    }

    /** A branch's home page as a branch list opens it. */
    private static EbranchHomeActivity openHome(String orgId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(EbranchHomeActivity.KEY_ORG_ID, orgId);
        bundle.putString(EbranchHomeActivity.KEY_BUSINESS_CODE, "1");
        return openHome(new Intent(RuntimeEnvironment.getApplication(), EbranchHomeActivity.class).putExtra("bundle", bundle));
    }

    /** The count row (item view type 3) of a branch home's list, as the list shows it. */
    private static View countRow(EbranchHomeActivity home) {
        ListView list = ((com.alnevia.common.widget.pulltorefresh.PullToRefreshListView) home.findViewById(R.id.listview)).getRefreshableView();
        int row = 0;
        while (list.getAdapter().getItemViewType(row) != 3) row++;
        // A fresh view from the adapter shows the counts as they are now, so a poll must call
        // countRow again to see updates.
        return list.getAdapter().getView(row, null, list);
    }

    @Test
    public void myBranchShowsItsNewsAndFollowingIsKept() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openEhomeTab();
        click(main.findViewById(R.id.iv_wdzb));
        Intent intent = nextStarted(main);
        assertEquals(EbranchHomeActivity.class.getName(), intent.getComponent().getClassName());

        EbranchHomeActivity home = openHome(intent);
        assertEquals(Arrays.asList("第一党支部召开三月主题党日", "第一党支部开展志愿服务"), newsTitles(home));
        // 支部的计数角标：活动数 5 到位后，学习数 3 也显示
        waitFor(() -> "5".equals(((TextView) countRow(home).findViewById(R.id.tv_activityCount)).getText().toString()));
        TextView studyCount = countRow(home).findViewById(R.id.tv_studycount);
        assertEquals(View.VISIBLE, studyCount.getVisibility());
        assertEquals("3", studyCount.getText().toString());
        // Clears earlier toasts so the wait below sees only the follow result.
        ShadowToast.reset();
        click(home.findViewById(R.id.iv_concern));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.label_concern_success), ShadowToast.getTextOfLatestToast());

        // 再次打开：关注状态来自服务器，点击即取消关注
        EbranchHomeActivity again = openHome(intent);
        ShadowToast.reset();
        click(again.findViewById(R.id.iv_concern));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(again.getString(R.string.label_no_concern_success), ShadowToast.getTextOfLatestToast());

        // with the server gone the tap reports a failure instead of crashing
        server.stop();
        ShadowToast.reset();
        click(again.findViewById(R.id.iv_concern));
        // This failure text is a literal, whereas the menu path below reports the
        // label_no_concern_fail resource.
        waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        // the options menu's toggle too
        shadowOf(again).clickMenuItem(R.id.id_concern);
        waitFor(() -> again.getString(R.string.label_no_concern_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callingTheBranchWithoutThePhonePermissionOpensTheDialer() throws Exception {
        login("13800000001", "123456");
        EbranchHomeActivity home = openHome("220100001");
        waitForCalls();
        // Lets the home's startup calls and their main-thread callbacks finish, so the page is
        // fully loaded before the call icon is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With CALL_PHONE denied, confirming the dialog starts ACTION_DIAL, which needs no
        // permission, with the branch's number as a tel: URI.
        app().denyPermissions(Manifest.permission.CALL_PHONE);
        click(home.findViewById(R.id.iv_call));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        Intent dial = nextStarted(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBranchWhoseNewsAreGoneShowsOnlyTheNoDataRow() throws Exception {
        login("13800000001", "123456");
        EbranchHomeActivity other = openHome("220100002");
        // Reaches the stub server's ebranchNews table through reflection and removes every row
        // whose orgid is this branch, so the next load returns no news for it.
        Method table = StubServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        ((List<JsonObject>) table.invoke(server, "ebranchNews")).removeIf(n -> "220100002".equals(n.get("orgid").getAsString()));

        ((PullToRefreshListView) other.findViewById(R.id.listview)).setRefreshing(true);
        waitFor(() -> !newsTitles(other).contains("第二党支部学习会"));
        // With no news left, the list shows only the no-data text.
        assertEquals(Arrays.asList("暂无数据"), newsTitles(other));
    }

    @Test
    public void onlyMembersOfTheBranchMayFollowIt() throws Exception {
        login("13800000001", "123456");
        EbranchHomeActivity other = openHome("220100002");
        assertEquals(Arrays.asList("第二党支部学习会"), newsTitles(other));
        ShadowToast.reset();
        click(other.findViewById(R.id.iv_concern));
        // The refusal toast is checked right after the click without waiting, because it appears
        // at once when the user is not a member of this branch.
        assertEquals("不是本机构的人不能关注", ShadowToast.getTextOfLatestToast());
    }
}
