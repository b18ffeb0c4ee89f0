/*
 * Starts app-wide services once per process: it publishes itself as a static context, makes sure a
 * stored device id exists, then sets up the HTTP client, TalkingData, XG push and ARouter, in that
 * order.
 */
package com.alnevia.app;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.app.http.GoBackAgentInterceptor;
import com.alnevia.app.http.RetryAndChangeIpInterceptor;
import com.alnevia.app.http.UserAgentInterceptor;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.http.HttpClient;
import com.garneza.ifly.SpeechApp;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tendcloud.tenddata.TalkingDataSMS;

import java.util.UUID;

public class DBuildApplication extends SpeechApp {
    /**
     * Set first in onCreate, so getContext returns null only before the application has been
     * created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(this);
        // An id is made only when none is stored, or the stored one is empty, so it stays the same
        // across launches until the app's preferences are cleared.
        if (helper.getValue("DIVICEID", "").isEmpty()) {
            helper.putValue("DIVICEID", UUID.randomUUID().toString());
        }
        HttpClient.init(this, new UserAgentInterceptor(this), new GoBackAgentInterceptor(this), new RetryAndChangeIpInterceptor(this));
        TalkingDataSMS.init(this, getString(R.string.talkingdata_app_id), getString(R.string.talkingdata_secret_id));
        // 信鸽推送注册（含小米、华为通道），token 由 XGMessageReceiver 上报
        XGPushConfig.enableOtherPush(this, true);
        XGPushManager.registerPush(this);
        ARouter.init(this);
    }
}
