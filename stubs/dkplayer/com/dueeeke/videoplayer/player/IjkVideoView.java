// Stand-in for DKPlayer 2.5.x's IjkVideoView (com.github.dueeeke.dkplayer:dkplayer-java, JitPack only, not served): only the members the app uses; plays nothing.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {

    public static final int PLAYER_FULL_SCREEN = 11;

    protected boolean mIsFullScreen;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void startPlay() {
    }

    protected void onOrientationPortrait(Activity activity) {
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * This stub only sets the flag, while DKPlayer also moves the player into the activity's
     * content view.
     */
    public void startFullScreen() {
        mIsFullScreen = true;
    }
}
