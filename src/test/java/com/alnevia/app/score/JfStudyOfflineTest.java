/*
 * Tests the monthly offline-study report form (XxscCreateActivity) and its score page
 * (XxscDetailActivity). The date, score, content and a photo are filled in, the report is saved,
 * then the months the server lists are read over plain HTTP. The score page is opened with the
 * same month and user, and the URL its WebView loads is checked. reportedMonths calls the test
 * server directly with the logged-in user's token, so it only works after login.
 */
package com.alnevia.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.jf.xxsc.XxscCreateActivity;
import com.alnevia.app.jf.xxsc.XxscDetailActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/** The monthly offline-study report with a score and photos, and its score page. */
public class JfStudyOfflineTest extends EhomeTestBase {

    private static XxscCreateActivity openForm() {
        // 尚无已接入的页面打开线下学习上报页：直接启动
        Bundle bundle = new Bundle();
        // The same user id reappears in the score page's extras and in its expected URL.
        bundle.putString("user_id", "1001");
        bundle.putString("type", "1");
        bundle.putString("title", "线下学习");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XxscCreateActivity.class);
        intent.putExtra("bundle", bundle);
        return Robolectric.buildActivity(XxscCreateActivity.class, intent).setup().get();
    }

    /** The months the server lists as reported for the logged-in user's branch. */
    private List<String> reportedMonths(Activity activity) throws Exception {
        // The port comes from the test server held by EhomeTestBase.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/cbsxf_v2/offLineStudy/getAllOffLineStudy.do").openConnection();
        // The request is authorised only by the token stored at login.
        c.setRequestProperty("ezbToken", UserVo.getLoginUserInfo(activity).getEzbToken());
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        List<String> months = new ArrayList<>();
        // Collects each entry's "year_month" in the order the server returns them; a response
        // without a "data" array throws.
        for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
            months.add(e.getAsJsonObject().get("year_month").getAsString());
        }
        return months;
    }

    /**
     * The grid is rows of cells, so this sums the children of each row; every direct child must be
     * a ViewGroup.
     */
    private static int cells(ViewGroup grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) n += ((ViewGroup) grid.getChildAt(i)).getChildCount();
        return n;
    }

    @Test
    public void reportWithScoreAndPhotoIsSentAndItsScorePageOpens() throws Exception {
        login("13800000001", "123456");
        XxscCreateActivity form = openForm();
        click(form.findViewById(R.id.meeting_date));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // The dialog's preselected date is today, shown in the form's year-month-day pattern.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
                ((TitleArrowLineItem) form.findViewById(R.id.meeting_date)).getDetailContent());

        click(form.findViewById(R.id.picker_score));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.tens)).setValue(8);
        click(picker.findViewById(R.id.ok));
        assertEquals("80分", ((TitleArrowLineItem) form.findViewById(R.id.picker_score)).getDetailContent());

        ViewGroup content = (ViewGroup) form.findViewById(R.id.meeting_content);
        // Every EditText directly inside the content row gets the text; other children are
        // skipped.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EditText) ((EditText) content.getChildAt(i)).setText("学习党章");
        }

        // 加图：选图器（宿主的）把选中的照片交回本页
        ViewGroup grid = (ViewGroup) form.findViewById(R.id.meeting_picture);
        // Two cells before any photo is added; the picked photo adds exactly one.
        assertEquals(2, cells(grid));
        click(grid.findViewById(R.id.add_image_btn));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "study1.png");
        // A real 4x4 PNG is written so that the form has an actual image file at the returned
        // path.
        javax.imageio.ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Request code 2 and the "SELECTED_PHOTOS" list stand for the host picker's reply,
        // delivered straight to the form.
        shadowOf(form).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(3, cells(grid));

        shadowOf(form).clickMenuItem(R.id.action_ok);
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The new report's month, as yyyy-MM, is the first one the server lists.
        assertEquals(month, reportedMonths(form).get(0));

        // 得分页：按月份与人员打开
        Bundle bundle = new Bundle();
        bundle.putString("K_YEAR_MONTH", month);
        bundle.putString("user_id", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XxscDetailActivity.class);
        intent.putExtra("bundle", bundle);
        XxscDetailActivity detail = Robolectric.buildActivity(XxscDetailActivity.class, intent).setup().get();
        settle();
        WebView web = (WebView) detail.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is built from the month and user extras plus type 1, which matches the form's
        // type extra.
        assertTrue(url, url.endsWith("/offLineStudy/c_gotoStudyScorePageIdx.do?year_month=" + month + "&userId=1001&type=1"));
    }

    @Test
    public void reportWithoutStudyDateIsRefusedAndNothingIsSent() throws Exception {
        login("13800000001", "123456");
        XxscCreateActivity form = openForm();
        shadowOf(form).clickMenuItem(R.id.action_ok);
        assertEquals("请选择学习时间", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(form.isFinishing());
        // The seed holds no offline-study report, so an empty list means the refused form sent
        // nothing.
        assertTrue(reportedMonths(form).isEmpty());
    }
}
