/*
 * Shows an address-book list of users, built on the paged list base class. The list request adds
 * no extra query parameters. Tapping a row or its avatar fetches that user's details by userId.
 * When the reply holds data, it passes the first returned username to CommonUtils.doTel, posting
 * that step with runOnUiThread.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.HttpResponseData;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class ContactsListActivity extends TBasePageListActivity<UserVo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String orgId = ActivityUtils.getObjectFromIntentBundle("orgid", String.class, getIntent());
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.server.example/cbsxf_v2/user/getAddressBookList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<UserVo>>() {
        };
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.activity_layout_contact_list;
    }


    @Override
    protected void doConvert(BaseAdapterHelper holder, final UserVo userVo) {
        holder.setText(R.id.title, userVo.getNickName());
        holder.setText(R.id.subtitle, userVo.getUsername());

        final ImageView headView = (ImageView) holder.getView(R.id.image);
        // The avatar gets its own listener, so tapping the image starts the same lookup as tapping
        // the row.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTel(userVo.getUserId());
            }
        });
        DrawableRequestBuilder glideRequest = Glide.with(mContext).load(userVo.getHeadPhoto());
        glideRequest.dontAnimate();
        glideRequest.placeholder(R.drawable.icon_head);
        glideRequest.centerCrop();
        glideRequest.into(headView);
    }

    @Override
    protected void doOnItemClick(int position, UserVo userVo) {
        doTel(userVo.getUserId());
    }

    /**
     * Silently does nothing unless success is true, response is non-null and its data is
     * non-null. Only then is the data cast to a JsonArray and parsed as a list of UserVo.
     */
    public void doTel(String userId) {
        NetUtil.doRequestFilterResult(mContext, "https://www.server.example/cbsxf_v2/user/getAddressBookInfo.do?userId=" + userId, new HttpCallback<HttpResponseData>() {
            @Override
            public void call(HttpResponseData response, boolean success) {
                if (success && response != null) {
                    if (response.getData() != null) {
                        JsonArray dataArray = (JsonArray) response.getData();
                        List<UserVo> userVos = ActivityUtils.kGson.fromJson(dataArray, new TypeToken<List<UserVo>>() {
                        }.getType());
                        if (userVos.isEmpty()) {
                            return;
                        }
                        // Only the first entry of the reply is used, and its username is the value
                        // doTel receives.
                        final String username = userVos.get(0).getUsername();
                        ContactsListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.doTel(ContactsListActivity.this, username);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void httpError(Throwable error) {

    }
}
