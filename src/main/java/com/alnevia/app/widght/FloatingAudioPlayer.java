/*
 * Shows one shared floating panel that plays the audio of news items from a playlist, slides
 * partly off the left edge when idle, and reports playlist actions to a callback. getInstance
 * creates the panel and inflates its layout. showFloating or showMenuMode attaches it and slides
 * it in, and playAt or playCurrent builds a fresh MediaPlayer for the item at currentIndex. Each
 * slide-in queues an auto-hide: a Timer thread posts a message to the Handler, which slides the
 * panel out. When continuous is set, each finished item advances currentIndex and the next one
 * plays, while a second Timer copies the playback position into the SeekBar once a second.
 */
package com.alnevia.app.widght;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatingAudioPlayer extends BaseFloatingView
        implements View.OnClickListener {

    /**
     * Runs on the thread that built the player, so the slide-out that the auto-hide Timer asks for
     * happens there and not on the Timer's own thread. Messages with any other what value are
     * ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4642) {
                super.handleMessage(msg);
                // Moves the panel from 0 to -650 along X; for this direction animateTranslation
                // first narrows it to 150.
                animateTranslation(new float[]{0, -650});
                autoHiding=false;
            }
        }
    };

    public ImageView closeButton;
    public ImageView playButton;
    public FrameLayout menuLayout;
    public ImageView menuButton;
    public ImageView pauseButton;
    public TextView listCountView;
    public TextView titleView;
    public TextView timeView;
    /**
     * When true, the completion listener starts the next item in playList after each one finishes.
     */
    public boolean continuous = false;
    public List<NewsBean> playList = new ArrayList<>();
    /**
     * Set by getInstance the first time it is called.
     */
    public static FloatingAudioPlayer instance;
    PlaylistCallback listener;
    boolean autoHiding;
    View playlistView;
    /**
     * The last duration shown in timeView, in minutes:seconds.
     */
    String durationText;
    MediaPlayer mediaPlayer;
    private ObjectAnimator translationAnimator;
    private Context context;
    private View rootView;
    private ImageView whilePlayButton;
    private ImageView whilePlayCancelButton;
    private Timer progressTimer;
    private Timer autoHideTimer;
    private boolean userSeeking;
    private SeekBar seekBar;
    /**
     * Mirrors the last setShowSeek call; stopAndRelease stops progressTimer only while this is
     * true.
     */
    boolean seekEnabled;
    NewsBean currentNews;
    /**
     * currentIndex is the item to play, and it moves one past the item when that item finishes.
     * lastIndex is the index playCurrent last started, so the two differ once an item has
     * completed.
     */
    int currentIndex = 0, lastIndex = 0;
    /**
     * Set through setStartAndStopWhilePlayListener and used to find currentNews in playList when
     * continuous play is turned on.
     */
    IndexResolver indexResolver;


    /**
     * Creates the shared player lazily under a class lock; once an instance exists, the context
     * passed to later calls is ignored.
     */
    public static FloatingAudioPlayer getInstance(Context context) {
        synchronized (FloatingAudioPlayer.class) {
            if (instance == null) {
                instance = new FloatingAudioPlayer(context);
            }
        }
        return instance;
    }

    /**
     * Builds the views and queues the first auto-hide before the panel is shown at all.
     */
    protected FloatingAudioPlayer(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        scheduleAutoHide();
    }

    /**
     * Looks up each control in the inflated layout and routes clicks on the close, play, pause,
     * menu and continuous-play controls to onClick.
     */
    private void initViews(Context context) {
        this.context = context;
        rootView = View.inflate(context, R.layout.audio_play_layout, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        timeView = (TextView) rootView.findViewById(R.id.tv_time_long);
        playButton = (ImageView) rootView.findViewById(R.id.iv_audio_play);
        pauseButton = (ImageView) rootView.findViewById(R.id.iv_audio_pause);

        whilePlayButton= (ImageView) rootView.findViewById(R.id.iv_audio_while_play);
        whilePlayCancelButton= (ImageView) rootView.findViewById(R.id.iv_audio_while_play_cancel);

        closeButton = (ImageView) rootView.findViewById(R.id.iv_audio_close);
        menuLayout = (FrameLayout) rootView.findViewById(R.id.ly_menu);
        menuButton = (ImageView) rootView.findViewById(R.id.iv_audio_menu);
        listCountView = (TextView) rootView.findViewById(R.id.tv_list_count);

        closeButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        menuLayout.setOnClickListener(this);


        whilePlayButton.setOnClickListener(this);
        whilePlayCancelButton.setOnClickListener(this);
        seekBar = (SeekBar) rootView.findViewById(R.id.main_sb);
        playlistView = View.inflate(context, R.layout.pop_floatingview_playlist, null);
    }

    /**
     * Animates rootView's translationX through the given values over 200 ms. If it ends at or near
     * 0, the close button shows the clear icon and a new auto-hide is queued. If it ends at -650,
     * the button shows the other icon, and onClick treats a tap on it as a request to slide back
     * in.
     */
    private void animateTranslation(float[] toXDelta) {
        // narrow when sliding out, full width when sliding in
        setViewWidth(toXDelta[0] > toXDelta[1] ? 150 : 800);
        translationAnimator = ObjectAnimator.ofFloat(rootView, "translationX", toXDelta);
        translationAnimator.setDuration(200);
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // x > -1f tells the two resting positions apart: 0 after sliding in passes the
                // test and -650 after sliding out fails it.
                float x = (float) translationAnimator.getAnimatedValue();
                if (x > -1f) {
                    closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_menu_close_clear_cancel));
                    scheduleAutoHide();
                } else {
                    closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tts_vadio));
                }
            }
        });
        translationAnimator.start();
    }

    /**
     * Each call cancels any pending hide and starts a new one-shot Timer thread, so only the
     * latest slide-in queues a hide 6 seconds later.
     */
    private void scheduleAutoHide() {
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
        }
        // Also drops a hide message already posted but not yet handled, so a stale timer cannot
        // push out a panel that has just slid in.
        handler.removeMessages(4642);
        autoHideTimer = new Timer();
        TimerTask task = new TimerTask() {

            @SuppressLint({ "HandlerLeak", "HandlerLeak" })
            @Override
            public void run() {
                // The task runs on the Timer's thread, so it only posts to handler and touches no
                // views.
                Message msg = new Message();
                msg.what = 4642;
                handler.sendMessage(msg);
            }
        };
        autoHideTimer.schedule(task, 6000);
    }

    /**
     * Appends news unless an item with the same content id is already listed, then refreshes the
     * count badge. The title is set only when the list holds exactly one item, so the first story
     * added shows before anything plays.
     */
    public void addNews(NewsBean news) {
        boolean alreadyInList = false;
        for (NewsBean item : playList) {
            if (item.getContent_id().equals(news.getContent_id())) {
                alreadyInList = true;
            }
        }
        if (!alreadyInList) {
            playList.add(news);
        }
        if (playList.size() == 1) {
            titleView.setText(playList.get(0).getTitle());
        }

        listCountView.setText(playList.size() + "");
    }

    /**
     * Plays playList[currentIndex] with a brand-new MediaPlayer and releases the previous one
     * first. It does nothing when the list is empty or currentIndex has run past the end, which is
     * where continuous play stops after the last item.
     */
    public void playCurrent() {

        if(playList.size()>0&&currentIndex<playList.size()) {
            lastIndex=currentIndex;
            currentNews = playList.get(currentIndex);
            titleView.setText(currentNews.getTitle());

            // Stopping and releasing before replacing the player keeps a single player decoding at
            // a time.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            try {
                // prepare is synchronous, so the duration can be read right after it returns.
                mediaPlayer.setDataSource(playList.get(currentIndex).getRadio());
                mediaPlayer.prepare();
                int duration = mediaPlayer.getDuration();
                // The SeekBar uses the player's milliseconds, matching getCurrentPosition in the
                // progress timer and seekTo in SeekListener.
                seekBar.setMax(duration);
                // Duration is in ms; for example 125000 becomes 125 s and is shown as "2:05",
                // because seconds are zero-padded.
                if (duration != 0) {
                    duration = duration / 1000;
                    durationText = duration / 60 + ":" + (duration % 60 < 10 ? "0" : "") + duration % 60;
                    timeView.setText(durationText);
                }
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // currentIndex moves forward even when continuous is off, and that is what
                        // later lets onClick see currentIndex != lastIndex.
                        currentIndex++;
                        if (continuous) {
                            playCurrent();
                        }
                    }
                });

            } catch (Exception e) {
                // If loading or starting fails, the player is released and cleared, the play
                // button replaces pause, and currentIndex is left unchanged.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empties the playlist, tells the callback to cancel, then detaches and releases through
     * stopAndRelease.
     */
    public void clearAll() {
        playList.clear();
        if (listener != null) {
            listener.cancel();
        }
        stopAndRelease();
    }

    /**
     * Removes the panel through the base class and releases the player. The progress timer is
     * cancelled here only while seekEnabled is true, since setShowSeek(false) has already
     * cancelled it otherwise.
     */
    public void stopAndRelease() {
        super.removeFloatingView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if(seekEnabled) {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_audio_close) {
            // The close button has two roles, chosen by position: while slid in it clears the list
            // and shuts playback down, and while slid out it slides the panel back in.
            if (rootView.getX() > -1f) {
                playList.clear();
                if (listener != null) {
                    listener.cancel();
                }
                stopAndRelease();
                continuous = false;
            } else {
                animateTranslation(new float[]{-650, 0});
            }
        } else if (view.getId() == R.id.iv_audio_play) {

            // Play and pause only act on the existing player and swap which of the two buttons is
            // visible.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.iv_audio_pause) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.ly_menu) {
            // Hands the current list to the callback so it can show the playlist; listener must be
            // set before the menu area is tapped.
            listener.showPop(playList);
        }else if (view.getId() == R.id.iv_audio_while_play) {
            whilePlayButton.setVisibility(View.GONE);
            whilePlayCancelButton.setVisibility(View.VISIBLE);
            continuous = true;
            // index is where indexResolver places currentNews. If an item has finished since the
            // last start, playback restarts at index. Otherwise currentIndex becomes index - 1,
            // which the completion listener's increment turns back into index before playCurrent
            // runs; for example, index 3 leaves currentIndex at 2.
            int index=indexResolver.indexOf(playList,currentNews);
            if (currentIndex!=lastIndex) {
                playAt(index);
            }else{
                currentIndex=index-1;
            }
        }else if (view.getId() == R.id.iv_audio_while_play_cancel) {
            whilePlayButton.setVisibility(View.VISIBLE);
            whilePlayCancelButton.setVisibility(View.GONE);
            continuous = false;
            // Turning continuous play off also empties playList, so a later playCurrent finds
            // nothing to play.
            playList.clear();
        }
    }

    /**
     * Reuses the existing player and resets it first, because setDataSource on a player that
     * already has a source is rejected by MediaPlayer.
     */
    public void playUrl(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            seekBar.setMax(duration);
            // Formats the duration the same way as playCurrent.
            if (duration != 0) {
                duration = duration / 1000;
                durationText = duration / 60 + ":" + (duration % 60 < 10 ? "0" : "") + duration % 60;
                timeView.setText(durationText);
            }
            mediaPlayer.start();

        } catch (IOException e) {
            // Only IOException is caught here; other exceptions from the player reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Selects an item, shows the pause button, turns on the seek bar and its progress timer, then
     * starts the item through playCurrent. An out-of-range index plays nothing but is still stored
     * in currentIndex.
     */
    public void playAt(int index) {
        currentIndex = index;
        pauseButton.setVisibility(View.VISIBLE);
        setShowSeek(true);
        playCurrent();
    }

    /**
     * Attaches the panel in play mode: it registers with the base class, slides in if it rests
     * slid out, and shows pause and continuous-play while hiding play and menu. Any existing
     * player is released, so nothing plays until playAt, playCurrent or playUrl creates a new one.
     */
    public boolean showFloating() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = 800;
        params.height = 200;
        // The parent check keeps repeated calls from adding rootView, sized 800 by 200, twice.
        if (rootView.getParent() == null) {
            addView(rootView, params);
        }
        super.addFloatingView(this);
        if (!(rootView.getX() > -1f)) {
            animateTranslation(new float[]{-650, 0});
        }

        playButton.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        whilePlayButton.setVisibility(View.VISIBLE);
        whilePlayCancelButton.setVisibility(View.GONE);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return true;
    }

    public void setListener(PlaylistCallback listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the seek bar. Enabling attaches a SeekListener and restarts the once-a-second
     * progress timer; disabling detaches the listener and stops the timer.
     */
    public void setShowSeek(boolean enabled) {
        seekEnabled=enabled;
        if (enabled) {
            if (seekBar != null) {
                seekBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (seekBar != null) {
                seekBar.setVisibility(View.GONE);
            }
        }
        if(enabled) {
            seekBar.setOnSeekBarChangeListener(new SeekListener());
            startProgressUpdates();
        }else{
            seekBar.setOnSeekBarChangeListener(null);
            if(progressTimer!=null){
                progressTimer.cancel();
                progressTimer=null;
            }
        }
    }


    /**
     * Stores the resolver that onClick uses to find currentNews when continuous play is turned on.
     */
    public void setStartAndStopWhilePlayListener(IndexResolver resolver) {
         this.indexResolver=resolver;
    }

    /**
     * The gesture callbacks do nothing; single taps report handled and flings report not handled.
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    /**
     * showPop is called when the menu area is tapped, and cancel when the list is cleared by
     * clearAll or the close button.
     */
    public static interface PlaylistCallback {

        void showPop(List<NewsBean> playList);

        void cancel();
    }


    /**
     * Repeats showFloating's attach and slide-in steps, but hides both play and pause and shows
     * the menu area; the continuous-play buttons stay as they were. It also releases any current
     * player.
     */
    public boolean showMenuMode() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = 800;
        params.height = 200;
        if (rootView.getParent() == null) {
            addView(rootView, params);
        }
        super.addFloatingView(this);
        if (!(rootView.getX() > -1f)) {
            animateTranslation(new float[]{-650, 0});
        }
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return true;
    }


    /**
     * While the user drags, userSeeking keeps the progress timer from overwriting the thumb; on
     * release the player jumps to the chosen millisecond.
     */
    public class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            userSeeking = false;
            int position = seekBar.getProgress();
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position); // Go to this position
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }
    }
    /**
     * Each call cancels the previous Timer before making a new one.
     */
    public void startProgressUpdates() {

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();

        // Runs on the Timer's own thread, once at once and then every 1000 ms, and skips the
        // update while the user is dragging.
        progressTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (!userSeeking) {
                    try {
                        if(mediaPlayer!=null) {

                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    }catch (Exception e) {
                        // If reading the position throws, the bar is reset to 0.
                        e.printStackTrace();
                        seekBar.setProgress(0);
                    }
                }

            }
        }, 0, 1000);
    }

    /**
     * The returned value is used directly as a playlist index.
     */
    public interface IndexResolver {
        int indexOf(List<NewsBean> playList, NewsBean currentNews);
    }
}
