/*
 * Shows each push text as its own status-bar notification, titled with the app name and opening
 * the app's launch activity when tapped. get makes a fresh instance over the application context
 * each time. The static counter is the only state shared between calls.
 */
package com.alnevia.app.xgreceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alnevia.app.R;

/**
 * 推送消息在通知栏显示
 */
public class NotifierManager {
    private static final String CHANNEL_ID = "push";
    /**
     * Pre-incremented in show, so ids start at 1 and each notification gets a new id instead of
     * replacing the last. It restarts at 0 with the process.
     */
    private static int notifyId = 0;

    private final Context context;

    private NotifierManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotifierManager get(Context context) {
        return new NotifierManager(context);
    }

    // 显示一条通知，点击打开应用
    public void show(String msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required from Android 8.0 on; creating a channel that already exists leaves its
            // settings unchanged.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(++notifyId, builder.build());
    }
}
