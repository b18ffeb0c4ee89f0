/*
 * Starts the demo score screens directly, as the app does not, and follows each into a single
 * member's history. An org_id in the "bundle" extra names the branch, and screens started without
 * one use the stored user's branch. The tests check how each screen displays scores: an unrated
 * member shows text, only a score of 100 counts as paid dues, and commendations are summed per
 * member. They also check that a member's records open the expected detail screen, and that
 * meeting detail opened by member is read-only. They rely on the row, tap and rowView helpers of
 * JfCategoryTest, which match rows by identity.
 */
package com.alnevia.app.score;

import static com.alnevia.app.score.JfCategoryTest.names;
import static com.alnevia.app.score.JfCategoryTest.rowView;
import static com.alnevia.app.score.JfCategoryTest.rows;
import static com.alnevia.app.score.JfCategoryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf.demo.DemoDfjnListByMonthActivity;
import com.alnevia.app.jf.demo.DemoLzgwListByMonthActivity;
import com.alnevia.app.jf.ShykBean;
import com.alnevia.app.jf.demo.DemoSbzqkLastScoreActivity;
import com.alnevia.app.jf.demo.DemoShykCurrentScoreActivity;
import com.alnevia.app.jf.demo.ShykReportHistoryListActivityByUser;
import com.alnevia.app.jf.shyk.JfWebViewDetailMenuUpdateAcitivity;
import com.alnevia.app.jf.shyk.ShykScoreBean;
import com.alnevia.app.jf.demo.LzbgHistoryReportActivityByUser;
import com.alnevia.app.jf.demo.SbzqkHistoryListActivityByUser;
import com.alnevia.app.jf.dfjn.DfjnUserRecordBean;
import com.alnevia.app.jf.sbzqk.SbzqkHistoryBean;
import com.alnevia.app.jf.sbzqk.SbzqkLastBean;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The per-user score histories of the demo screens (nothing in the app starts them: the test does). */
public class JfDemoTest extends EhomeTestBase {

    /**
     * Builds a start intent for cls whose "bundle" extra carries the branch id as org_id.
     */
    private static Intent intent(Class<?> cls, String orgId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        Bundle bundle = new Bundle();
        bundle.putString("org_id", orgId);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Test
    public void aMembersRowOpensThatMembersRecords() throws Exception {
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        DemoLzgwListByMonthActivity month = Robolectric.buildActivity(DemoLzgwListByMonthActivity.class,
                intent(DemoLzgwListByMonthActivity.class, "220100001")).setup().get();
        List<XxscBean> members = rows(month, XxscBean.class);
        // 未评定（-1）的得分显示文字，评分按钮隐藏
        View row = rowView(month, members.get(0));
        assertEquals("未评定", ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.do_score).getVisibility());

        // Tapping a member opens that member's monthly duty records.
        tap(month, members.get(0));
        LzbgHistoryReportActivityByUser history = start(month, LzbgHistoryReportActivityByUser.class);
        List<String> titles = new ArrayList<>();
        List<DfjnUserRecordBean> records = rows(history, DfjnUserRecordBean.class);
        for (DfjnUserRecordBean r : records) titles.add(r.getTitle());
        // 张明 has two monthly records, listed oldest first.
        assertEquals(List.of("张明 2026年10月岗位履职", "张明 2026年11月岗位履职"), titles);

        tap(history, records.get(1));
        Intent detail = org.robolectric.Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(JfWebViewShowActivity.class.getName(), detail.getComponent().getClassName());
        String url = ActivityUtils.getObjectFromIntentBundle("url", String.class, detail);
        // The detail URL ends with the record's id, taken from the tapped row's bean.
        assertTrue(url, url.endsWith("/postionPlay/c_gotoPositionPlayInfoPageIdx.do?id=" + records.get(1).getId()));
    }

    @Test
    public void duesAreShownAsPaidOnlyAtFullScore() throws Exception {
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        // Started without an intent, so the branch comes from the stored user.
        DemoDfjnListByMonthActivity month = Robolectric.buildActivity(DemoDfjnListByMonthActivity.class).setup().get();
        List<XxscBean> members = rows(month, XxscBean.class);
        // 张明 has the full score of 100 and shows as paid. 李华, with 80, shows as unpaid, so a
        // partial score counts as not paid.
        assertEquals(List.of("张明:100", "李华:80"), names(members));
        assertEquals("党费已足额缴纳", ((TextView) rowView(month, members.get(0)).findViewById(R.id.score)).getText().toString());
        assertEquals("党费未缴纳", ((TextView) rowView(month, members.get(1)).findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void commendationsAreSummedPerMemberAndListedForThatMember() throws Exception {
        // 受表彰情况（类型 8）由本支部的表彰记录（jfstudy.json 的 commendations 表）按人汇总；点一行看这个人的表彰记录
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        DemoSbzqkLastScoreActivity last = Robolectric.buildActivity(DemoSbzqkLastScoreActivity.class).setup().get();
        SbzqkLastBean li = null;
        for (SbzqkLastBean b : rows(last, SbzqkLastBean.class)) {
            // Selects 李华 by user id 1002. If no row matches, li stays null and the getters below
            // throw.
            if ("1002".equals(b.getUserId())) li = b;
        }
        // 60 points come from one city-level and no county-level commendation.
        assertEquals(60, li.getScore());
        assertEquals(1, li.getCity_num());
        assertEquals(0, li.getCounty_num());

        tap(last, li);
        SbzqkHistoryListActivityByUser history = start(last, SbzqkHistoryListActivityByUser.class);
        List<String> titles = new ArrayList<>();
        for (SbzqkHistoryBean b : rows(history, SbzqkHistoryBean.class)) titles.add(b.getTitle());
        assertEquals(List.of("优秀共产党员"), titles);
    }

    @Test
    public void aMembersMeetingsOpenReadOnly() throws Exception {
        storeUser("1001", "13800000001", "220100001", "第一党支部");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoShykCurrentScoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("org_id", "220100001");
        // Type "4" selects the party-lecture meetings, and it is passed on to the detail screen.
        bundle.putString("type", "4");
        bundle.putString("title", "党课");
        intent.putExtra("bundle", bundle);
        DemoShykCurrentScoreActivity scores = Robolectric.buildActivity(DemoShykCurrentScoreActivity.class, intent).setup().get();
        ShykScoreBean zhang = null;
        for (ShykScoreBean b : rows(scores, ShykScoreBean.class)) {
            // Selects 张明 by user id 1001 among the meeting score rows.
            if ("1001".equals(b.getUserid())) zhang = b;
        }
        tap(scores, zhang);
        ShykReportHistoryListActivityByUser history = start(scores, ShykReportHistoryListActivityByUser.class);
        List<ShykBean> meetings = rows(history, ShykBean.class);
        assertEquals(1, meetings.size());
        assertEquals("2020年第1次党课", meetings.get(0).getTitle());

        // 按人查看的会议记录只读
        tap(history, meetings.get(0));
        Intent detail = org.robolectric.Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(JfWebViewDetailMenuUpdateAcitivity.class.getName(), detail.getComponent().getClassName());
        // The default of true means that a missing key would fail here. The value must be set, and
        // set to false.
        assertFalse(detail.getBundleExtra("bundle").getBoolean("has_role_edit", true));
        assertEquals("4", detail.getBundleExtra("bundle").getString("type"));
    }
}
