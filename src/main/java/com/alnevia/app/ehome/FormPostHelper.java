/*
 * Posts a map of string fields as a form body to any given URL and reports the parsed HttpBaseBean
 * reply through an HttpCallback, using the same steps and outcome mapping as EhomeApi.post.
 */
package com.alnevia.app.ehome;

import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class FormPostHelper {
    public static void post(String requestUrl, Map<String, String> params, final HttpCallback<HttpBaseBean> callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBody.add(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder();
        builder.post(formBody.build());
        builder.url(requestUrl);
        Request request = builder.build();
        // A failure yields call(null, false); a success yields the parsed bean with true.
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
