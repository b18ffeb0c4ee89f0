/*
 * Concrete version of BasePageListActivity that adds the grey-theme filter in onCreate; every
 * abstract hook does nothing or returns null or zero.
 */
package com.alnevia.base;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.alnevia.app.utils.ThemeUtil;
import com.google.gson.reflect.TypeToken;

import okhttp3.HttpUrl;

public class TBasePageListActivity<T> extends BasePageListActivity<T> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 灰色主题：将整个界面去色
        if (ThemeUtil.getSpTheme(TBasePageListActivity.this)){
            View decorView = getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper holder, T item) {

    }

    @Override
    protected void doOnItemClick(int position, T item) {

    }

    @Override
    protected int getAdapterItemId() {
        return 0;
    }

    @Override
    protected String getRequestUrl() {
        // Subclasses that actually load data must override this and getTypeToken, because
        // getListData and handleFetchSuccess use both results directly.
        return null;
    }

    @Override
    protected void httpError(Throwable error) {

    }

    @Override
    protected TypeToken getTypeToken() {
        return null;
    }
}
