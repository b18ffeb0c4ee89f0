/*
 * Audio player floating panel that slides its content in and out horizontally and hides itself
 * after a delay. The constructor inflates the given layout into this view, looks up its controls
 * and sends their clicks to onClick. slideTo resizes the window and animates translationX. When a
 * slide ends at the shown position it sets the close icon and starts scheduleAutoHide, whose timer
 * posts a message that hideHandler turns into a slide back to -650. Vertical dragging comes from
 * the base class gesture handling.
 */
package com.android.floatview.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.floatview.R;

import java.util.Timer;
import java.util.TimerTask;

public class PFloatingView extends BasePFloatingView implements View.OnClickListener {
    public FrameLayout menuLayout;
    public TextView titleView;
    public TextView timeView;
    public ImageView playButton;
    public ImageView pauseButton;
    private ImageView whilePlayButton;
    private ImageView whilePlayCancelButton;
    public ImageView closeButton;
    public ImageView menuButton;

    public TextView listCountView;

    private View contentView;
    View playlistView;

    private ObjectAnimator slideAnimator;
    boolean menuShown;
    Handler hideHandler;
    Context viewContext;

    /**
     * Receives clicks from all six registered controls; the body is empty here.
     */
    public void onClick(View view) {

    }



    public PFloatingView(Context context) {
        this(context, R.layout.audio_play_layout);
    }


    private void slideTo(float[] values) {
        // A slide toward a smaller X narrows the window to 150 before animating; any other slide
        // widens it to 800.
        int width = 0;
        if (values[0] > values[1]) {
            width = 150;
        } else {
            width = 800;
        }
        setWidth(width);
        // contentView is this view itself, so the whole panel is translated.
        slideAnimator = ObjectAnimator.ofFloat(contentView, "translationX", values);
        slideAnimator.setDuration(200L);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Float endX = (Float) slideAnimator.getAnimatedValue();
                // Ending at 0 counts as shown and ending at -650 as hidden; only the shown case
                // starts the hide countdown.
                if (endX.floatValue() > -1.0F) {
                    closeButton.setImageDrawable(viewContext.getResources().getDrawable(R.drawable.ic_menu_close_clear_cancel));
                    scheduleAutoHide();
                } else {
                    closeButton.setImageDrawable(viewContext.getResources().getDrawable(R.drawable.icon_tts_vadio));
                }
            }
        });
        slideAnimator.start();
    }

    @SuppressLint({"HandlerLeak", "HandlerLeak"})
    private void scheduleAutoHide() {
        // The TimerTask runs on the timer's own thread, so it hands the view work to hideHandler
        // and cancels the timer after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 4642;
                hideHandler.sendMessage(message);
                timer.cancel();
            }
        }, 6000);
    }


    public PFloatingView(final Context context, int layoutResId) {
        super(context, null);
        // A Handler built with no arguments binds to the constructing thread's looper, so slideTo
        // runs there; messages with any other code are ignored.
        hideHandler = new Handler() {
            public void handleMessage(Message message) {
                if (message.what == 4642) {
                    super.handleMessage(message);
                    slideTo(new float[]{0.0F, -650.0F});
                    menuShown = false;
                }
            }
        };
        this.viewContext = context;
        // Passing this as the root attaches the layout and makes inflate return this view.
        contentView = FrameLayout.inflate(context, layoutResId, this);
        titleView = (TextView) this.contentView.findViewById(R.id.tv_title);
        timeView = (TextView) this.contentView.findViewById(R.id.tv_time_long);
        playButton = (ImageView) this.contentView.findViewById(R.id.iv_audio_play);
        pauseButton = (ImageView) this.contentView.findViewById(R.id.iv_audio_pause);
        whilePlayButton = (ImageView) this.contentView.findViewById(R.id.iv_audio_while_play);
        whilePlayCancelButton = (ImageView) this.contentView.findViewById(R.id.iv_audio_while_play_cancel);
        closeButton = (ImageView) this.contentView.findViewById(R.id.iv_audio_close);
        menuLayout = (FrameLayout) this.contentView.findViewById(R.id.ly_menu);
        menuButton = (ImageView) this.contentView.findViewById(R.id.iv_audio_menu);
        listCountView = (TextView) this.contentView.findViewById(R.id.tv_list_count);
        closeButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        whilePlayButton.setOnClickListener(this);
        whilePlayCancelButton.setOnClickListener(this);
        // Inflated without a parent, so it is kept detached.
        playlistView = View.inflate(context, R.layout.pop_floatingview_playlist, null);
    }

    public void onShowPress(MotionEvent e) {

    }


    public void onLongPress(MotionEvent e) {

    }


    /**
     * Marks taps as consumed; the other gestures are ignored here.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }


    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
