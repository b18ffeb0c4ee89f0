package com.alnevia.app.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.bmb.EBusinessMainActivity;
import com.alnevia.app.bmb.FarmingfarmingMainActivity;
import com.alnevia.app.bmb.MbtborlogyListMainActivity;
import com.alnevia.app.bmb.TechnicAlarticlesListMainActivity;
import com.alnevia.app.bmb.dysj.DysjListActivity;
import com.alnevia.app.kailiwang.KlCategoryListActivity;
import com.alnevia.app.kailiwang.KlSubCategoryListActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** B10/J32 e-business home, J33 mall categories, B6-B8 and B11 lists (started by the host). */
public class ServiceCatalogueTest extends ServicesTestBase {

    @Test
    public void ebusinessHomeOpensMallCategoryFromAsset() throws Exception {
        // 合并后的清单里有 Picasso 的 ContentProvider（轮播图用 Picasso.get()）
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        EBusinessMainActivity home = Robolectric.buildActivity(EBusinessMainActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) home.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                && home.findViewById(R.id.tv_sycp) != null);
        home.findViewById(R.id.tv_sycp).performClick();
        Intent next = nextStarted(home);
        assertEquals(KlCategoryListActivity.class.getName(), next.getComponent().getClassName());

        KlCategoryListActivity categories = Robolectric.buildActivity(KlCategoryListActivity.class, next).setup().get();
        waitRows(categories, 2);
    }

    @Test
    public void infoListsLoad() throws Exception {
        waitRows(Robolectric.buildActivity(MbtborlogyListMainActivity.class).setup().get(), 1);
        waitRows(Robolectric.buildActivity(FarmingfarmingMainActivity.class).setup().get(), 1);
        waitRows(Robolectric.buildActivity(TechnicAlarticlesListMainActivity.class).setup().get(), 2);
    }

    @Test
    public void endorsedProductsShowCounts() throws Exception {
        DysjListActivity dysj = Robolectric.buildActivity(DysjListActivity.class).setup().get();
        waitFor(() -> "产品总数：2".equals(((android.widget.TextView) dysj.findViewById(R.id.product_count)).getText().toString()));
        assertEquals("代言人数：2", ((android.widget.TextView) dysj.findViewById(R.id.dysj_count)).getText().toString());
    }
}
