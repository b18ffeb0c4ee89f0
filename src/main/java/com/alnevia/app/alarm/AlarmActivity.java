/*
 * Shows only a non-cancelable alert dialog over an activity with no content view; back presses and
 * outside taps cannot dismiss it, and the OK button finishes the activity.
 */
package com.alnevia.app.alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alnevia.app.R;

/**
 * 定时提醒界面：定时点到后弹出提醒，确认后关闭
 */
public class AlarmActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.alarm_title)
                .setMessage(R.string.alarm_message)
                .setCancelable(false)
                .setPositiveButton(R.string.alarm_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
