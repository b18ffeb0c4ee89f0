/*
 * Lets the user reach an organisation either by typing its name or by stepping down a four-level
 * area hierarchy. Each row click opens AreaListActivity with a parent code and the level to list.
 * The chosen AreaBean comes back through the Otto event bus into onAreaSelected, which stores it
 * and updates the row captions. Picking a level-4 item opens EbranchHomeActivity, and a text
 * search opens ShowBranchListActivity. The activity listens on the bus only between onCreate and
 * onDestroy.
 */
package com.alnevia.app.ehome.country;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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

public class OrgSearchActivity extends BaseActionBarActivity {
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
    @Bind(R.id.level_ly)
    LinearLayout mLevelLy;

    /**
     * The current selection chain: choosing a higher level clears every lower one, so the next
     * list is always opened from the newest parent.
     */
    private AreaBean provinceArea;
    private AreaBean cityArea;
    private AreaBean districtArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        ButterKnife.bind(this);

        // Any editor action, such as the keyboard's search or done key, starts a search and is
        // consumed by returning true.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearch();
                return true;
            }
        });


        // Registering after ButterKnife.bind ensures the fields are set before a posted AreaBean
        // reaches onAreaSelected.
        EventBusHelper.getInstance().register(this);
        mLevelLy.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Runs for every AreaBean posted on the shared bus while this activity is registered, and acts
     * on its level. Levels 1 to 3 store the selection, and any other level is ignored except 4.
     */
    @Subscribe
    public void onAreaSelected(AreaBean area) {
        if (area.getLevel() == 1) {
            provinceArea = area;
            cityArea = null;
            districtArea = null;
            mQx.setDetail("");
            mJdxc.setDetail("");
            // When the province's getZg() is 1, the qx row is hidden and jdxc later lists directly
            // under the province, skipping the level-2 choice.
            if(area.getZg()==1){
                mQx.setVisibility(View.GONE);
            }else{
                mQx.setVisibility(View.VISIBLE);
            }
            mSz.setDetail(area.getName());
        } else if (area.getLevel() == 2) {
            cityArea = area;
            districtArea = null;
            mQx.setDetail(area.getName());
            mJdxc.setDetail("");
        } else if (area.getLevel() == 3) {
            districtArea = area;
            mJdxc.setDetail(area.getName());
        }else if(area.getLevel() == 4){
            // A level-4 choice is not stored; it opens the home screen with the item's name as
            // title and its code as orgId.
            Bundle bundle = new Bundle();
            bundle.putString("title", area.getName());
            bundle.putString("orgId", area.getCode());
            bundle.putString("key_business_code", "500100001");
            ActivityUtils.startActivity(this, EbranchHomeActivity.class, bundle);
        }
    }

    @OnClick(R.id.sz)
    public void sz() {
        Bundle bundle = new Bundle();
        // The level-1 list always starts from this fixed parent code, whatever was chosen before.
        bundle.putString("key_area_code", "220000");
        bundle.putInt("key_area_level", 1);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.qx)
    public void qx() {
        // Until a province is chosen, or when its getZg() is 1, the click does nothing.
        if (provinceArea == null)
            return;
        if(provinceArea.getZg()==1){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_area_code", provinceArea.getCode());
        bundle.putInt("key_area_level", 2);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.jdxc)
    public void jdxc() {
        AreaBean areaBean;
        // Picks the parent for the level-3 list: the province when its getZg() is 1, otherwise the
        // chosen city; with neither, the click is ignored.
        if (provinceArea != null && provinceArea.getZg()==1) {
            areaBean = provinceArea;
        } else if (cityArea != null) {
            areaBean = cityArea;
        } else {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_area_code", areaBean.getCode());
        bundle.putInt("key_area_level", 3);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.xc)
    public void xc() {
        AreaBean areaBean;
        // The level-4 list needs a chosen level-3 area as its parent; otherwise the click does
        // nothing.
        if (districtArea != null) {
            areaBean = districtArea;
        } else {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_area_code", areaBean.getCode());
        bundle.putInt("key_area_level", 4);
        ActivityUtils.startActivity(this, AreaListActivity.class, bundle);
    }

    @OnClick(R.id.do_search)
    public void search() {
        doSearch();
    }

    private void doSearch() {
        String content = mSearch.getText().toString();
        // Empty text shows a prompt toast and opens nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.toast_input_org_name);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pid", "");
        // The typed text goes to the branch list unchanged, with an empty pid passed alongside it.
        bundle.putString("orgname", content);
        ActivityUtils.startActivity(OrgSearchActivity.this, ShowBranchListActivity.class, bundle);
    }
}
