/*
 * Paged study statistics for one organization. Each row shows a member's avatar, name, phone,
 * login count, exam score and study time, and tapping a row dials that member's phone.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class XxtjListActivity extends TBasePageListActivity<XxtjBean> {



    private String orgId;

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, XxtjBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        // The avatar is loaded without a fade and center-cropped, with the default head icon as
        // placeholder until it arrives.
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = Glide.with(mContext).load(item.getHead_photo());
        requestBuilder.dontAnimate();
        requestBuilder.placeholder(R.drawable.icon_head);
        requestBuilder.centerCrop();
        requestBuilder.into(imageView);
        helper.setText(R.id.name, item.getUser_name());
        helper.setText(R.id.phone, item.getPhone());
        helper.setText(R.id.login_count, "登录次数：" + item.getLogin_count());
        // a score of -1 means no exam taken
        if (item.getUser_score() == -1) {
            helper.setText(R.id.lxyz_score, getString(R.string.label_lxyz_exam_score_no_exam));
        } else {
            // Any other score is formatted into the resource string; for example 85 becomes the
            // text "85".
            helper.setText(R.id.lxyz_score, getString(R.string.label_lxyz_exam_score, item.getUser_score() + ""));
        }
        // An empty study time shows "暂无" after the label.
        if (!TextUtils.isEmpty(item.getStudy_time()))
            helper.setText(R.id.study_time, "学习时长: " + item.getStudy_time());
        else
            helper.setText(R.id.study_time, "学习时长: 暂无");
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.list_xxtj_item;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-service.example/cbsxf_v2/studyStatisManager/list.do";
    }

    @Override
    protected void doOnItemClick(int position, XxtjBean appBean) {
        // Dials the phone number shown on the tapped row.
        CommonUtils.doTel(this, appBean.getPhone());
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<XxtjBean>>() {
        };
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder parms) {

        // The query key is lowercase orgid, matching the intent extra read in onCreate.
        parms.addQueryParameter("orgid", orgId);
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is set if the base class requests data during its
        // own onCreate.
        orgId = ActivityUtils.getObjectFromIntentBundle("orgid", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }


}
