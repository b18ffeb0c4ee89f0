/*
 * Each execute() runs the subclass's call() on a new thread, then posts onSuccess with the result
 * to the main thread. Exceptions from call() or onSuccess are printed and dropped, so a failure
 * reaches no callback.
 */
package com.alnevia.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * 在后台线程执行 call()，成功后在主线程回调 onSuccess
 */
public abstract class BackgroundTask<T> implements Callable<T> {
    /**
     * Bound to the main looper, so the task can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onSuccess(T result) throws Exception {
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = call();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onSuccess(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
