/*
 * Registers the speech SDK with the app id from resources when the application is created.
 */
package com.garneza.ifly;

import android.app.Application;

import com.iflytek.cloud.SpeechUtility;

public class SpeechApp extends Application {
    @Override
    public void onCreate() {
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.ifly_app_id));
        super.onCreate();
    }
}
