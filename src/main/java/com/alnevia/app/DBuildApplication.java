package com.alnevia.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.app.http.GoBackAgentInterceptor;
import com.alnevia.app.http.RetryAndChangeIpInterceptor;
import com.alnevia.app.http.UserAgentInterceptor;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.alnevia.base.http.HttpClient;

import java.util.UUID;

public class DBuildApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        SharedPreferencesHelper helper = SharedPreferencesHelper.getDefaultHelper(this);
        if (helper.getValue("DIVICEID", "").isEmpty()) {
            helper.putValue("DIVICEID", UUID.randomUUID().toString());
        }
        HttpClient.init(this, new UserAgentInterceptor(this), new GoBackAgentInterceptor(this), new RetryAndChangeIpInterceptor(this));
        ARouter.init(this);
    }
}
