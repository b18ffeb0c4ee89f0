/*
 * Handles Tencent XG push callbacks. The content of a non-empty text message is shown through
 * NotifierManager. A registration token is stored in TokenStore only while a logged-in user
 * exists. The show, click, unregister and tag callbacks do nothing.
 */
package com.alnevia.app.xgreceiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alnevia.app.user.UserVo;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 鹅厂通知栏信息接收器
 */
public class XGMessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        //实现收到消息以后的逻辑
        String msg = xgPushTextMessage.getContent();
        // Null or empty content is dropped, so no blank notification is shown.
        if (!TextUtils.isEmpty(msg)) {
            NotifierManager.get(context).show(msg);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        // With no logged-in user, the token from this result is neither saved nor logged.
        if (UserVo.getLoginUserInfo(context) != null) {
            String token = xgPushRegisterResult.getToken();
            TokenStore.save(token, context);
            // Only whether a token arrived is logged, never its value; the int argument i is not
            // checked before saving.
            Log.e("xgpush--dev--", "token------------->" + (token == null ? "null" : "received"));
        }
    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }
}
