// Stand-in for DKPlayer 2.5.x's PlayerUtils (com.github.dueeeke.dkplayer, JitPack only, not served): only the member the app calls.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.view.WindowManager;

public class PlayerUtils {

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
