/*
 * Video controller that handles its own clicks. The lock button toggles locking, play and replay
 * pause or resume, and back finishes the activity found from the view's context. Clicks on any
 * other id are ignored and not passed to the base class. In full-screen state it also adjusts the
 * bottom bar.
 */
package com.alnevia.app.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class FullScreenController extends StandardVideoController {
    public FullScreenController(Context context) {
        super(context);
    }

    public FullScreenController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.alnevia.app.R.id.lock) {
            doLockUnlock();
        }else if (id == com.alnevia.app.R.id.iv_play ||
                id == com.alnevia.app.R.id.iv_replay) {
            doPauseResume();
        }else if (id == com.alnevia.app.R.id.back) {
            PlayerUtils.scanForActivity(getContext()).finish();
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // The base class handles the state first, so these changes are applied after its own
        // updates.
        super.setPlayerState(playerState);
        // In full-screen state, hides the full-screen button and adds 10 dp right padding to the bottom bar.
        if (playerState == IjkVideoView.PLAYER_FULL_SCREEN) {
            mFullScreenButton.setVisibility(GONE);
            mBottomContainer.setPadding(0, 0, PlayerUtils.dp2px(getContext(), 10), 0);
        }
    }
}
