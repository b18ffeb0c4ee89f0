/*
 * Drives the member picker from the dues form and from the grid picker. The form's people field
 * opens JfContactListActivity, and the test waits for the branch members to load. Select-all plus
 * confirm writes the picked names back into the form field, while confirming with nobody picked
 * shows a toast and keeps the picker open. For the grid picker, the test registers itself on the
 * event bus only around the confirm, and events collects the PersonChooseEvent posted for the
 * tapped row.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.xxwh.DfglMainCreateActvity;
import com.alnevia.app.ehome.xxwh.DfglNewCreateActvity;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Picking people of the user's branch from the contact list (here for the dues form). */
public class ContactPickerTest extends EhomeTestBase {

    /**
     * Collects the UserVo rows of the picker's list. A null adapter gives an empty list, so
     * callers can poll before the adapter is set.
     */
    private static List<UserVo> rows(JfContactListActivity picker) {
        ListAdapter adapter = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        List<UserVo> users = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof UserVo) {
                users.add((UserVo) adapter.getItem(i));
            }
        }
        return users;
    }

    /**
     * Taps the form's people field, checks that the started intent targets the picker, builds the
     * picker from it and waits until at least one member row is present.
     */
    private static JfContactListActivity openPicker(DfglNewCreateActvity form) throws Exception {
        click(form.findViewById(R.id.choose_should_be_people));
        Intent intent = nextStarted(form);
        assertEquals(JfContactListActivity.class.getName(), intent.getComponent().getClassName());
        JfContactListActivity picker = Robolectric.buildActivity(JfContactListActivity.class, intent).setup().get();
        waitFor(() -> rows(picker).size() > 0);
        return picker;
    }

    @Test
    public void pickedBranchMembersComeBackToTheForm() throws Exception {
        login("13800000001", "123456");
        DfglMainCreateActvity hub = Robolectric.buildActivity(DfglMainCreateActvity.class).setup().get();
        click(hub.findViewById(R.id.btn_whyjndf));
        // The form is built from the intent of the hub's dues button, so it starts as the hub
        // would start it.
        DfglNewCreateActvity form = Robolectric.buildActivity(DfglNewCreateActvity.class, nextStarted(hub)).setup().get();

        JfContactListActivity picker = openPicker(form);
        List<String> names = new ArrayList<>();
        for (UserVo u : rows(picker)) names.add(u.getNickName());
        // Only the two members of the logged-in user's branch are listed.
        assertEquals(2, names.size());
        assertTrue(names.contains("张明") && names.contains("李华"));

        // 全选后确定：选择结果经事件总线回到表单
        ((android.widget.CheckBox) picker.findViewById(R.id.choose_all)).setChecked(true);
        // The local shadowOf returns ShadowActivity, whose clickMenuItem fires the confirm action.
        shadowOf(picker).clickMenuItem(R.id.action_ok);
        assertTrue(picker.isFinishing());
        String detail = ((TitleArrowLineItem) form.findViewById(R.id.choose_should_be_people)).getDetailContent();
        assertTrue(detail, detail.contains("张明") && detail.contains("李华"));
    }

    @Test
    public void confirmingWithNobodyPickedIsRefused() throws Exception {
        login("13800000001", "123456");
        // Here the form is built without a start intent.
        DfglNewCreateActvity form = Robolectric.buildActivity(DfglNewCreateActvity.class).setup().get();
        JfContactListActivity picker = openPicker(form);

        shadowOf(picker).clickMenuItem(R.id.action_ok);
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        // After the refusal the picker stays open, so the user can still pick.
        assertFalse(picker.isFinishing());
    }

    /**
     * Filled by onChosen only while this test instance is registered on the bus.
     */
    private final List<com.alnevia.app.jf.PersonChooseEvent> events = new ArrayList<>();

    @com.squareup.otto.Subscribe
    public void onChosen(com.alnevia.app.jf.PersonChooseEvent event) {
        events.add(event);
    }

    @Test
    public void gridPickerListsTheUsersOrganisationAndSendsTheTappedPeople() throws Exception {
        // 宫格选人只由尚未接入的发布活动页打开：这里直接启动
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt(com.alnevia.app.jf.JfContactGridListActivity.KEY_CHOOSE_TYPE, com.alnevia.app.jf.JfContactGridListActivity.TYPE_CHOOSE_PEOPLE);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.alnevia.app.jf.JfContactGridListActivity.class);
        intent.putExtra("bundle", bundle);
        com.alnevia.app.jf.JfContactGridListActivity grid = Robolectric.buildActivity(com.alnevia.app.jf.JfContactGridListActivity.class, intent).setup().get();
        android.widget.ListView list = ((PullToRefreshListView) grid.findViewById(R.id.listview)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // Waits until the adapter holds more than its header and footer rows, meaning at least one
        // person has loaded.
        waitFor(() -> adapter.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        List<String> names = new ArrayList<>();
        // Skips header and footer rows so that only person items are cast to UserVo.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((UserVo) adapter.getItem(i)).getNickName());
        }
        assertEquals(java.util.Arrays.asList("张明", "李华"), names);

        // Header count + 1 is the second person, 李华, so exactly one person is tapped.
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(adapter.getView(row, null, list), row, row);
        // The instance is registered just before the confirm, so the event the confirm posts is
        // the one recorded.
        com.alnevia.common.util.EventBusHelper.getInstance().register(this);
        try {
            shadowOf(grid).clickMenuItem(R.id.action_ok);
            assertEquals(1, events.size());
            assertEquals(com.alnevia.app.jf.JfContactGridListActivity.TYPE_CHOOSE_PEOPLE, events.get(0).getType());
            assertEquals("李华", events.get(0).getUserVos().get(0).getNickName());
            assertEquals(1, events.get(0).getUserVos().size());
        } finally {
            // Unregistering in finally keeps this instance off the shared bus even when an
            // assertion fails.
            com.alnevia.common.util.EventBusHelper.getInstance().unregister(this);
        }
    }

    /**
     * Returns Robolectric's ShadowActivity for the activity, typed so that clickMenuItem is
     * available.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(android.app.Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
