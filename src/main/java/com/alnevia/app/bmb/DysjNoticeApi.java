/*
 * Looks up endorsement products that match a search text with one GET request and hands the parsed
 * list to the caller's HttpCallback. Every outcome other than a response whose result equals 1
 * reaches the callback as (null, false).
 */
package com.alnevia.app.bmb;

import com.alnevia.app.bmb.dysj.DysjListBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DysjNoticeApi {

    // 按搜索内容获取代言产品列表
    public static void fetchDysjList(String searchText, HttpCallback<List<DysjListBean>> callback) {
        final String api = "https://www.service.example/cbsxf_v2/dysjNotice/Drm_EndorsementProductsList.do";
        HttpUrl.Builder httpBuilder = HttpUrl.parse(api).newBuilder();
        httpBuilder.addQueryParameter("search_txt", searchText);
        // Page 0 with limit 1000 asks for up to 1000 matches at once, so no later page is ever
        // requested.
        httpBuilder.addQueryParameter("page", "0");
        httpBuilder.addQueryParameter("limit", "1000");
        HttpUrl httpUrl = httpBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(httpUrl);
        Request request = requestBuilder.build();

        HttpClient.enqueue(request, new JsonCallback<DysjListBean.DysjListBeanHttp>(DysjListBean.DysjListBeanHttp.class) {
            @Override
            public void onFailure(Request request) {
                callback.call(null, false);
            }

            @Override
            public void onSuccess(Response response, DysjListBean.DysjListBeanHttp body) {
                // A null body and any result other than 1 are both reported as failure.
                if (body == null || body.getResult() != 1) {
                    callback.call(null, false);
                } else {
                    callback.call(body.getData(), true);
                }
            }
        });
    }
}
