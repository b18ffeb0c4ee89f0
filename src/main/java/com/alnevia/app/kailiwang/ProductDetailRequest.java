/*
 * Sends an asynchronous GET for one product's detail by guid and reports the outcome through the
 * given HttpCallback. A parsed, non-null body is reported as (bean, true). A null body or a
 * transport failure is reported as (null, false). Callers therefore get exactly one call per
 * request.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.http.HttpCallback;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class ProductDetailRequest {
    public static void fetchProductDetail(String guid, final HttpCallback<ProductDetailBean> cb) {
        // The guid is appended to the path without escaping. HttpUrl.parse returns null for an
        // unparsable URL, and newBuilder would then throw before any request is sent.
        HttpUrl url = HttpUrl.parse("http://api.mall.example//api/product/" + guid)
                .newBuilder().build();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(url);

        HttpClient.enqueue(builder.build(), new JsonCallback<ProductDetailBean>(ProductDetailBean.class) {

            @Override
            public void onSuccess(Response response, ProductDetailBean info) {
                // A body that parsed to null is reported the same way as a network failure, so
                // callers cannot tell the two apart.
                if (info != null) {
                    cb.call(info, true);
                } else {
                    cb.call(null, false);
                }
            }

            @Override
            public void onFailure(Request request) {
                cb.call(null, false);
            }
        });

    }
}
