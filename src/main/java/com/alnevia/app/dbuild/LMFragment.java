/*
 * Shows four menu items, a banner and a video button, each resolved to a URL by a fixed channel
 * id. onCreate reads a JSON list of DynamicUrlBean stored under "dynamic_url_list" in shared
 * preferences. onCreateView inflates the layout, binds the views and loads the banner with Glide,
 * and onDestroyView unbinds them. Each menu tap scans the list and opens the first matching URL in
 * the browser. The video tap hands its match to the online video player instead. If no list is
 * stored, the list stays empty and every tap does nothing.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.bmb.ImageTextLineItem;
import com.alnevia.app.common.DynamicUrlBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.app.video.BLBLOnlineVideoPlayActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LMFragment extends Fragment {
    @Bind(R.id.gcdyw_lm)
    ImageTextLineItem gcdywLm;
    @Bind(R.id.djxsx_lm)
    ImageTextLineItem djxsxLm;
    @Bind(R.id.news_it)
    ImageTextLineItem newsIt;
    @Bind(R.id.jl_news_it)
    ImageTextLineItem jlNewsIt;


    @Bind(R.id.iv_gcdy_bg)
    ImageView iv_gcdy_bg;

    /**
     * The field starts as an empty list so the click handlers can iterate even when no preference
     * value exists. onCreate replaces the whole list when stored data is present.
     */
    private List<DynamicUrlBean> dynamicUrls = new ArrayList<>();
    private SharedPreferencesHelper preferencesHelper;

    @OnClick(R.id.gcdyw_lm)
    public void gcdywlm() {
        // The loop picks the first entry whose channel id equals "10002", ignoring case, and stops
        // there. If nothing matches, the tap has no effect. The next three handlers follow the
        // same pattern with "10003", "10004" and "10005".
        for (DynamicUrlBean dynamicUrlBean : dynamicUrls) {
            if(dynamicUrlBean.getChannel_id().equalsIgnoreCase("10002")){
                CommonUtils.openUrlWithBrowser(getContext(), dynamicUrlBean.getUrl());
                break;
            }
        }
    }

    @OnClick(R.id.djxsx_lm)
    public void djxsx() {
        for (DynamicUrlBean dynamicUrlBean : dynamicUrls) {
            if(dynamicUrlBean.getChannel_id().equalsIgnoreCase("10003")){
                CommonUtils.openUrlWithBrowser(getContext(), dynamicUrlBean.getUrl());
                break;
            }
        }
    }

    @OnClick(R.id.news_it)
    public void news_it() {
        for (DynamicUrlBean dynamicUrlBean : dynamicUrls) {
            if(dynamicUrlBean.getChannel_id().equalsIgnoreCase("10004")){
                CommonUtils.openUrlWithBrowser(getContext(), dynamicUrlBean.getUrl());
                break;
            }
        }
    }

    @OnClick(R.id.jl_news_it)
    public void jl_news_it() {
        for (DynamicUrlBean dynamicUrlBean : dynamicUrls) {
            if(dynamicUrlBean.getChannel_id().equalsIgnoreCase("10005")){
                CommonUtils.openUrlWithBrowser(getContext(), dynamicUrlBean.getUrl());
                break;
            }
        }
    }




    @OnClick({R.id.gcdy_video_play})
    public void onLineTv() {
        // This uses the same first-match lookup with "10006", but the URL goes to
        // BLBLOnlineVideoPlayActivity.launch rather than to the browser.
        for (DynamicUrlBean dynamicUrlBean : dynamicUrls) {
            if(dynamicUrlBean.getChannel_id().equalsIgnoreCase("10006")){
                BLBLOnlineVideoPlayActivity.launch("", dynamicUrlBean.getUrl());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesHelper = SharedPreferencesHelper.getDefaultHelper(getActivity());

        // An empty or missing value is skipped, so the empty default list is kept.
        String data = preferencesHelper.getValue("dynamic_url_list");
        if (!TextUtils.isEmpty(data)) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // DynamicUrlBean objects instead of generic maps.
            dynamicUrls = CommonUtils.kGson.fromJson(data, new TypeToken<List<DynamicUrlBean>>() {
            }.getType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_lm, container, false);

        // Binding has to come before the Glide call below, because it fills iv_gcdy_bg, which is
        // the load target.
        ButterKnife.bind(this, fragmentView);

        // The banner loads without a fade-in and is fitted centred. The play icon is shown as a
        // placeholder until the image arrives.
        DrawableRequestBuilder glideRequestBuilder = Glide.with(this.getContext()).load("https://cms.example/climg/mobileResouce//icon_jscm_bannar.jpg");
        glideRequestBuilder.dontAnimate();
        glideRequestBuilder.fitCenter();
        glideRequestBuilder.placeholder(R.drawable.icon_hsys_play);
        glideRequestBuilder.into(iv_gcdy_bg);
        return fragmentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so unbinding here drops the references to views that
        // are being destroyed.
        ButterKnife.unbind(this);
    }
}
