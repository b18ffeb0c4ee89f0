/*
 * Receives Huawei push callbacks, and only the token overload of onPushMsg turns a payload into a
 * notification. That overload decodes the bytes to a string and passes it to dispatchMessage,
 * which parses it with Gson into HwNotifierMsg on the main thread and hands its content to
 * NotifierManager. Every other callback forwards to the superclass and passes a text description
 * to logEvent, which does nothing with it.
 */
package com.alnevia.app.xgreceiver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnevia.app.utils.CommonUtils;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为通知栏信息接收器
 */
public class HwReceiver extends PushReceiver {


    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread delivered
     * the push; one handler serves every dispatch of this receiver instance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        logEvent("onEvent" + event + " Bundle " + extras, context);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // This overload only logs and shows no notification; its result is whatever the superclass
        // returns.
        logEvent("onPushMsg" + new String(msg) + " Bundle " + bundle, context);
        return super.onPushMsg(context, msg, bundle);
    }

    // 在主线程中解析消息并显示通知
    private void dispatchMessage(final Context context, String message) {
        // Comparing the current looper with the main one lets a call already on the main thread
        // parse at once, while other threads defer to the handler, so NotifierManager is only
        // called on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!TextUtils.isEmpty(message)) {
                // A non-empty payload that is not valid JSON for HwNotifierMsg is ignored.
                HwNotifierMsg notifierMsg = parseMessage(message);
                if (notifierMsg != null) {
                    NotifierManager.get(context).show(notifierMsg.getContent());
                }
            }

        } else {
            // The posted run happens later, after onPushMsg has already logged and called super.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(message)) {
                        HwNotifierMsg notifierMsg = parseMessage(message);
                        if (notifierMsg != null) {
                            NotifierManager.get(context).show(notifierMsg.getContent());
                        }
                    }
                }
            });
        }
    }

    private static HwNotifierMsg parseMessage(String message) {
        try {
            // Malformed JSON makes Gson throw JsonSyntaxException, a RuntimeException, which
            // becomes null so the caller skips the notification.
            return CommonUtils.kGson.fromJson(message, HwNotifierMsg.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        // new String(byte[]) decodes with the platform default charset.
        String message = new String(msg);
        dispatchMessage(context, message);
        logEvent("onPushMsg" + new String(msg) + " arg2 " + token, context);
        super.onPushMsg(context, msg, token);
    }


    @Override
    public void onPushState(Context context, boolean pushState) {
        logEvent("onPushState" + pushState, context);
        super.onPushState(context, pushState);
    }


    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        logEvent(" onToken" + token + "bundke " + extras, context);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        logEvent(" onToken" + token, context);
    }

    // 调试日志钩子，当前不做任何处理
    public void logEvent(String log, Context context) {
    }
}
