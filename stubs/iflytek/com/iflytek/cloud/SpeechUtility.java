// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, vendor Msc.jar, not served): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /** Starts the SDK with "appid=..."; the stand-in needs no service. */
    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }
}
