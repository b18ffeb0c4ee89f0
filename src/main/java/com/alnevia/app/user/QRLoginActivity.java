/*
 * Shows scanned QR text in a selectable TextView built in code, with no layout file. The static
 * launch method starts it from the application context, so any caller can open it without an
 * activity at hand.
 */
package com.alnevia.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alnevia.app.DBuildApplication;
import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

/**
 * 扫码结果：不是签到或学习签到的二维码时显示扫到的内容
 */
public class QRLoginActivity extends BaseActionBarActivity {
    private static final String KEY_RESULT = "result";

    public static void launch(String result) {
        Intent intent = new Intent(DBuildApplication.getContext(), QRLoginActivity.class);
        intent.putExtra(KEY_RESULT, result);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DBuildApplication.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // setPadding takes pixels, so the margin shrinks on denser screens.
        text.setPadding(48, 48, 48, 48);
        // Selectable text lets the user copy what was scanned.
        text.setTextIsSelectable(true);
        text.setText(getIntent().getStringExtra(KEY_RESULT));
        setContentView(text);
        setCustomTitle(R.string.title_scan_result);
    }
}
