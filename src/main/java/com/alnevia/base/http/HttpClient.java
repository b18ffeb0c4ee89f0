/*
 * Keeps one process-wide OkHttp client whose cookies go through PersistentCookieStore, so session
 * cookies outlast an app restart. init must run before getInstance, getClient, enqueue or execute.
 * Until then instance is null and the static request calls throw. Interceptors passed to init run
 * first, in the given order. A last interceptor then rewrites the target to the app.server host
 * when that system property is set.
 */
package com.alnevia.base.http;

import android.content.Context;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局网络请求：带持久化 Cookie 和应用的拦截器。
 * 设置了系统属性 app.server（如 http://127.0.0.1:8099）时，所有请求都发往该地址，路径和参数不变。
 */
public class HttpClient {
    private static HttpClient instance;
    private final CookieStore cookieStore;
    private final OkHttpClient client;

    private HttpClient(Context context, Interceptor... interceptors) {
        cookieStore = new PersistentCookieStore(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL)));
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Added after the caller's interceptors, so it sees their changes. It reads the property
        // on every request, so setting or clearing it takes effect without rebuilding the client.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String server = System.getProperty("app.server");
                if (server == null) {
                    return chain.proceed(request);
                }
                HttpUrl root = HttpUrl.get(server);
                HttpUrl url = request.url().newBuilder().scheme(root.scheme()).host(root.host()).port(root.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
        client = builder.build();
    }

    public static void init(Context context, Interceptor... interceptors) {
        instance = new HttpClient(context, interceptors);
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static HttpClient getClient() {
        return instance;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public static Call enqueue(Request request, Callback callback) {
        Call call = instance.client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Despite its name this is asynchronous: it delegates to enqueue and returns at once, and the
     * result arrives in the callback.
     */
    public static Call execute(Request request, Callback callback) {
        return enqueue(request, callback);
    }
}
