/*
 * Sends form and GET requests to the service and keeps one sync flag in the default shared
 * preferences. postForm and postFormWithCallback both turn a String map into a form-encoded POST
 * body. The first maps the reply to an HttpBaseBean callback, while the second hands the caller's
 * JsonCallback straight to HttpClient. fetchSystemDate asks the server for its time, and
 * addBmbRecord uses postForm to record an item name for the logged-in user.
 */
package com.alnevia.app.bmb.call_center;

import android.content.Context;

import com.alnevia.app.my.SystemDate;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class CallCenterApi {

    /**
     * Each map entry becomes one form field in iteration order. On success the parsed body is
     * passed on with true without any check of its content, and any failure gives (null, false).
     */
    public static void postForm(String api, Map<String, String> params, HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            formBuilder.add(next.getKey(), next.getValue());
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(formBuilder.build());
        requestBuilder.url(api);
        Request request = requestBuilder.build();

        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean body) {
                callback.call(body, true);
            }
        });
    }

    /**
     * Builds the same form body as postForm but leaves parsing and the result check entirely to
     * the given callback.
     */
    public static <T> void postFormWithCallback(String api, Map<String, String> params, JsonCallback<T> callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            formBuilder.add(next.getKey(), next.getValue());
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(formBuilder.build());
        requestBuilder.url(api);
        Request request = requestBuilder.build();

        HttpClient.enqueue(request, callback);
    }

    /**
     * Reads the flag that setNeedSyncDate writes under the key is_need_sync_date.
     */
    public static boolean isNeedSyncDate(Context context) {
        return SharedPreferencesHelper
                .getDefaultHelper(context)
                .getBooleanValue("is_need_sync_date");
    }

    public static void setNeedSyncDate(Context context, boolean isNeed) {
        SharedPreferencesHelper
                .getDefaultHelper(context)
                .putValue("is_need_sync_date", isNeed);
    }

    public static void fetchSystemDate(HttpCallback<SystemDate> callback) {
        final String api = "https://www.service.example/cbsxf_v2/systemManagent/time.do";

        // The URL has no query parameters; parsing and rebuilding it only produces an HttpUrl for
        // the request.
        HttpUrl httpUrl = HttpUrl.parse(api).newBuilder().build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(httpUrl);
        Request request = requestBuilder.build();

        HttpClient.enqueue(request, new JsonCallback<SystemDate.SystemDateHttp>(SystemDate.SystemDateHttp.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, SystemDate.SystemDateHttp body) {
                // Only a non-null body whose result is 1 counts as success, and it is the inner
                // data that reaches the caller.
                if (body == null || body.getResult() != 1) {
                    callback.call(null, false);
                } else {
                    callback.call(body.getData(), true);
                }
            }
        });
    }

    public static void addBmbRecord(Context context,String item){
        // Nothing is sent when no user is logged in.
        final UserVo userVo = UserVo.getLoginUserInfo(context);
        if (userVo != null) {
            final String api = "https://www.service.example/cbsxf_v2/bmb/add.do";
            Map<String, String> params = new HashMap<>();
            params.put("user_id", userVo.getUserId());
            params.put("item_name", item);
            // The callback body is empty, so the caller learns nothing about the outcome.
            CallCenterApi.postForm(api, params, new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean body, boolean success) {

                }
            });
        }
    }
}
