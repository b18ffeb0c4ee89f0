/*
 * IjkVideoView that turns every start of playback into landscape full screen, with
 * portrait-orientation handling left empty and back presses reported as not handled.
 */
package com.alnevia.app.widght;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class FullScreenIjkVideoView extends IjkVideoView {
    public FullScreenIjkVideoView(Context context) {
        super(context);
    }

    public FullScreenIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOrientationPortrait(Activity activity) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void enterLandscapeFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Without an activity in the context chain, neither orientation nor full screen changes,
        // yet startPlay still goes on to call super.startPlay.
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        startFullScreen();
    }

    /**
     * 全屏播放
     */
    @Override
    protected void startPlay() {
        // Orientation and full screen are set before the base class begins playback.
        enterLandscapeFullScreen();
        super.startPlay();
    }
}
