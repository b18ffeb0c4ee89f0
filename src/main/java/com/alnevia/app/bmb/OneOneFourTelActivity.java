/*
 * Lists telephone entries for one type, paged by TBasePageListActivity, which takes the URL, Gson
 * type, row layout and extra query parameters from this class. Each row shows name, number and a
 * dial icon, and a tap hands the number to CommonUtils.doTel. The type comes from the intent extra
 * "bean" and supplies both the type_num parameter and the title.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class OneOneFourTelActivity extends TBasePageListActivity<TelListBean> {

    /**
     * Null until onCreate reads it from the intent, and customRequestParams dereferences it.
     */
    private TypeListBean typeBean;

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, TelListBean item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.subtitle, item.getTelphone());
        helper.setImageResource(R.id.right_arrow, R.drawable.icon_dial);
    }

    @Override
    protected void doOnItemClick(int position, TelListBean item) {
        CommonUtils.doTel(this, item.getTelphone());
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("type_num", typeBean.getType_num());
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    /**
     * The anonymous subclass keeps the full List<TelListBean> generic type at runtime so Gson can
     * parse a page into beans.
     */
    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<TelListBean>>(){
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.portal.example/cbsxf_v2/userfulNumber/listNumber.do";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView.getRefreshableView().setFastScrollEnabled(false);
        typeBean = ActivityUtils.getObjectFromIntentBundle("bean", TypeListBean.class, getIntent());
        setCustomTitle(getString(R.string.title_oneonefour_tel, typeBean.getType()));
    }
}
