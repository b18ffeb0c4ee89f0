/*
 * Opens TBSMapWebViewShowActivity the way the e-home tab's map image does and calls its JavaScript
 * bridge directly. The object registered under the name Android is the activity itself, so calling
 * its methods triggers what the page's script would. Each call starts a list activity with string
 * extras in the intent bundle, read back through ActivityUtils. A final call switches the WebView
 * to a bundled asset page.
 */
package com.alnevia.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.AppTestBase;
import com.alnevia.app.branch.MapBranchListActivity;
import com.alnevia.app.branch.MapZhiShuBranchListActivity;
import com.alnevia.app.html.TBSMapWebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The province and branch map page (TBSMapWebViewShowActivity) from the e-home tab's map tile. */
public class MapPageTest extends AppTestBase {

    /** The map page as the e-home tab's "map overview" image opens it. */
    public static TBSMapWebViewShowActivity openMapPage() throws Exception {
        android.content.Intent tab = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        // Opening MainActivity on tab 2 puts the going_jilin view on screen for the click.
        tab.putExtra("key_current_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        click(main, R.id.going_jilin);
        return start(main, TBSMapWebViewShowActivity.class);
    }

    private static String extra(Intent intent, String key) {
        // Reads a String from the intent's bundle extras by key; a missing key is asserted as null
        // below.
        return ActivityUtils.getObjectFromIntentBundle(key, String.class, intent);
    }

    @Test
    public void mapPageOpensTheListsOfWhatIsTapped() throws Exception {
        TBSMapWebViewShowActivity page = openMapPage();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("https://server.example/cbsxf_v2//new_jls/jilins.html", shadowOf(webView).getLastLoadedUrl());
        // the bundled file page gets no reach into other origins or local files
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs() || webView.getSettings().getAllowFileAccessFromFileURLs());
        assertEquals(page.getString(R.string.title_map_gailan), ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());
        // Named after the bridge's registered name. From this line on, a name starting with
        // android resolves to this variable, not to the package, so fully qualified android types
        // cannot be written below it.
        TBSMapWebViewShowActivity android = (TBSMapWebViewShowActivity) shadowOf(webView).getJavascriptInterface("Android");

        // A city tap: the code and organ name arrive as the pid and orgname extras, and no kind is
        // set.
        android.example("220100", "示范市委组织部");
        Intent city = nextStarted(page);
        assertEquals(MapBranchListActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("220100", extra(city, "pid"));
        assertEquals("示范市委组织部", extra(city, "orgname"));
        assertEquals(null, extra(city, "kind"));

        // Enterprises and colleges both go to MapBranchListActivity, told apart only by the kind
        // extra ZS_KIND_QY or ZS_KIND_GX.
        android.openZhiShuQy("220000", "省属企业");
        Intent enterprises = nextStarted(page);
        assertEquals(MapBranchListActivity.class.getName(), enterprises.getComponent().getClassName());
        assertEquals(MapBranchListActivity.ZS_KIND_QY, extra(enterprises, "kind"));
        android.openZhiShuGx("220000", "高校");
        assertEquals(MapBranchListActivity.ZS_KIND_GX, extra(nextStarted(page), "kind"));

        // The organs entry starts a different activity, MapZhiShuBranchListActivity, and sets no
        // kind.
        android.openZhiShuJg("220000", "省直机关");
        Intent organs = nextStarted(page);
        assertEquals(MapZhiShuBranchListActivity.class.getName(), organs.getComponent().getClassName());
        assertEquals(null, extra(organs, "kind"));

        // The load runs on the main looper, which is idled before checking that the name maps to
        // the bundled html page of that name under new_jls.
        android.gotoUrl("changchun");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/new_jls/changchun.html", shadowOf(webView).getLastLoadedUrl());
    }
}
