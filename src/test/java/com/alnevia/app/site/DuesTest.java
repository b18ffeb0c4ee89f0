/*
 * Follows the dues screen from the fourth tile of the hub's basic grid. One button leads to the
 * shared news list with a fixed channel id. The other leads to the yearly report form
 * DfglNewCreateActvity. The form refuses to submit without a year, takes the current year from the
 * picker dialog, fills its member line from a PersonChooseEvent posted on the event bus, and on
 * submit finishes with a success toast.
 */
package com.alnevia.app.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.DfglMainCreateActvity;
import com.alnevia.app.ehome.xxwh.DfglNewCreateActvity;
import com.alnevia.app.ehome.xxwh.WBranchNewsListActivity;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.common.util.EventBusHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

/** Party dues of a year, reported from the hub's "党费管理" tile. */
public class DuesTest extends SiteTestBase {

    @Test
    public void duesOfTheYearAreReportedForTheChosenMembers() throws Exception {
        XxwhMainNewActivity hub = openHub();
        click(tile(hub.findViewById(R.id.wg_jbqk), 3));
        DfglMainCreateActvity dues = Robolectric.buildActivity(DfglMainCreateActvity.class, nextStarted(hub)).setup().get();

        // The usage button opens the news list instead of a dues screen of its own, passing the
        // channel id inside a Bundle extra named bundle.
        click(dues.findViewById(R.id.btn_whdfsyqk));
        Intent usage = nextStarted(dues);
        assertEquals(WBranchNewsListActivity.class.getName(), usage.getComponent().getClassName());
        assertEquals("11010303", usage.getBundleExtra("bundle").getString("key_channel_id"));

        click(dues.findViewById(R.id.btn_whyjndf));
        DfglNewCreateActvity form = Robolectric.buildActivity(DfglNewCreateActvity.class, nextStarted(dues)).setup().get();
        // 没选年份：只提示，不上报
        click(form.findViewById(R.id.submit));
        assertEquals("请选择年份", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        click(form.findViewById(R.id.year));
        // Confirming the dialog untouched picks its default, which the assertion expects to be the
        // current calendar year.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((TitleArrowLineItem) form.findViewById(R.id.year)).getDetailContent());

        // 人员选择页选好后发出的事件
        UserVo a = new UserVo();
        a.setUserId("1001");
        a.setNickName("张明");
        UserVo b = new UserVo();
        b.setUserId("1002");
        b.setNickName("李华");
        PersonChooseEvent event = new PersonChooseEvent();
        // The type TYPE_SHOULD_PEOPLE routes the event to the choose_should_be_people line, where
        // both nicknames appear comma-joined in list order.
        event.setType(DfglNewCreateActvity.TYPE_SHOULD_PEOPLE);
        event.setUserVos(Arrays.asList(a, b));
        EventBusHelper.getInstance().post(event);
        assertEquals("张明,李华", ((TitleArrowLineItem) form.findViewById(R.id.choose_should_be_people)).getDetailContent());

        // With a year and members set, the second submit succeeds and the form finishes.
        click(form.findViewById(R.id.submit));
        waitFor(form::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
    }
}
