/*
 * Runs when its broadcast arrives: logs a line and opens AlarmActivity as a new screen.
 */
package com.alnevia.app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {//广播接收类
    @Override
    public void onReceive(Context context, Intent intent) {// 定时点到，启动通知界面
        Log.e("wjl AlarmReceiver","AlarmReceiver =================== ");
        Intent i = new Intent(context, AlarmActivity.class);
        // A receiver's Context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
