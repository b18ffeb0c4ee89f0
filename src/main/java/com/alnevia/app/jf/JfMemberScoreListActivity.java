/*
 * Base for paged score lists of one branch's members: subclasses give the request address, the
 * Gson type and a default title, while this class adds the orgid query parameter and draws each
 * row with head photo, name and score. The branch id comes from the intent's org_id, falling back
 * to the logged-in user's branch. Both the branch and the title are read before super.onCreate, so
 * they are set before anything the base class does during its setup.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;

import okhttp3.HttpUrl;

/**
 * 各类积分页面共用的“支部党员得分”列表：按支部编号分页取一个接口，每行头像、姓名、得分。
 * 支部编号和标题取自 Intent（org_id、title），没有时用登录用户的支部和默认标题。
 */
public abstract class JfMemberScoreListActivity<T extends XxscBean> extends TBasePageListActivity<T> {

    /** 支部编号 */
    protected String orgId;
    /** 页面标题 */
    protected String title;

    /** 没有传标题时的标题 */
    protected abstract int getDefaultTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        if (TextUtils.isEmpty(orgId)) {
            UserVo user = UserVo.getLoginUserInfo(this);
            // With no logged-in user orgId stays null, and OkHttp then adds orgid with no value.
            orgId = user == null ? null : user.getOrgId();
        }
        title = ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());
        super.onCreate(savedInstanceState);
        // An empty or missing title falls back to the subclass's string resource.
        setCustomTitle(TextUtils.isEmpty(title) ? getString(getDefaultTitle()) : title);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("orgid", orgId);
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.jf_member_score_list_item;
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, T item) {
        ImageView imageView = helper.getView(R.id.image);
        DrawableRequestBuilder request = Glide.with(this).load(item.getHeadPic());
        request.dontAnimate();
        request.placeholder(R.drawable.icon_head);
        request.centerCrop();
        request.into(imageView);
        helper.setText(R.id.title, item.getUserName());
        // The score goes through String.valueOf into the jf_member_score string, and the score
        // view is made visible on every bind.
        helper.setText(R.id.score, getString(R.string.jf_member_score, String.valueOf(item.getScore())));
        helper.setVisible(R.id.score, true);
    }

    @Override
    protected void httpError(Throwable error) {
        //不需要
    }
}
