// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, vendor jar, not served): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean otherPush;

    /** Turns on the vendor channels (MiPush, Huawei); the stand-in only keeps the flag. */
    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }
}
