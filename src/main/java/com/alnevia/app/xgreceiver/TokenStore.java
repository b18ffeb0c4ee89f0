/*
 * Sends the device's push token to the server for the logged-in user. The request goes out
 * asynchronously through HttpClient. Only when the reply's result is 1 is the token stored in the
 * default shared preferences under KEY_PUSH_TOKEN. Other results and network failures are only
 * logged, so the stored value stays the last token the server accepted.
 */
package com.alnevia.app.xgreceiver;

import android.content.Context;
import android.util.Log;

import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.Constants;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送 token 上报服务器，成功后保存在本地
 */
public class TokenStore {
    public static final String KEY_PUSH_TOKEN = "KEY_PUSH_TOKEN";

    public static void save(final String token, final Context context) {
        FormBody body = new FormBody.Builder()
                .add("user_id", UserVo.getLoginUserInfo(context).getUserId())
                .add("token", token)
                .build();
        HttpClient.enqueue(new Request.Builder().url(Constants.URL_UPDATETOKEN).post(body).build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onSuccess(Response response, HttpBaseBean bean) {
                // 服务器已记录，保存本次上报的 token
                if (bean != null && bean.getResult() == 1) {
                    SharedPreferencesHelper.getDefaultHelper(context).putValue(KEY_PUSH_TOKEN, token);
                } else {
                    Log.e("xgpush--dev--", "token update failed");
                }
            }

            @Override
            public void onFailure(Request request) {
                Log.e("xgpush--dev--", "token update failed");
            }
        });
    }
}
