/*
 * A single shared instance that sends SDK start-up parameters and UI log lines to the native call
 * SDK through string commands on CallSdkJni.invokeSdk. initSdk builds a JSON map of OS, device and
 * log-file details, creating the log folder on public external storage if it is missing. log
 * forwards each line as the level value, a comma and the message.
 */
package com.valvirex.sdk.util;

import android.log.ISdkLog;
import android.log.LogLevel;
import android.log.LogSettings;
import android.os.Build;
import android.os.Environment;

import com.valvirex.util.JsonUtil;

import java.io.File;
import java.util.HashMap;

import vulture.module.call.sdk.CallSdkJni;

public class SdkInitLogger implements ISdkLog{

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static SdkInitLogger INSTANCE = new SdkInitLogger();

    public static SdkInitLogger getInstance() {
        return INSTANCE;
    }

    private SdkInitLogger() {
    }

    private String buildInitParams(String swVersion, LogLevel logLevel, boolean enableUserLog) {
        File logsFolder = Environment.getExternalStoragePublicDirectory(LogSettings.getFolderName());
        if (!logsFolder.exists()) {
            // The result of mkdirs is not checked, so the paths are sent even when the folder
            // could not be created.
            logsFolder.mkdirs();
        }
        String logFilePath = new File(logsFolder, LogSettings.getFileName()).getAbsolutePath();
        HashMap<String, Object> params = new HashMap<>();
        params.put("sysType", "SYS_TYPE_ANDROID_SDK");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("swVersion", swVersion);
        // Brand and model are joined with no separator.
        params.put("deviceModel", Build.BRAND + Build.MODEL);
        params.put("logPath", logFilePath);
        // The LogLevel object is put in as-is, so its JSON form depends on JsonUtil.
        params.put("logLevel", logLevel);
        params.put("enableUserLog", enableUserLog);
        params.put("sdkFolder", logsFolder.getAbsolutePath());
        return JsonUtil.toJson(params);
    }

    public void initSdk(String swVersion, LogLevel logLevel, boolean enableUserLog) {
        String json = buildInitParams(swVersion, logLevel, enableUserLog);
        CallSdkJni.invokeSdk("initSDK", json);
    }

    @Override
    public void log(LogLevel level, String message) {
        // The message is not escaped, so any commas in it pass through after the first separator.
        CallSdkJni.invokeSdk("uilog", level.getValue() + "," + message);
    }
}
