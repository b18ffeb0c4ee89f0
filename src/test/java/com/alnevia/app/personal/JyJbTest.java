/*
 * Tests the JyJb form, which sends a typed message with an optional photo to an organisation
 * chosen in a picker, and the per-organisation list that shows such messages. chooseOrg drives the
 * picker from the form, setText fills the form's text box, and openList starts the list screen for
 * one organisation. texts reduces each JyjbBean row to "title|subtitle" for comparison. Each test
 * logs in first and judges the result by the list's row count against the single entry already
 * present in the test data.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.branch.Choose3LevelBranchListActivity;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.JyJbCreateActivity;
import com.alnevia.app.ehome.JyJbListActivity;
import com.alnevia.app.ehome.JyjbBean;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A suggestion or complaint sent to a chosen organisation, and that organisation's list of them. */
public class JyJbTest extends EhomeTestBase {

    private static JyJbCreateActivity openForm() {
        // 应用里没有页面打开建议举报：直接启动
        return Robolectric.buildActivity(JyJbCreateActivity.class).setup().get();
    }

    /**
     * Keeps only BranchListBean items and skips adapter entries of other types, so a non-empty
     * result means the organisations have loaded.
     */
    private static List<BranchListBean> orgs(ListView list) {
        List<BranchListBean> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BranchListBean) rows.add((BranchListBean) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Opens the organisation picker from the form and taps the row named name. */
    private static Choose3LevelBranchListActivity chooseOrg(JyJbCreateActivity form, String name) throws Exception {
        click(form.findViewById(R.id.jyjb_desinate));
        Intent intent = nextStarted(form);
        // The form must open the three-level picker and not some other screen.
        assertEquals(Choose3LevelBranchListActivity.class.getName(), intent.getComponent().getClassName());
        Choose3LevelBranchListActivity picker = Robolectric.buildActivity(Choose3LevelBranchListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> orgs(list).size() > 0);
        // Every row whose name matches is clicked, not only the first one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BranchListBean && ((BranchListBean) item).getOrgname().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return picker;
    }

    private static void setText(Activity form, String text) {
        // The text box is not looked up by id: every EditText child of the basic_org item receives
        // the text.
        ViewGroup item = (ViewGroup) form.findViewById(R.id.basic_org);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof EditText) ((EditText) item.getChildAt(i)).setText(text);
        }
    }

    private static ListView openList(String orgId, String orgName) throws Exception {
        // The list screen reads its organisation from a serialised BranchListBean under
        // "key_branch_bean" inside the "bundle" extra; only the id and the name are set.
        BranchListBean org = new BranchListBean();
        org.setOrgid(orgId);
        org.setOrgname(orgName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_branch_bean", org);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JyJbListActivity.class);
        intent.putExtra("bundle", bundle);
        JyJbListActivity list = Robolectric.buildActivity(JyJbListActivity.class, intent).setup().get();
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // Returns only once at least one JyjbBean row is present, so callers can count rows
        // straight away.
        waitFor(() -> texts(view).size() > 0);
        return view;
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof JyjbBean) {
                View row = list.getAdapter().getView(i, null, list);
                // Title and subtitle are joined with "|" so one string check covers both; in the
                // assertions below, the subtitle holds the type followed by a timestamp.
                texts.add(((TextView) row.findViewById(R.id.title)).getText() + "|" + ((TextView) row.findViewById(R.id.subtitle)).getText());
            }
        }
        return texts;
    }

    @Test
    public void suggestionWithPhotoGoesToTheChosenOrganisationsList() throws Exception {
        login("13800000001", "123456");
        JyJbCreateActivity form = openForm();
        click(form.findViewById(R.id.jyjb_type));
        // Item 0 of the type dialog selects the suggestion type, as the next assertion confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("建议", ((TitleArrowLineItem) form.findViewById(R.id.jyjb_type)).getDetailContent());

        // 选组织：第一级里有下级的组织可直接选中，选中后选择页关闭
        Choose3LevelBranchListActivity picker = chooseOrg(form, "示范市委组织部");
        assertTrue(picker.isFinishing());
        assertEquals("示范市委组织部", ((TitleArrowLineItem) form.findViewById(R.id.jyjb_desinate)).getDetailContent());

        setText(form, "建议每月开放党员活动室");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jyjb1.png");
        // A real 4x4 PNG is written to the cache directory, so the form has a readable file to
        // attach.
        javax.imageio.ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Feeds the photo path back as if the photo picker returned, with request code 2 and the
        // list under "SELECTED_PHOTOS"; the form must react to exactly that code and key for the
        // photo to be attached.
        shadowOf(form).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        click(form.findViewById(R.id.save));
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        List<String> rows = texts(openList("220100", "示范市委组织部"));
        assertEquals(2, rows.size());
        // The new row must come first, and its timestamp is the send time, so only the prefix
        // "text|建议 " is checked; the older fixture row is matched in full.
        assertTrue(rows.get(0), rows.get(0).startsWith("建议每月开放党员活动室|建议 "));
        assertTrue(rows.get(1), rows.get(1).equals("建议增加周末学习活动|建议 2024-03-05 08:00:00"));
    }

    @Test
    public void withoutOrganisationOrTypeNothingIsSent() throws Exception {
        login("13800000001", "123456");
        JyJbCreateActivity form = openForm();
        setText(form, "活动室长期不开放");
        click(form.findViewById(R.id.save));
        // The organisation is checked first: with neither the organisation nor the type set, the
        // organisation message is the one shown.
        assertEquals("请选择要发送到的党组织", ShadowToast.getTextOfLatestToast());

        // 未选类别：不发送，表单留着
        chooseOrg(form, "示范市委组织部");
        click(form.findViewById(R.id.save));
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Still only the one fixture row, so neither refused attempt stored anything.
        assertEquals(1, texts(openList("220100", "示范市委组织部")).size());
    }
}
