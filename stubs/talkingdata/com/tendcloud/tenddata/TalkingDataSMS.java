// Stand-in for the TalkingData SMS SDK (vendor jar, not served by any registry): only the members this app calls.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSMS {
    /** The application context the SDK keeps; the app reads it as a global context. */
    public static Context mContext;

    /** Starts the SDK; the stand-in keeps the application context. */
    public static void init(Context context, String appId, String secretId) {
        mContext = context.getApplicationContext();
    }
}
