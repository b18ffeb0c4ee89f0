/*
 * Sends form-encoded requests to the app's server and reports each reply to an HttpCallback. Each
 * endpoint method fills a parameter map and passes it to post, which builds a POST body and queues
 * it on HttpClient; deleteOrgArticle instead sends a GET with a query parameter. Both request
 * paths turn the JsonCallback outcome into the same callback: a failure becomes call(null, false)
 * and a parsed HttpBaseBean becomes call(result, true), so callers must check the flag before
 * reading the result.
 */
package com.alnevia.app.ehome;

import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class EhomeApi {

    /**
     * 在线完整表
     * @param isCompletion  是否完成
     */
    public static void updateOrgCompletion(String orgId, String isCompletion, String des,
                                           final HttpCallback<HttpBaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        // The three values go out as strings under the keys orgid, isCompletion and des, exactly
        // as passed.
        params.put("orgid", orgId);
        params.put("isCompletion", isCompletion);
        params.put("des", des);
        post("https://server.example/app_v2/orgCompletion/update.do", params, callback);
    }

    /**
     * 新闻动态添加新留言
     *
     * @param newsId   新闻ID
     * @param mes      留言
     */
    public static void addNewsMes(String newsId, String mes, final HttpCallback<HttpBaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        // The news id is sent under the key vOrgId, not under a news-named key.
        params.put("vOrgId", newsId);
        params.put("content", mes);
        post("https://server.example/app_v2/newsVmes/add.do", params, callback);
    }

    /**
     * 新闻动态添加浏览记录
     */
    public static void addNewsTrace(String orgid, final HttpCallback<HttpBaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vOrgid", orgid);
        post("https://server.example/app_v2/newsVtrace/add.do", params, callback);
    }

    /**
     * 新闻动态删除留言
     *
     * @param mesId    留言ID
     */
    public static void deleteNewsMes(String mesId, final HttpCallback<HttpBaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", mesId);
        post("https://server.example/app_v2/newsVmes/delete.do", params, callback);
    }


    /**
     * 通用的Post请求
     *
     * @param requestUrl 请求URL
     * @param params     请求参数
     */
    public static void post(String requestUrl, Map<String, String> params, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        // Each map entry becomes one form field; HashMap order is unspecified, so the field order
        // in the body can vary between calls.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBody.add(entry.getKey(),entry.getValue());
        }
        Request.Builder builder = new Request.Builder();
        builder.post(formBody.build());
        builder.url(requestUrl);
        Request request = builder.build();
        // The reply body is parsed into HttpBaseBean before onSuccess runs.
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean result) {
                callback.call(result, true);
            }
        });
    }

    public static void deleteOrgArticle(String id, final HttpCallback callback) {
        String apiUrl = "https://server.example/app_v2/orgArticle/del.do";
        // The id travels as the query parameter data, so id 42 gives del.do?data=42; parse gets a
        // fixed, well-formed literal here.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(apiUrl).newBuilder();
        urlBuilder.addQueryParameter("data", id);
        HttpUrl url = urlBuilder.build();
        Request.Builder builder = new Request.Builder();
        // This is a GET, so nothing goes in a request body.
        builder.get();
        builder.url(url);
        Request request = builder.build();
        HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, HttpBaseBean result) {
                callback.call(result, true);
            }
        });
    }
}
