/*
 * Checks two activities that show backend HTML pages in a WebView, each with an openImage method
 * the page script calls. The funds record path goes from the information hub's first tile to the
 * report list, then to a record, whose detail URL carries the record id. The news page is started
 * directly with a URL and title. Its page-finished hook is fired by hand to check that a
 * javascript: URL is then loaded. In both, a comma-separated picture list reaches
 * ImageShowActivity as a string array.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.JfbzHistoryReportListActivity;
import com.alnevia.app.ehome.xxwh.JfbzReportHistoryBean;
import com.alnevia.app.ehome.xxwh.XxwhMainNewActivity;
import com.alnevia.app.site.SiteTestBase;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Backend HTML detail pages in a WebView; a tapped picture opens the image viewer. */
public class WebDetailTest extends SiteTestBase {

    @Test
    public void fundsRecordDetailOpensInTheWebPage() throws Exception {
        // 信息维护 → 经费保障上报记录 → 一条记录
        XxwhMainNewActivity hub = openHub();
        // Tile 0 of the wg_zbjc grid opens the funds report history list.
        click(tile(hub.findViewById(R.id.wg_zbjc), 0));
        JfbzHistoryReportListActivity list = start(hub, JfbzHistoryReportListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // More than two rows guarantees at least one record besides the list's header and footer
        // rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        ListAdapter adapter = rows.getAdapter();
        int row = 0;
        while (!(adapter.getItem(row) instanceof JfbzReportHistoryBean)) row++;
        String id = ((JfbzReportHistoryBean) adapter.getItem(row)).getId();
        // The click passes a real row view and the row's id, as a tap would.
        rows.performItemClick(adapter.getView(row, null, rows), row, adapter.getItemId(row));

        JfWebViewShowActivity page = start(list, JfWebViewShowActivity.class);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the path and query are checked, since the host and port come from the test server.
        assertTrue(url, url.endsWith("/cbsxf_v2/wzbManager/detail.do?id=" + id));
        assertEquals("经费保障上报详情", ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());

        // 页面脚本调用 Android.openImage
        page.openImage("1", "https://www.portal.example/img/a.png,https://www.portal.example/img/b.png");
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{"https://www.portal.example/img/a.png", "https://www.portal.example/img/b.png"},
                viewer.getStringArrayExtra("com.alnevia.zsyw.IMAGES"));
    }

    @Test
    public void newsPageInjectsThePictureScriptAndOpensPictures() throws Exception {
        // 应用内没有入口：由宿主带地址启动
        String address = "http://127.0.0.1:" + server.port() + "/news/80001.jhtml";
        Bundle bundle = new Bundle();
        bundle.putString(NewsWebViewShowActivity.KEY_TITLE, "全省基层党建工作会议召开");
        bundle.putString(NewsWebViewShowActivity.KEY_URL, address);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebViewShowActivity.class).putExtra("bundle", bundle);
        NewsWebViewShowActivity page = Robolectric.buildActivity(NewsWebViewShowActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        // 页面加载完后注入图片点击脚本
        shadowOf(web).getWebViewClient().onPageFinished(web, address);
        // Loading a javascript: URL is how the picture-click script is injected into the page.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // The trailing comma yields no empty entry: the viewer receives one URL.
        page.openImage(0, "https://www.portal.example/img/80001.png,");
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{"https://www.portal.example/img/80001.png"}, viewer.getStringArrayExtra("com.alnevia.zsyw.IMAGES"));
    }
}
