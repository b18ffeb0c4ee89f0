/*
 * Shows one weather record handed over in the intent extra "bean", copying eight of its values
 * into labelled rows once the views are bound.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

public class MbtborlogyDetialMainActivity extends BaseActionBarActivity {
    /**
     * The row fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @Bind(R.id.area_tv)
    TextLineItem areaTv;
    @Bind(R.id.date_tv)
    TextLineItem dateTv;
    @Bind(R.id.mbtborlogy_tv)
    TextLineItem mbtborlogyTv;
    @Bind(R.id.temperature_tv)
    TextLineItem temperatureTv;
    @Bind(R.id.clothes_tv)
    TextLineItem clothesTv;
    @Bind(R.id.cloud_tv)
    TextLineItem cloudTv;
    @Bind(R.id.menager_tv)
    TextLineItem menagerTv;
    @Bind(R.id.city_tv)
    TextLineItem cityTv;
    private MbtborlogyListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbtborlogy_detail);
        ButterKnife.bind(this);
        // Throws if the intent has no extras or the extra is not a MbtborlogyListBean; a missing
        // key gives a null bean, and fillContent then throws.
        bean = (MbtborlogyListBean) getIntent().getExtras().get("bean");
        fillContent();
    }

    /**
     * Needs both the bound views and bean, so it runs last in onCreate.
     */
    private void fillContent() {
        cityTv.setContent(bean.getCity());
        areaTv.setContent(bean.getArea());
        dateTv.setContent(bean.getPublished_time());
        mbtborlogyTv.setContent(bean.getWeather());
        temperatureTv.setContent(bean.getTemperature());
        clothesTv.setContent(bean.getDress_index());
        cloudTv.setContent(bean.getWind_strength());
        menagerTv.setContent(bean.getTips());
    }
}
