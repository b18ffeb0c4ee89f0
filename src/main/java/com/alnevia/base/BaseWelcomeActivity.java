/*
 * Fetches remote configuration when the welcome screen is created and copies each non-empty value
 * into the default shared preferences under its own key, so later screens can read it without
 * another request. The same callback decides the grey theme. It is stored and applied to this
 * window only for a successful response whose hbs value is "1"; otherwise, including on failure,
 * the stored flag is set to false. The web white list and the dynamic URL list are fetched too and
 * stored as JSON under white_list and dynamic_url_list.
 */
package com.alnevia.base;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.ehome.xxwh.dto.ConfigDTO;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.utils.ThemeUtil;
import com.alnevia.base.http.HttpCallback;

public class BaseWelcomeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XxwhRemoteApi.getConfig(new HttpCallback<ConfigDTO>() {
            @Override
            public void call(ConfigDTO config, boolean success) {
                // Each field is checked on its own, so a null or empty value keeps the previously
                // stored preference instead of clearing it.
                if (config != null && !TextUtils.isEmpty(config.getSliderHeight())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("sliderHeight", config.getSliderHeight());
                }
                if (config != null && !TextUtils.isEmpty(config.getRural_vitalization_size())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("rural_vitalization_size", config.getRural_vitalization_size());
                }
                if (config != null && !TextUtils.isEmpty(config.getZgnews_size())) {
                    // Stored under zg_news_size rather than the getter's name; readers must use
                    // this key.
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("zg_news_size", config.getZgnews_size());
                }
                if (config != null && !TextUtils.isEmpty(config.getRdSlider())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("rdSlider", config.getRdSlider());
                }
                if (config != null && !TextUtils.isEmpty(config.getChannelYear())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("channelYear", config.getChannelYear());
                }
                if (config != null && !TextUtils.isEmpty(config.getShareFlag())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("shareFlag", config.getShareFlag());
                }
                if (config != null && !TextUtils.isEmpty(config.getAudioShow())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("audioShow", config.getAudioShow());
                }
                if (config != null && !TextUtils.isEmpty(config.getAudioPlayBackgroup())) {
                    SharedPreferencesHelper.getDefaultHelper(BaseWelcomeActivity.this).putValue("audioPlayBackgroup", config.getAudioPlayBackgroup());
                }
                // 灰色主题：将整个界面去色
                if (success && config != null && "1".equals(config.getHbs())) {
                    // The persisted flag is what BaseSystemBarTintActivity and
                    // TBasePageListActivity read in onCreate. This activity extends neither, so it
                    // applies the same desaturating layer to its own window here.
                    ThemeUtil.setSpTheme(true, BaseWelcomeActivity.this);
                    ThemeUtil.setTheme(BaseWelcomeActivity.this);
                    View decorView = getWindow().getDecorView();
                    Paint paint = new Paint();
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                } else {
                    // A failed fetch or any hbs value other than "1" turns the stored theme flag
                    // off.
                    ThemeUtil.setSpTheme(false, BaseWelcomeActivity.this);
                }
            }
        });
        XxwhRemoteApi.getWhiteList((list, success) -> {
            if (list != null) SharedPreferencesHelper.getDefaultHelper(this).putValue("white_list", CommonUtils.kGson.toJson(list));
        });
        XxwhRemoteApi.getDynamicUrls((list, success) -> {
            if (list != null) SharedPreferencesHelper.getDefaultHelper(this).putValue("dynamic_url_list", CommonUtils.kGson.toJson(list));
        });
    }
}
