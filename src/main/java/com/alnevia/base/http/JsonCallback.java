/*
 * Adapts OkHttp's Callback so subclasses receive results on the main thread. The response body is
 * parsed with Gson into the type given at construction. Success then goes to onSuccess. Network
 * errors, parse errors and non-2xx replies all end in onFailure(Request), so subclasses never see
 * an exception.
 */
package com.alnevia.base.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把响应体按 JSON 解析为指定类型，并在主线程回调
 */
public abstract class JsonCallback<T> implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Type type;

    public JsonCallback(Type type) {
        this.type = type;
    }

    public abstract void onSuccess(Response response, T responseObj);

    public abstract void onFailure(Request request);

    @Override
    public void onFailure(final Call call, IOException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call.request());
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        T parsed = null;
        try {
            // Reads and parses on OkHttp's callback thread, before the status is checked. A
            // non-2xx reply whose body is not valid JSON therefore fails here rather than below.
            parsed = new Gson().fromJson(response.body().string(), type);
        } catch (Exception e) {
            e.printStackTrace();
            // Routes through the IOException overload so that this failure is also posted to the
            // main thread.
            onFailure(call, new IOException(e));
            return;
        }
        final T result = parsed;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A status outside 200 to 299 discards the parsed object and reports failure
                // instead.
                if (response.isSuccessful()) {
                    onSuccess(response, result);
                } else {
                    onFailure(call.request());
                }
            }
        });
    }
}
