/*
 * Drives a drill-down area picker and a name search for branches. Each row opens AreaListActivity
 * with a parent code and a level from 1 to 4. The pick comes back as an AreaBean event in
 * onAreaSelected, which keeps province, city and county in fields and fills each row's detail
 * text. Later rows read the earlier picks, so they do nothing until the rows above are filled, and
 * a province whose zg is 1 skips the city step. Typing a name and searching opens
 * ShowBranchListActivity instead.
 */
package com.alnevia.app.ehome.country;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.alnevia.app.Ebranch.EbranchHomeActivity;
import com.alnevia.app.R;
import com.alnevia.app.branch.ShowBranchListActivity;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ClearableEditText;

public class CountrySelectActivity extends BaseActionBarActivity {

    @Bind(R.id.search)
    ClearableEditText mSearch;
    @Bind(R.id.sz)
    TitleArrowLineItem mSz;
    @Bind(R.id.qx)
    TitleArrowLineItem mQx;
    @Bind(R.id.jdxc)
    TitleArrowLineItem mJdxc;
    @Bind(R.id.xc)
    TitleArrowLineItem mXc;

    private AreaBean province;

    private AreaBean city;

    private AreaBean county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        ButterKnife.bind(this);
        // Any editor action, not only a search key, runs doSearch, and returning true consumes the
        // event.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearch();
                return true;
            }
        });
        // Registered after ButterKnife has bound the views, since onAreaSelected writes into them.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so picks posted after this screen is destroyed
        // no longer reach it.
        EventBusHelper.getInstance().unregister(this);
    }

    private void doSearch() {
        String name = mSearch.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, R.string.toast_input_country_name);
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("pid","");
        bundle.putString("orgname",name);
        ActivityUtils.startActivity(this, ShowBranchListActivity.class, bundle);
    }

    @OnClick(R.id.do_search)
    @SuppressWarnings("unused")
    public void search() {
        doSearch();
    }

    @OnClick(R.id.sz)
    @SuppressWarnings("unused")
    public void sz() {
        Bundle bundle = new Bundle();
        // Starts the chain: the fixed code is the parent for the level-1 list, and a pick from it
        // comes back as level 1.
        bundle.putString(AreaListActivity.KEY_AREA_CODE, "220000");
        bundle.putInt(AreaListActivity.KEY_AREA_LEVEL, 1);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.qx)
    @SuppressWarnings("unused")
    public void qx() {
        if (province == null) {
            return;
        }
        //直管市，还是点击直管市处理
        if (province.getZg() == 1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AreaListActivity.KEY_AREA_CODE, province.getCode());
        bundle.putInt(AreaListActivity.KEY_AREA_LEVEL, 2);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.jdxc)
    @SuppressWarnings("unused")
    public void jdxc() {
        if (province == null) {
            return;
        }
        AreaBean parentArea;
        // When the province's zg is 1, its own code lists the level-3 areas; otherwise a city must
        // have been picked first, and a tap before that does nothing.
        if (province.getZg() == 1) {
            parentArea = province;
        } else {
            if (city == null) {
                return;
            }
            parentArea = city;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AreaListActivity.KEY_AREA_CODE, parentArea.getCode());
        bundle.putInt(AreaListActivity.KEY_AREA_LEVEL, 3);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.xc)
    @SuppressWarnings("unused")
    public void xc() {
        // Only a county pick enables this row; the level-4 list it opens sends its pick back to
        // onAreaSelected, which then opens the branch home.
        if (county == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AreaListActivity.KEY_AREA_CODE, county.getCode());
        bundle.putInt(AreaListActivity.KEY_AREA_LEVEL, 4);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @Subscribe
    public void onAreaSelected(AreaBean area) {
        // The level comes from the AreaListActivity that posted the pick; for example, a tap in
        // the list opened by qx arrives as level 2 and becomes the city.
        if (area.getLevel() == 1) {
            province = area;
            if (area.getZg() == 1) {
                // With zg 1 the city row is hidden, because jdxc then lists areas straight from
                // the province code.
                mQx.setVisibility(View.GONE);
            } else {
                mQx.setVisibility(View.VISIBLE);
            }
            mSz.setDetail(area.getName());
            // City, county and their labels are cleared here.
            mQx.setDetail("");
            city = null;
            county = null;
            mJdxc.setDetail("");
        } else if (area.getLevel() == 2) {
            // A new city makes the old county meaningless, so the county and its label are reset.
            city = area;
            county = null;
            mQx.setDetail(area.getName());
            mJdxc.setDetail("");
        } else if (area.getLevel() == 3) {
            county = area;
            mJdxc.setDetail(area.getName());
        } else if (area.getLevel() == 4) {
            // A level-4 pick opens that area's branch home instead of being stored.
            Bundle bundle = new Bundle();
            bundle.putString("title", area.getName());
            bundle.putString("orgId", area.getCode());
            bundle.putString("key_business_code", "500100001");
            ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
        }
    }
}
