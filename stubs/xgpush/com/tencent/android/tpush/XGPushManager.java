// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, vendor jar, not served): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    /** Registers the device: the token (kept for the install) goes to the app's receiver as the SDK's feedback broadcast. */
    public static void registerPush(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        context.sendBroadcast(new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName()).putExtra("token", token));
    }
}
