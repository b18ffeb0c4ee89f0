// Stand-in for DKPlayer 2.5.x's StandardVideoController (com.github.dueeeke.dkplayer:dkplayer-ui, JitPack only, not served): only the members the app uses; shows no controls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StandardVideoController extends FrameLayout implements View.OnClickListener {

    protected ImageView mFullScreenButton;

    protected LinearLayout mBottomContainer;

    protected boolean mIsLocked;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFullScreenButton = new ImageView(context);
        mBottomContainer = new LinearLayout(context);
    }

    @Override
    public void onClick(View v) {
    }

    public void setPlayerState(int playerState) {
    }

    protected void doPauseResume() {
    }

    /**
     * This stub only flips the flag, while DKPlayer also hides or shows the controls for the new
     * lock state.
     */
    protected void doLockUnlock() {
        mIsLocked = !mIsLocked;
    }
}
