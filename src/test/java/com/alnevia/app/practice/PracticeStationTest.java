/*
 * Checks the practice-station index, a station's home, its activities list and the map page,
 * building each screen from the intent the previous one started. The index leaves out stations
 * that are not excellent, and one test changes the stub server's station rows in place to clear
 * yx, then checks the index still shows its list and headline. Station pages and lists show only
 * rows that belong to that station or region, which each test proves by finding one row that must
 * appear and one that must not.
 */
package com.alnevia.app.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnevia.app.R;
import com.alnevia.app.ehome.new_csx.CxsActivitiesListActivity;
import com.alnevia.app.ehome.new_csx.CxsHomeActivity;
import com.alnevia.app.ehome.new_csx.CxsListActivity;
import com.alnevia.app.ehome.new_csx.NewCsxMainListNewActivity;
import com.alnevia.app.html.CxsMapWebViewShowActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import server.StubServer;

/** The practice-station index lists the excellent stations; a row opens that station's home. */
public class PracticeStationTest extends PracticeTestBase {

    @Test
    public void indexListsStationsAndOpensOne() throws Exception {
        login("13800000001", "123456");
        NewCsxMainListNewActivity index = openIndex();
        assertTrue(allTexts(index).contains("示范乡新时代文明实践所"));
        assertTrue(allTexts(index).contains("精品课程：新时代文明实践讲什么"));
        // 非优秀的传习站不在首页
        assertTrue(!allTexts(index).contains("示范村新时代文明实践站"));

        // The tap goes to the row's root layout, whose click handler opens the station, not
        // through the list's item click.
        click(row(index, "示范社区新时代文明实践所").findViewById(R.id.root_ly));
        Intent intent = nextStarted(index);
        assertEquals(CxsHomeActivity.class.getName(), intent.getComponent().getClassName());
        CxsHomeActivity home = Robolectric.buildActivity(CxsHomeActivity.class, intent).setup().get();
        waitFor(() -> allTexts(home).contains("社区志愿者清扫楼道"));
        assertTrue(allTexts(home).contains("邻里议事会案例"));
        // 别的传习所的活动不在这里
        assertTrue(!allTexts(home).contains("乡村文艺汇演"));
    }

    /** 还没有优秀传习所、只有头条时：首页照常显示头条轮播和其他栏目，不显示出错页 */
    @Test
    public void indexWithHeadlineButNoExcellentStationStillShows() throws Exception {
        // Sets yx to "0" on every stub station before the index is built, so the fresh index below
        // loads from the changed rows.
        for (JsonObject station : stations()) station.addProperty("yx", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCsxMainListNewActivity.class);
        // The bundle extra is present but empty, unlike openIndex, which also puts a title in it.
        intent.putExtra("bundle", new android.os.Bundle());
        NewCsxMainListNewActivity index = Robolectric.buildActivity(NewCsxMainListNewActivity.class, intent).setup().get();
        settle();
        // The list stays visible, and a headline row made from label_page_mrtj with the station
        // name shows instead of an error page.
        assertEquals(android.view.View.VISIBLE, index.findViewById(R.id.listview).getVisibility());
        assertTrue(allTexts(index).contains(index.getString(R.string.label_page_mrtj, "示范社区新时代文明实践所")));
        assertTrue(allTexts(index).contains("精品课程：新时代文明实践讲什么"));
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> stations() throws Exception {
        // Calls StubServer's private table method by reflection on the inherited server instance,
        // asking for the practiceStations table.
        Method table = StubServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (List<JsonObject>) table.invoke(server, "practiceStations");
    }

    @Test
    public void moreOnAStationsActivitiesListsOnlyThatStation() throws Exception {
        // No login here: openIndex builds the index straight from an intent.
        NewCsxMainListNewActivity index = openIndex();
        click(row(index, "示范乡新时代文明实践所").findViewById(R.id.root_ly));
        CxsHomeActivity home = Robolectric.buildActivity(CxsHomeActivity.class, nextStarted(index)).setup().get();
        waitFor(() -> allTexts(home).contains("乡村文艺汇演"));
        // 没有头条案例时不出轮播，两个栏目标题仍在
        assertTrue(allTexts(home).contains(home.getString(R.string.title_cxs_case)));
        // The more link sits in the row whose text is the activities section title.
        click(row(home, home.getString(R.string.title_cxs_activities)).findViewById(R.id.more));
        Intent intent = nextStarted(home);
        assertEquals(CxsActivitiesListActivity.class.getName(), intent.getComponent().getClassName());
        CxsActivitiesListActivity list = Robolectric.buildActivity(CxsActivitiesListActivity.class, intent).setup().get();
        waitFor(() -> allTexts(list).contains("乡村文艺汇演"));
        assertTrue(!allTexts(list).contains("社区志愿者清扫楼道"));
    }

    @Test
    public void mapShortcutOpensTheMapPage() throws Exception {
        NewCsxMainListNewActivity index = openIndex();
        click(rowWith(index, R.id.cxs_map));
        CxsMapWebViewShowActivity map = start(index, CxsMapWebViewShowActivity.class);
        // The map is a web page; the shadow WebView records the last URL the activity asked it to
        // load.
        assertEquals("https://server.example/cbsxf_v2//new_jls/jilins.html",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(map.getString(R.string.title_new_cxs), ((android.widget.TextView) map.findViewById(R.id.title)).getText().toString());

        // 地图上点一个地区（网页调 Android.example）：该地区及其下级组织的传习所，别处的不在
        map.example("220100", "示范市委组织部");
        CxsListActivity stations = start(map, CxsListActivity.class);
        waitFor(() -> allTexts(stations).contains("示范乡新时代文明实践所"));
        assertTrue(allTexts(stations).contains("示范社区新时代文明实践所"));
        assertTrue(!allTexts(stations).contains("示范村新时代文明实践站"));
    }
}
