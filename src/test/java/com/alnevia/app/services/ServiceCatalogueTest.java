/*
 * Robolectric walks through the services catalogue, from tab 3 of the main screen into the
 * e-business home and down the mall's category, subcategory and product lists to a product web
 * page. It also starts several information lists directly and checks the endorsed-products
 * counters. Lists are awaited through the base helpers before any row is clicked.
 */
package com.alnevia.app.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.bmb.EBusinessMainActivity;
import com.alnevia.app.bmb.FarmingfarmingMainActivity;
import com.alnevia.app.bmb.MbtborlogyListMainActivity;
import com.alnevia.app.bmb.TechnicAlarticlesListMainActivity;
import com.alnevia.app.bmb.dysj.DysjListActivity;
import com.alnevia.app.html.TBSWebViewShowActivity;
import com.alnevia.app.kailiwang.KLWListBean;
import com.alnevia.app.kailiwang.KLWprojectListActivity;
import com.alnevia.app.kailiwang.KlCategoryListActivity;
import com.alnevia.app.kailiwang.KlProductListActivity;
import com.alnevia.app.kailiwang.KlSubCategoryListActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** B10/J32 e-business home and J33 mall (from tab 3 to a product page), B6-B8 and B11 lists (started by the host). */
public class ServiceCatalogueTest extends ServicesTestBase {

    @Test
    public void mallWalksFromTabThreeToAProductPage() throws Exception {
        // key_current_tab 3 opens the main screen on the services tab, where the e-business entry
        // is.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key_current_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        click(main, R.id.going_jilin_e_business);
        EBusinessMainActivity home = start(main, EBusinessMainActivity.class);
        ListView rows = ((PullToRefreshListView) home.findViewById(R.id.listview)).getRefreshableView();
        // The tile tv_sycp is looked up only once the list has rows, and is awaited together with
        // them.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                && home.findViewById(R.id.tv_sycp) != null);
        home.findViewById(R.id.tv_sycp).performClick();

        // 时令产品 → 时令水果 → 梨 → 商品
        KlCategoryListActivity categories = start(home, KlCategoryListActivity.class);
        waitRows(categories, 2);
        // ListView positions count header views, so getHeaderViewsCount() is the first data row
        // and plus 1 the second; no row view is passed.
        list(categories).performItemClick(null, list(categories).getHeaderViewsCount(), 0);
        KlSubCategoryListActivity sub = start(categories, KlSubCategoryListActivity.class);
        waitRows(sub, 2);
        list(sub).performItemClick(null, list(sub).getHeaderViewsCount() + 1, 0);
        KlProductListActivity products = start(sub, KlProductListActivity.class);
        waitRows(products, 2);
        list(products).performItemClick(null, list(products).getHeaderViewsCount(), 0);
        Intent page = nextStarted(products);
        assertEquals(TBSWebViewShowActivity.class.getName(), page.getComponent().getClassName());
        // The product page is checked by its target class and by the url in the bundle extra,
        // without running it.
        assertEquals("http://yanbian.shop.mall.example/ProductDetail/g-apple.html", page.getBundleExtra("bundle").getString("url"));

        // the other product list of a leaf category shows all of its products
        KLWListBean pear = new KLWListBean();
        pear.setCode("010102");
        KLWprojectListActivity pears = Robolectric.buildActivity(KLWprojectListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KLWprojectListActivity.class).putExtra("bean", pear)).setup().get();
        // This screen's listview is read directly as a ListView, not through the pull-to-refresh
        // wrapper, and code 010102 must yield two rows.
        ListView pearRows = pears.findViewById(R.id.listview);
        waitFor(() -> pearRows.getAdapter() != null && pearRows.getAdapter().getCount() == 2);
    }

    @Test
    public void infoListsLoad() throws Exception {
        // Each list screen is built without an intent and must load the given number of data rows:
        // one, one and two.
        waitRows(Robolectric.buildActivity(MbtborlogyListMainActivity.class).setup().get(), 1);
        waitRows(Robolectric.buildActivity(FarmingfarmingMainActivity.class).setup().get(), 1);
        waitRows(Robolectric.buildActivity(TechnicAlarticlesListMainActivity.class).setup().get(), 2);
    }

    @Test
    public void endorsedProductsShowCounts() throws Exception {
        DysjListActivity dysj = Robolectric.buildActivity(DysjListActivity.class).setup().get();
        // Only the product count is awaited; the endorser count is asserted right after, so it
        // must already be filled by then.
        waitFor(() -> "产品总数：2".equals(((android.widget.TextView) dysj.findViewById(R.id.product_count)).getText().toString()));
        assertEquals("代言人数：2", ((android.widget.TextView) dysj.findViewById(R.id.dysj_count)).getText().toString());
    }
}
